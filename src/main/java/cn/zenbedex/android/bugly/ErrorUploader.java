/*
 * Finds the error files for the app id under the dump path and starts one thread per file to
 * upload it.
 */
package cn.zenbedex.android.bugly;

import android.content.Context;

import cn.zenbedex.android.bugly.util.ErrorFileUtils;

import java.io.File;
import java.util.ArrayList;

public class ErrorUploader {
	/**
	 * This field is public and mutable: setCustomHost replaces it, and any URL built afterwards
	 * uses the new host.
	 */
	public static String host = "https://crash-report.example";
	
	public static void upload(Context context, String appId) {
		ArrayList<File> errorFiles = (ArrayList<File>) ErrorFileUtils.getErrorFiles(ErrorFileUtils.getDumpPath(context), appId);
		for (File errorFile : errorFiles)  {
			new Thread(new ErrorFileTask(errorFile, getUploadUrl())).start();
		}
	}
	
	private static String getUploadUrl() {
		return host + "/bugly/errorupload/v1";
	}
}
