/*
 * Base for fragments. It inflates getLayoutId, binds its views with ButterKnife, and optionally
 * subscribes to this instance's login event. It then calls initView, initListeners and initData in
 * that order, so each step can rely on the ones before. The binding lives from onCreateView until
 * onDestroyView.
 */
package cn.talmevo.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.talmevo.common.bean.TrackLoginInfo;
import cn.talmevo.common.toast.ToastUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 基本Fragment: shows getLayoutId(), binds its views, then runs initView, initListeners and
 * initData, like BaseActivity does for pages.
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initView();

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initListeners(Bundle savedInstanceState) {
    }

    protected String getPageName() {
        return "";
    }

    public boolean isTitleBarVisible() {
        return false;
    }

    public boolean isLoginRequired() {
        return false;
    }

    public void showToast(String text) {
        ToastUtils.show(text);
    }

    /**
     * Asked once with null whether to observe login changes; when it answers true it then receives
     * every TrackLoginInfo posted under {@link #getLoginEventKey()}.
     */
    public boolean onUserStateChanged(TrackLoginInfo info) {
        return false;
    }

    public String getLoginEventKey() {
        // Class name plus hashCode gives each instance its own key, so a post reaches only the
        // fragment whose key was used.
        return "track_login_event_" + getClass().getName() + hashCode();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding happens here, before onViewCreated, so bound fields are ready when initView
        // runs.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The null call only probes. A subclass that returns true then gets every later post
        // through the same method, and its return value is ignored.
        if (onUserStateChanged(null)) {
            // Observation is tied to the view's lifecycle, so it stops at onDestroyView and is set
            // up again with the next view.
            LiveEventBus.get(getLoginEventKey(), TrackLoginInfo.class).observe(getViewLifecycleOwner(), this::onUserStateChanged);
        }
        initView();
        initListeners(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so a second onDestroyView does not unbind twice.
            unbinder = null;
        }
    }
}
