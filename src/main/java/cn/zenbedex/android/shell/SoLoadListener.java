/*
 * Receives the result of loading the native library. On success it sets FMAgent.loadSoStatus to
 * 100 and starts SdkInitTask on a new named thread, which reads this listener's contexts and
 * library name. On failure it sets the status to 2, logs the error and notifies any registered
 * FMCallback.
 */
package cn.zenbedex.android.shell;

import android.content.Context;

import cn.zenbedex.android.shell.common.ErrorCodes;
import cn.zenbedex.android.shell.LogUtils;
import cn.zenbedex.android.shell.inter.FMCallback;
import cn.zenbedex.android.core.loader.SoLoadCallback;

final class SoLoadListener  implements SoLoadCallback {
	final Context context;
	final Context appContext;
	final String soName;
	SoLoadListener(Context context,Context app,String soShell) {
		this.context = context;
		this.appContext = app;
		this.soName = soShell;
	}
	  
    @Override
    public void load() { 
    	FMAgent.loadSoStatus = 100;
		Thread fmThread = new Thread(new SdkInitTask(this));
		fmThread.setName(FMAgent.linkxxxxx("",118));
		fmThread.start();
    }  
  
    @Override
    public void onError(Throwable e) { 
    	FMAgent.loadSoStatus = 2;
    	// A null throwable is logged with a fixed fallback message.
    	String errorMsg = e != null ? e.getMessage() : FMAgent.linkxxxxx("",100);
		LogUtils.logError(ErrorCodes.ERROR_INIT_LOAD_SO_ERROR, errorMsg);
		// Read once, so the null check and the call see the same callback.
		FMCallback callback = FMAgent.mfmCallBack;
		if (callback != null) {
			callback.onEvent(FMAgent.onEvent(appContext));
		}
    }  
}
