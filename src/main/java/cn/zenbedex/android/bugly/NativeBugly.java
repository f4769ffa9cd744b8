/*
 * Loads the native crash library when the class loads and forwards initialization to it, reporting
 * failure as false.
 */
package cn.zenbedex.android.bugly;

import android.content.Context;
import android.text.TextUtils;

public class NativeBugly {
    public static boolean init(Context context, String appId, String dumpFilePath) {
        if (TextUtils.isEmpty(dumpFilePath)) {
            throw new IllegalArgumentException(" dump file is empty.");
        }
        // Returns false without calling native code if the library failed to load; otherwise it
        // returns true only for a positive native result.
        return soLoaded && NativeBugly.nativeInit(context, appId, dumpFilePath) > 0;
    }
    
    private static native int nativeInit(Context context, String appId, String dumpFilePath);
    
    private static boolean soLoaded = false;
    static {
        try {
            System.loadLibrary("tdbugreport");
            soLoaded = true;
        } catch (Throwable e) {
        	
        }
    }
}
