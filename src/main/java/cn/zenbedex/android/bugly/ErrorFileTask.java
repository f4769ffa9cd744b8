/*
 * Uploads one error file and deletes it only when the upload succeeds, so a failed upload leaves
 * the file in place for a later attempt.
 */
package cn.zenbedex.android.bugly;

import cn.zenbedex.android.bugly.config.ReportConfig;
import cn.zenbedex.android.bugly.upload.ReportUploader;
import cn.zenbedex.android.bugly.util.ErrorFileUtils;
import cn.zenbedex.android.bugly.util.ErrorFileValidator;

import java.io.File;

class ErrorFileTask implements Runnable {

	File file;
	String url;
	
	public ErrorFileTask(File file, String url) {
		this.file = file;
		this.url = url;
	}
	
	@Override
	public void run() {
		if (ErrorFileUtils.exists(file.getAbsolutePath())) {
			
			// A file is sent only when reporting is enabled and it is valid; otherwise it is deleted unsent.
			if (ReportConfig.isReportEnabled() && ErrorFileValidator.isValid(file)) {
				String report = ErrorFileUtils.readContent(file);
				
				if (ReportUploader.upload(url, report)) {
					file.delete();
				}
			} else {
				file.delete();
			}
		} else {
			// A path that fails the exists check is read as a native dump and sent through the
			// dump upload, with no config or validity check.
			String report = ErrorFileUtils.readDumpContent(file);
			
			if (ReportUploader.uploadDump(url, report)) {
				file.delete();
			}
		}
	}
	
}
