/*
 * Shows a long-duration toast with a fixed message from FMAgent using the stored context.
 */
package cn.zenbedex.android.shell;

import android.content.Context;
import android.widget.Toast;

final class ShowToastTask  implements Runnable{
	
	final Context context;
	 ShowToastTask(Context context) {
		this.context = context;
	}
	
	@Override
	public void run() {
		Toast.makeText(context,FMAgent.linkxxxxx("",121),1).show();
	}
}
