/* Stand-in for the fingerprint SDK's collect options (closed SDK). */
package cn.zenbedex.android.core.config;

public class CollectOptions {
    public static final CollectOptions defaultOptions = new CollectOptions();
}
