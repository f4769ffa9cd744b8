/* Stand-in for the fingerprint SDK's string codec (closed SDK): its texts stay as given; nothing is decoded. */
package cn.zenbedex.android.core.util;

public class StringCodec {
    public static String decode(String text) {
        return text;
    }
}
