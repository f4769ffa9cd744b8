/*
 * Handles the end of an APK download started from the update dialog in MainDataManager. When the
 * download finishes, it tries to install the file and falls back to opening the download URL in a
 * browser. It then unregisters itself from the shared static task and clears that task. Start,
 * progress and error events are ignored.
 */
package cn.garbevel.dkkapp.main;

import android.app.Activity;

import cn.garbevel.dkkapp.me.bean.AppUpdateBean;
import cn.garbevel.dkkapp.utils.BrowserLauncher;
import cn.talmevo.common.utils.Util;
import cn.talmevo.library.net.callbacks.NetCallback;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;

import java.io.File;

class ApkDownloadCallback extends DownloadListener {
    final Activity activity;
    final AppUpdateBean updateBean;

    ApkDownloadCallback(NetCallback<AppUpdateBean> updateCallback, Object tag, Activity activity, AppUpdateBean updateBean) {
        super(tag);
        this.activity = activity;
        this.updateBean = updateBean;
    }

    @Override
    public void onFinish(File f, Progress p) {
        if (!Util.install(activity, f)) {
            BrowserLauncher.openUrl(updateBean.getData().getUrl());
        }
        // The task was registered with the download URL as its tag, so unregistering by that same
        // URL removes this listener.
        if (MainDataManager.apkDownloadTask!=null) {
            MainDataManager.apkDownloadTask.unRegister(updateBean.getData().getUrl());
            MainDataManager.apkDownloadTask = null;
        }
    }

    @Override
    public void onProgress(Progress p) {
    }

    @Override
    public void onStart(Progress p) {
    }

    @Override
    public void onError(Progress p) {
    }
}
