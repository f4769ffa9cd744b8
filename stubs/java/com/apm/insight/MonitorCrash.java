/* Stand-in for the crash monitor SDK (closed SDK): it keeps the packages it is told to watch. */
package com.apm.insight;

import android.content.Context;

public class MonitorCrash {
    public static String[] packages;

    public static void initSDK(Context context, String aid, int versionCode, String versionName, String[] pkgs, String[] filters) {
        packages = pkgs;
    }
}
