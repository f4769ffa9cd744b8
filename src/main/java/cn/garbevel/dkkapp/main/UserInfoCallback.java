/*
 * Turns the user-data network result into events on the RxJava emitter created in
 * MainDataManager.fetchUserData. A successful response is stored in UserSession, sets a push tag,
 * is emitted, and has three profile values written to config. Every path completes the emitter. A
 * failure emits an empty UserDataBean instead of an error, so subscribers never see onError.
 */
package cn.garbevel.dkkapp.main;

import android.content.Context;

import cn.garbevel.dkkapp.discover.bean.UserDataBean;
import cn.garbevel.dkkapp.me.user.UserSession;
import cn.talmevo.common.tag.TagHelper;
import cn.talmevo.library.net.HttpTask;
import cn.talmevo.library.net.bean.ErrorMessage;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.third.xlog.xLog;

import lib.base.data.config.AbConfigReader;

import io.reactivex.ObservableEmitter;

class UserInfoCallback implements NetCallback<UserDataBean> {
    final ObservableEmitter emitter;
    final Context context;

    UserInfoCallback(MainDataManager mainDataManager, Context context, ObservableEmitter emitter) {
        this.context = context;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(UserDataBean userDataBean) {
        xLog.v("MainDataManager", userDataBean.toString());
        if (userDataBean.isSuccess()) {
            UserSession.saveUserData(userDataBean.getData());
            // The tag buckets users by mid modulo 20. For example, mid 45 gives "mid%5".
            TagHelper.setTag(context, "mid%" + userDataBean.getData().getMid() % 20);
            emitter.onNext(userDataBean);
            AbConfigReader.put("account_level", userDataBean.getData().getLevel());
            AbConfigReader.put("userinfo_head", userDataBean.getData().getAvatar_url());
            AbConfigReader.put("userinfo_nick", userDataBean.getData().getNick());
        }
        // A response whose isSuccess is false completes without emitting anything.
        emitter.onComplete();
    }

    @Override
    public void onFailure(HttpTask task, ErrorMessage error) {
        xLog.v("MainDataManager", error.toString());
        // The empty bean stands in for the failed result, so the subscriber's consumer still runs
        // once.
        emitter.onNext(new UserDataBean());
        emitter.onComplete();
    }
}
