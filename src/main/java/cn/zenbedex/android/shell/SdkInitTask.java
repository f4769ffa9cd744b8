/*
 * Performs SDK startup on a worker thread. It first delays a start that follows FMAgent.JTime too
 * closely. Then, under a lock on FMAgent.class, it creates the shared core instance once,
 * initializes the runtime context and builds a data collector. It starts the core with the
 * listener's contexts, library name and latch, then reports the initialization.
 */
package cn.zenbedex.android.shell;

import cn.zenbedex.android.shell.common.ErrorCodes;
import cn.zenbedex.android.shell.LogUtils;
import cn.zenbedex.android.runtime.RuntimeContext;

class SdkInitTask implements Runnable {
	final SoLoadListener listener;

	SdkInitTask(SoLoadListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// The time is stamped before any pause, so it marks the request rather than the actual
		// start.
		FMAgent.mLastInitTime = System.currentTimeMillis();
		// pause when JTime was set less than 1500 ms ago
		if (FMAgent.JTime != 0
				&& (FMAgent.mLastInitTime - FMAgent.JTime) < 1500) {
			LogUtils.logError(ErrorCodes.ERROR_SHORT_INTERVAL,
					FMAgent.linkxxxxx("",85));
			// An interrupt only prints its trace, and startup still proceeds.
			try {
				Thread.sleep(1500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		synchronized (FMAgent.class) {
			// Created once and reused, so concurrent runs of this task never build two instances.
			if (FMAgent.mFmInter == null) {
				FMAgent.mFmInter = new cn.zenbedex.android.core.FmInterImpl();
			}
			RuntimeContext.init(listener.context);
			cn.zenbedex.android.FmInterface.DataCollector dataCollector;
			if (FMAgent.openConfigCollect) {
				dataCollector = cn.zenbedex.android.collect.DataCollectorFactory
						.create(cn.zenbedex.android.core.config.CollectOptions
								.defaultOptions, new NoopObserver(this));
			} else {
				dataCollector = cn.zenbedex.android.collect.DataCollectorFactory
								.create();
			}
			FMAgent.mFmInter.start(listener.appContext, listener.soName,
					FMAgent.mDownLatch, dataCollector);
			cn.zenbedex.android.runtime.tracking.InitReporter
			.report(FMAgent.linkxxxxx("",39));
		}
	}

}
