/*
 * Keeps the first context passed in for later lookup; any later setContext call is ignored.
 */
package cn.zenbedex.android.bugly;

import android.content.Context;

public class AppContextHolder {
	private static Context appContext;
	
	public static void setContext(Context context) {
		if (appContext == null) appContext = context;
	}
	
	public static Context getContext() {
		return appContext;
	}
}
