/*
 * Sets up crash reporting once per process. It stores the application context, prepares the config
 * and directories, and chains a Java crash handler. It then starts native capture and uploads any
 * pending error files.
 */
package cn.zenbedex.android.bugly;

import android.content.Context;

import cn.zenbedex.android.bugly.config.ReportConfig;
import cn.zenbedex.android.bugly.util.ErrorFileUtils;

public class Bugly {
	private static volatile boolean isInit = false;
	
	public static void initWithNative(Context context, String appId, String appKey) {
		if (!isInit) {
			Context appContext = context.getApplicationContext();
			
			AppContextHolder.setContext(appContext);
			
			ReportConfig.init(appContext, appId, appKey);
			ErrorFileUtils.prepareDirs(appContext);
			
			replaceExceptionHandler();
			
			// This call gets the caller's original context rather than the application context,
			// and its boolean result is discarded.
			NativeBugly.init(context, appId, ErrorFileUtils.getDumpPath(appContext));
			
			ErrorUploader.upload(appContext, appId);
			
			isInit = true;
		}
	}
	
	/**
	 * Overrides the host that error reports are uploaded to.
	 * 
	 * @param host
	 */
	public static void setCustomHost(String host) {
		ErrorUploader.host = host;
	}
	
	private static void replaceExceptionHandler() {
		// The existing default handler is kept so that crashes still reach it after they are
		// recorded.
		Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandlerChain(previousHandler));
	}
}
