/*
 * Observer that keeps a reference to its SdkInitTask and ignores every update it receives.
 */
package cn.zenbedex.android.shell;

import java.util.Observable;
import java.util.Observer;

class NoopObserver implements Observer {
	final SdkInitTask task;
	NoopObserver(SdkInitTask task){
		this.task = task;
	}

	@Override
	public void update(Observable observable, Object data) {
		
	}
	
}
