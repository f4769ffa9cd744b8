/*
 * Wraps the previous default uncaught-exception handler: each uncaught throwable is recorded
 * first, then passed to the wrapped handler if one existed.
 */
package cn.zenbedex.android.bugly;

import cn.zenbedex.android.bugly.util.ErrorRecorder;

public class CrashHandlerChain implements Thread.UncaughtExceptionHandler {

	Thread.UncaughtExceptionHandler previousHandler;
	
	public CrashHandlerChain(Thread.UncaughtExceptionHandler previousHandler) {
		this.previousHandler = previousHandler;
	}
	
	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		new ErrorRecorder().record(throwable);
		
		if (previousHandler != null) previousHandler.uncaughtException(thread, throwable);
	}
}
