/*
 * Shows a long toast with a fixed message on the stored context; it must run on a thread with a
 * Looper, normally the main thread.
 */
package cn.zenbedex.android.shell;

import android.content.Context;
import android.widget.Toast;

final class ShowDelayedToastTask  implements Runnable{
	final Context context;
	
	 ShowDelayedToastTask(Context context) {
		this.context = context;
	}
	@Override
	public void run() {
		Toast.makeText(context,FMAgent.linkxxxxx("",72),1).show();
	}
}
