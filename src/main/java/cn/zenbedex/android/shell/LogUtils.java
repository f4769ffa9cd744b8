/*
 * Reports SDK errors to Android's log at warning level under the tag FMAgent and into ResultCache,
 * and reads host-app facts from the package manager. The Meta lookups return "" instead of
 * throwing when the package cannot be found.
 */
package cn.zenbedex.android.shell;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import cn.zenbedex.android.shell.common.ErrorCodes;
import cn.zenbedex.android.shell.common.ResultCache;

/**
 * The SDK's error log: an error goes to the log and into the error cache.
 */
public class LogUtils {

	public static void logError(ErrorCodes code, String message) {
		Log.w("FMAgent", code.getKey() + ": " + message);
		ResultCache.put(code, message);
	}

	/** What the SDK reports about the host app. */
	public static class Meta {
		public static String getAppVersion(Context context) {
			try {
				// versionName can be null when the manifest sets none.
				return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				return "";
			}
		}

		public static String getAppPackage(Context context) {
			return context.getPackageName();
		}

		/** The key under the manifest meta-data "ZENBEDEX_APP_KEY", "" when absent. */
		public static String getAppKey(Context context) {
			try {
				ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				// metaData is null when the app declares no meta-data. A value the manifest parses
				// as a number is not a String, so getString returns the default for it too.
				return info.metaData == null ? "" : info.metaData.getString("ZENBEDEX_APP_KEY", "");
			} catch (PackageManager.NameNotFoundException e) {
				return "";
			}
		}
	}
}
