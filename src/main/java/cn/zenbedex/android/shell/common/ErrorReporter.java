/*
 * Writes any throwable to logcat as a warning, under one fixed tag and a fixed message prefix.
 */
package cn.zenbedex.android.shell.common;

import android.util.Log;

public class ErrorReporter {
	public static void printError(Throwable error) {
		Log.w("FMAgent", "device info: " + error);
	}
}
