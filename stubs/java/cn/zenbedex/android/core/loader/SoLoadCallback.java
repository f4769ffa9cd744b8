/* Stand-in for the fingerprint SDK's library-load callback (closed SDK). */
package cn.zenbedex.android.core.loader;

public interface SoLoadCallback {
    void load();

    void onError(Throwable error);
}
