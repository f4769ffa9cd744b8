/*
 * Base for FragmentActivity subclasses, following the same pattern as BaseActivity with several
 * differences. onCreate refuses multi-window mode and runs the onPreCreate hook. It then always
 * sets the layout, styles the status bar, binds views, optionally subscribes to the login event,
 * restores the TransmitModel, and calls initData before initView. Pause and resume also report to
 * Umeng's MobclickAgent, and onDestroy disposes the subscriptions before calling super.
 */
package cn.talmevo.common.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import cn.talmevo.common.bean.TrackLoginInfo;
import cn.talmevo.common.bean.TransmitModel;
import cn.talmevo.common.toast.ToastUtils;
import cn.talmevo.common.utils.SystemBarUtils;
import cn.talmevo.third.xlog.xLog;
import cn.xngapp.lib.collect.EventCollector;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 基本Activity
 */

public abstract class BaseFragmentActivity extends FragmentActivity {

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstance);

    protected abstract void initData(Bundle savedInstance);

    protected CompositeDisposable disposables = new CompositeDisposable();

    protected TransmitModel transmitModel;

    /**
     * Called with null from onCreate to decide whether to subscribe, then with each login event,
     * so an override that returns true must accept null.
     */
    public boolean needsLoginObserver(TrackLoginInfo trackLoginInfo) {
        return false;
    }

    // 是否需要在所有activity创建前onCreate一些东西，要执行的代码请放到onPreCreate
    protected void onPreCreate(@Nullable Bundle savedInstanceState){

    }

    private void initTransmitModel(@Nullable Bundle savedInstanceState) {
        // An intent extra takes priority over saved state; a fresh TransmitModel is used when
        // neither holds one.
        if (getIntent() != null && getIntent().getSerializableExtra("transmit_model") != null && getIntent().getSerializableExtra("transmit_model") instanceof TransmitModel) {
            transmitModel = (TransmitModel) getIntent().getSerializableExtra("transmit_model");
        } else if (savedInstanceState != null && savedInstanceState.getSerializable("transmit_model") != null && savedInstanceState.getSerializable("transmit_model") instanceof TransmitModel) {
            transmitModel = (TransmitModel) savedInstanceState.getSerializable("transmit_model");
        }
        if (transmitModel == null) {
            transmitModel = new TransmitModel();
        }
    }

    /**
     * Private, so subclasses cannot replace the binding step as they can in BaseActivity.
     */
    private void bindViews(){
        ButterKnife.bind(this);
    }

    /**
     * {@link #getLayoutId()}
     * {@link #bindViews()}
     * {@link #initView(Bundle)}
     * {@link #initData(Bundle)}
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstance) {
        super.onCreate(savedInstance);
        // 不支持分屏模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Finishing returns before onPreCreate, layout and init, so none of them run for that
            // instance.
            if (isInMultiWindowMode()) {
                ToastUtils.show("暂不支持分屏模式");
                finish();
                return;
            }
        }

        onPreCreate(savedInstance);

        // 设置layout
        setContentView(getLayoutId());
        // 默认开启沉浸式状态栏
        if (shouldSetStatusBar()) {
            SystemBarUtils.setStatusBarDefault(this);
        }
        //  初始化控件
        bindViews();

        if (needsLoginObserver(null)) {
            LiveEventBus
                    .get(getLoginEventKey(), TrackLoginInfo.class)
                    .observe(this, this::needsLoginObserver);
        }
        // transmitModel is ready before initData and initView read it.
        initTransmitModel(savedInstance);

        // 初始化数据
        initData(savedInstance);
        // 初始化状态
        initView(savedInstance);
    }

    @Override
    protected void onDestroy() {
        // Subscriptions are disposed before super.onDestroy, so none of them run during the
        // teardown.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
    }

    public boolean shouldSetStatusBar() {
        return true;
    }

    public boolean isTrackEnabled() {
        return true;
    }

    protected void trackLaunch() {
        if (isTrackEnabled()) {
            EventCollector.launch(getPageName(), "launch", null, null, true, this);
        }
    }

    protected void trackEnterPage() {
        if (isTrackEnabled()) {
            EventCollector.enterPage(getPageName(), "enter_page", getEnterParams(), null, false, this);
        }
    }

    protected void trackLeavePage() {
        if (isTrackEnabled()) {
            EventCollector.leavePage(getPageName(), "leave_page", getLeaveParams(), null, false, this);
        }
    }

    protected void trackHide() {
        // Logs on every stop, even when tracking is disabled.
        xLog.d("devuser","  basefragment  onHideCollect");
        if (isTrackEnabled()) {
            EventCollector.hide(getPageName(), "hide", null, null, true, this);
        }
    }

    protected String getPageName() {
        return "";
    }

    public String getLoginEventKey() {
        // Class name plus hashCode keeps each instance's login event key distinct.
        return "track_login_event_" + this.getClass().getName() + this.hashCode();
    }
    protected Map<String, String> getEnterParams() {
        return new HashMap<>();
    }

    protected Map<String, String> getLeaveParams() {
        return new HashMap<>();
    }

    @Override
    protected void onStart() {
        super.onStart();
        trackLaunch();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng's pause and resume calls are paired around each visible period, alongside the
        // EventCollector events.
        MobclickAgent.onPause(this);
        trackLeavePage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        trackEnterPage();
    }

    @Override
    public Resources getResources() {
        try {
            Resources res = super.getResources();
            // 修正系统字体缩放造成的 屏幕适配
            Configuration configurationLatest = new Configuration();
            configurationLatest.setToDefaults();
            // Resets the font scale to 1 on every call, so layout sizes do not follow the system
            // font-size setting.
            res.updateConfiguration(configurationLatest, res.getDisplayMetrics());
            return res;
        } catch (Exception e) {
            return super.getResources();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        trackHide();
    }
}
