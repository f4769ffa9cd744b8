/*
 * Runs two main-screen requests: one fetches user data and the other checks for an app update. The
 * user-data fetch runs only for a logged-in user, as an Observable whose subscription goes into
 * the caller's CompositeDisposable; UserInfoCallback feeds that Observable. The update check first
 * empties the APK cache directory and posts the request. It passes the response to an optional
 * callback and, when an upgrade URL is offered, shows a dialog. Choosing the dialog's cancel
 * action starts a download into the cache directory. The download task is kept in a static field
 * that ApkDownloadCallback unregisters and clears on finish.
 */
package cn.garbevel.dkkapp.main;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.garbevel.dkkapp.XngApplication;
import cn.garbevel.dkkapp.discover.bean.UserDataBean;
import cn.garbevel.dkkapp.network.request.UserDataTask;
import cn.garbevel.dkkapp.me.bean.AppUpdateBean;
import cn.garbevel.dkkapp.me.user.UserSession;
import cn.garbevel.dkkapp.me.request.AppUpdateRequest;
import cn.garbevel.dkkapp.widget.dialog.UpdateDialog;
import cn.talmevo.common.base.ResultCallback;
import cn.talmevo.common.toast.ToastUtils;
import cn.talmevo.common.utils.PathUtil;
import cn.talmevo.common.utils.Util;
import cn.talmevo.library.net.HttpTask;
import cn.talmevo.library.net.bean.ErrorMessage;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.third.xlog.xLog;
import cn.xngapp.widget.progress.ToastProgressDialog;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * 主页面请求
 */
public class MainDataManager {

    /**
     * Shared with ApkDownloadCallback within the package. It holds the pending download, is set
     * just before start and is reset to null in onFinish.
     */
    static DownloadTask apkDownloadTask;
    /**
     * Supplied by the owner. The owner decides when to dispose the subscriptions added here.
     */
    private CompositeDisposable disposables;

    public MainDataManager(CompositeDisposable disposables) {
        this.disposables = disposables;
    }

    /**
     * 删除旧的apk目录文件
     */
    private static void deleteOldApk() {
        // Errors are logged rather than thrown, so a failed cleanup never stops the update check
        // that follows.
        try {
            File file = PathUtil.mkCacheFile(XngApplication.getInstance(),"apk");
            // A null result means no cache directory was available, so there is nothing to delete.
            if (file!=null) {
                Util.deleteAllFiles(file);
            }
        } catch (Exception e) {
            xLog.e("MainDataManager", "deleteOldApk error:" + e.toString());
        }
    }

    /**
     * 获取用户信息
     * @param context 上下文
     */
    public void fetchUserData(Context context) {
        // When logged out, nothing is requested and nothing is added to disposables.
        if (!UserSession.isLogin()) {
            return;
        }

        // The request starts when the Observable is subscribed, on the calling thread.
        // UserInfoCallback emits into the emitter, and observeOn moves the logging consumer onto
        // an io thread.
        disposables.add(Observable.<UserDataBean>create(emitter -> new UserDataTask(new UserInfoCallback(this, context, emitter)).runPost())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<UserDataBean>() {
                    @Override
                    public void accept(UserDataBean userDataBean) throws Exception {
                        xLog.v("MainDataManager", "fetch user data");
                    }
                }));
    }

    /**
     * Static, so it needs no instance. callback may be null.
     */
    public static void checkAppUpdate(Activity activity, ResultCallback<AppUpdateBean> callback) {
        deleteOldApk();     //删除旧的apk目录文件

        new AppUpdateRequest(new NetCallback<AppUpdateBean>() {
            @Override
            public void onSuccess(AppUpdateBean updates) {
                // The callback hears about every successful response, whether or not an upgrade is
                // offered.
                if (callback != null) {
                    callback.onSuccess(updates);
                }
                // The dialog appears only when the response succeeded, carries data with a
                // non-empty URL and has the upgrade flag set.
                if (updates.isSuccess()&&updates.getData()!=null && !TextUtils.isEmpty(updates.getData().getUrl()) && updates.getData().isUpgrade()) {
                    //如果是强制更新则不可以关闭
                    final UpdateDialog dialog = new UpdateDialog(activity, updates.getData().getTitle(), updates.getData().getDetail());
                    if(updates.getData().isForceUpgrade()){
                        dialog.setDismissOnClose(false);
                    }
                    // The dialog's cancel listener is what starts the download. A forced upgrade
                    // shows a progress dialog, and other cases show a background-download toast.
                    dialog.setCancelListener((view) -> {
                        dialog.dismiss();
                            if(updates.getData().isForceUpgrade()){
                                ToastProgressDialog.show(activity,"正在升级中,请稍候...",false);
                            }else{
                                ToastUtils.show("开始在后台下载，完成后会自动提示安装...");
                            }

                            File file = PathUtil.mkCacheFile(XngApplication.getInstance(),"apk");
                            // Without a cache directory no download starts, so the progress dialog
                            // opened for a forced upgrade is dismissed here.
                            if (file!=null) {
                                String saveDir = file.getAbsolutePath();
                                GetRequest<File> request = OkGo.get(updates.getData().getUrl());
                                // The URL serves as the task tag and as the tag passed to
                                // ApkDownloadCallback, which later unregisters by it.
                                DownloadTask task = OkDownload.request(updates.getData().getUrl(), request);
                                task.folder(saveDir);
                                task.save();
                                task.register(new ApkDownloadCallback(this, updates.getData().getUrl(), activity, updates));
                                // Stored before start so onFinish always finds the task to
                                // unregister and clear.
                                apkDownloadTask = task;
                                apkDownloadTask.start();
                            }else{
                                ToastProgressDialog.dismiss();
                            }
                    });
                    dialog.show();
                }
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage error) {
                if (callback != null) {
                    // Failures reach the callback as the error's message text only.
                    callback.onError(error.getMessage());
                }
            }
        }).runPost();
    }
}
