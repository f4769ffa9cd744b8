/* Stand-in for the fingerprint SDK's string helpers (closed SDK). */
package cn.zenbedex.android.core.util;

public class StringUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static String toHex(byte[] data) {
        StringBuilder hex = new StringBuilder();
        if (data != null) {
            for (byte b : data) hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
