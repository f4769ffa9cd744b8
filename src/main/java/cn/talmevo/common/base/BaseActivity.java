/*
 * Base for the app's AppCompat activities. onCreate runs a fixed order: it finishes at once in
 * multi-window mode; otherwise it sets the layout and binds views when a layout id is given,
 * styles the status bar, restores the TransmitModel, optionally subscribes to a per-instance login
 * event, then calls initView and initData. Lifecycle callbacks report launch, enter, leave and
 * hide to EventCollector. getResources resets the configuration to defaults, and onDestroy
 * disposes the shared disposables.
 */
package cn.talmevo.common.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import cn.talmevo.common.bean.TrackLoginInfo;
import cn.talmevo.common.bean.TransmitModel;
import cn.talmevo.common.toast.ToastUtils;
import cn.talmevo.common.utils.SystemBarUtils;
import cn.xngapp.lib.collect.EventCollector;

import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 基本Activity
 */

public abstract class BaseActivity extends AppCompatActivity {

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);

    protected CompositeDisposable disposables = new CompositeDisposable();

    protected TransmitModel transmitModel;

    /**
     * 是否接收登录状态的事件并且处理相应逻辑
     *
     * @return boolean
     */
    public boolean needsLoginObserver(TrackLoginInfo trackLoginInfo) {
        return false;
    }

    private void initTransmitModel(Bundle savedInstanceState) {
        // An intent extra takes priority over saved state; a value of the wrong type is ignored.
        if (getIntent() != null && getIntent().getSerializableExtra("transmit_model") != null && getIntent().getSerializableExtra("transmit_model") instanceof TransmitModel) {
            transmitModel = (TransmitModel) getIntent().getSerializableExtra("transmit_model");
        } else if (savedInstanceState != null && savedInstanceState.getSerializable("transmit_model") != null && savedInstanceState.getSerializable("transmit_model") instanceof TransmitModel) {
            transmitModel = (TransmitModel) savedInstanceState.getSerializable("transmit_model");
        }
        if (transmitModel == null) {
            // After this, transmitModel is never null.
            transmitModel = new TransmitModel();
        }
    }

    /**
     * ButterKnife looks up views in the content, so this must run after setContentView.
     */
    protected void bindViews() {
        ButterKnife.bind(this);
    }

    /**
     * {@link #getLayoutId()}
     * {@link #bindViews()}
     * {@link #initView(Bundle)}
     * {@link #initData(Bundle)}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 不支持分屏模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Finishing returns before any setup, so getLayoutId, initView and initData are never
            // called for that instance.
            if (isInMultiWindowMode()) {
                ToastUtils.show("暂不支持分屏模式");
                finish();
                return;
            }
        }
        int layoutId = getLayoutId();
        // A zero layout id means no content view, and binding is skipped with it.
        if (layoutId != 0) {
            setContentView(layoutId);
            bindViews();
        }

        // 默认开启沉浸式状态栏
        if (shouldSetStatusBar()) {
            SystemBarUtils.setStatusBarDefault(this);
        }

        initTransmitModel(savedInstanceState);

        if (needsLoginObserver(null)) {
            LiveEventBus
                    .get(getLoginEventKey(), TrackLoginInfo.class)
                    .observe(this, this::needsLoginObserver);
        }

        // initView runs before initData here, the opposite order to BaseFragmentActivity.
        initView(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Disposes every subscription that subclasses added to disposables.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }


    public boolean isTrackEnabled() {
        return true;
    }

    protected void trackLaunch() {
        if (isTrackEnabled()) {
            // Runs on every onStart, not only on the first launch.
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
        if (isTrackEnabled()) {
            EventCollector.hide(getPageName(), "hide", null, null, true, this);
        }
    }

    protected String getPageName() {
        // Empty by default; subclasses override it to name the page in tracking events.
        return "";
    }

    public String getLoginEventKey() {
        // Class name plus hashCode gives each instance its own event key, for example
        // "track_login_event_" followed by the class name and the hash digits.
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
        // Leave on pause and enter on resume form a pair for each visible period.
        trackLeavePage();

    }

    @Override
    protected void onResume() {
        super.onResume();
        trackEnterPage();
    }

    @Override
    protected void onStop() {
        super.onStop();
        trackHide();
    }

    @Override
    public Resources getResources() {
        try {
            Resources res = super.getResources();
            // 修正系统字体缩放造成的 屏幕适配
            Configuration configurationLatest = new Configuration();
            // Applying a default Configuration resets the font scale to 1 on every getResources
            // call, so text sizes ignore the system font-size setting.
            configurationLatest.setToDefaults();
            res.updateConfiguration(configurationLatest, res.getDisplayMetrics());
            return res;
        } catch (Exception e) {
            // If the update throws, the unmodified resources are returned.
            return super.getResources();
        }
    }

    public boolean shouldSetStatusBar() {
        return true;
    }




}
