/*
 * Full-screen web page for one URL passed in the intent under "key_url". start launches it,
 * initData reads the URL, and initViews wires the close button, the error view and the web view.
 * The shared webViewListener shows the error view when the main URL fails and hides it when a page
 * finishes. Back and close first step back through the web view's history and leave only once
 * there is none.
 */
package com.bytedance.sdk.dp.host.act;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.view.DPErrorView;
import com.bytedance.sdk.dp.host.core.web.DPWebView;
import com.bytedance.sdk.dp.host.core.web.WebPageManager;
import com.bytedance.sdk.dp.internal.util.ToastUtils;
import com.bytedance.sdk.dp.internal.web.WebChromeClientImpl;
import com.bytedance.sdk.dp.internal.web.WebViewClientImpl;
import com.bytedance.sdk.dp.internal.web.WebViewListener;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.NetworkUtils;
import com.bytedance.sdk.dp.utils.WindowHelper;

public class DPBrowserActivity extends BaseActivity {

    private String url;

    private DPWebView webView;
    private DPErrorView errorView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The entry animation is set before super.onCreate; finish sets the matching exit
        // animation.
        overridePendingTransition(R.anim.ttdp_anim_right_in, R.anim.ttdp_anim_no_anim);
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        if (!initData()) {
            LG.d("DPBrowserActivity", "initData error then call finish");
            finish();
            return;
        }
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyWebViews(webView);
        // Cleared after release so the null check in onResume skips it.
        webView = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            // WebView timers are process-wide, so they are resumed whenever this page returns to
            // the foreground.
            webView.resumeTimers();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit slides this page out to the right.
        overridePendingTransition(R.anim.ttdp_anim_no_anim, R.anim.ttdp_anim_right_out);
    }

    public static void start(String url) {
        Intent intent = new Intent(InnerManager.getContext(), DPBrowserActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_url", url);
        InnerManager.getContext().startActivity(intent);
    }

    private WebViewListener webViewListener = new WebViewListener() {
        @Override
        protected void onPageFinished(String url) {
            super.onPageFinished(url);
            // Hides the error view whenever a page finishes, including after a retry.
            errorView.show(false);
        }

        @Override
        protected void onReceivedError(String url, int errorCode, String description) {
            super.onReceivedError(url, errorCode, description);
            LG.d("DPBrowserActivity", "browser load error: " + errorCode + ", " + description);
            // Only a failure of the page's own URL shows the error view; errors reported for other
            // URLs are just logged.
            if (url != null && url.equals(DPBrowserActivity.this.url) && errorView != null) {
                errorView.show(true);
            }
        }
    };

    @Override
    protected void setupWindow(@Nullable Window window) {
        WindowHelper.setLightMode(this);
        WindowHelper.setStatusBarColor(this, Color.WHITE);
    }

    protected boolean initData() {
        Intent intent = getIntent();
        if (intent == null) {
            LG.d("DPBrowserActivity", "initData error: intent=null");
            return false;
        }
        url = intent.getStringExtra("key_url");
        // A null or empty URL returns false, and onCreate then finishes.
        return !TextUtils.isEmpty(url);
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_act_browser;
    }

    private void initViews() {
        findViewById(R.id.ttdp_browser_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button also steps back one page while history exists and finishes only
                // when there is none.
                if (canGoBackInWebView()) {
                    finish();
                }
            }
        });

        errorView = findViewById(R.id.ttdp_browser_error_view);
        errorView.setBackgroundColor(getResources().getColor(R.color.ttdp_white_color));
        errorView.setTipText(getString(R.string.ttdp_str_author_page_error));
        errorView.setTipColor(getResources().getColor(R.color.ttdp_webview_error_text_color));
        errorView.setButtonTipColor(getResources().getColor(R.color.ttdp_webview_error_text_color));
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads only while a network is active; otherwise it shows a no-network
                // toast and leaves the error view up.
                if (NetworkUtils.isActive(DPBrowserActivity.this)) {
                    webView.loadUrl(url);
                } else {
                    ToastUtils.showToast(InnerManager.getContext(),
                            getResources()
                                    .getString(R.string.ttdp_report_no_network_tip));
                }
            }
        });

        webView = findViewById(R.id.ttdp_browser_web);
        initWebView();
    }

    private void initWebView() {
        WebPageManager manager = WebPageManager.with(this);
        // Settings are applied before the clients are set, and both clients report to
        // webViewListener.
        manager.setJavaScriptEnabled(true);
        manager.setZoomEnabled(false);
        manager.apply(webView);
        webView.setWebViewClient(new WebViewClientImpl(webViewListener));
        webView.setWebChromeClient(new WebChromeClientImpl(webViewListener));

        // When offline at start, no load is attempted and the error view stays until a retry loads
        // the page.
        if (!NetworkUtils.isActive(this)) {
            errorView.show(true);
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * Returns true only when there is nothing to go back to; otherwise it goes back one page and
     * returns false, so callers leave only on true.
     */
    private boolean canGoBackInWebView() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Default back handling, which finishes the activity, runs only when the web view had no
        // page to return to.
        if (canGoBackInWebView()) {
            super.onBackPressed();
        }
    }
}
