/*
 * Base for the SDK's full-screen activities. onCreate closes the activity at once when its plugin
 * mode differs from the SDK's. Otherwise it lets the subclass style the window, builds the content
 * from getLayoutId and stacks an empty overlay layer above it. Subclasses call super.onCreate
 * first and check isFinishing() before their own setup. It also offers helpers to release web
 * views and swap fragments, and cancels this activity's toast on destroy.
 */
package com.bytedance.sdk.dp.host.act;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.host.core.web.WebViewHelper;
import com.bytedance.sdk.dp.impl.DPSdkInitHelper;
import com.bytedance.sdk.dp.internal.util.ToastUtils;

public abstract class BaseActivity extends AppCompatActivity {

    protected abstract void setupWindow(@Nullable Window window);

    /**
     * Must return either a View, used as is, or an Integer layout resource id to inflate; any
     * other type fails the cast in onCreate.
     */
    protected abstract Object getLayoutId();

    protected View contentView;

    protected FrameLayout overlayLayout;

    protected void destroyWebViews(WebView... webViews) {
        if (webViews != null) {
            for (WebView webView : webViews) {
                if (webView != null) {
                    // Each view is released and destroyed in its own try, so a failure on one does
                    // not stop the rest.
                    try {
                        WebViewHelper.release(this, webView);
                        WebViewHelper.destroy(webView);
                    } catch (Throwable throwable) {
                        // ignore
                    }
                }
            }
        }
    }

    // Whether this activity was loaded by a class loader other than the SDK's.
    protected boolean isPluginContext() {
        return getClassLoader() != DPSdkConfig.class.getClassLoader();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Activity and SDK disagree on plugin mode: close right away.
        if (DPSdkInitHelper.isRunningPlugin() != isPluginContext()) {
            // The framework still requires super.onCreate before finishing; null is passed so no
            // saved fragment state is restored into an activity that is closing.
            super.onCreate(null);
            finish();
            return;
        }

        super.onCreate(savedInstanceState);
        setupWindow(getWindow());
        Object layoutId = getLayoutId();
        if (layoutId instanceof View) {
            contentView = (View) layoutId;
        } else {
            contentView = LayoutInflater.from(this).inflate((Integer) layoutId, null, false);
        }
        FrameLayout container = new FrameLayout(this);
        container.addView(contentView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlayLayout = new FrameLayout(this);
        // Added after the content view, so it draws on top and covers the same full area.
        container.addView(overlayLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(container);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ToastUtils.cancelToast(this);
    }

    protected void replaceFragment(@IdRes int containerViewId, Fragment fragment) {
        // commitAllowingStateLoss also commits after the state was saved, but then the change can
        // be lost if the activity is restored.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(containerViewId, fragment)
                .commitAllowingStateLoss();
    }
}
