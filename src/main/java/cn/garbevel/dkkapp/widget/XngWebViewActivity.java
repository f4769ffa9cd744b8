/*
 * Shows a URL in a WebView under a title. start packs the title and URL into the intent. initView
 * puts the title on the header and wires the back button, and initData then loads the URL.
 */
package cn.garbevel.dkkapp.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.garbevel.dkkapp.R;
import cn.talmevo.common.base.BaseActivity;

/**
 * Shows a web page (the user agreement, the privacy policy) under its title.
 */
public class XngWebViewActivity extends BaseActivity {
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, XngWebViewActivity.class)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_URL, url);
        // Starting from a non-activity context needs NEW_TASK, or startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.web_title)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        findViewById(R.id.web_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        WebView web = findViewById(R.id.web_view);
        // With a WebViewClient set, links followed inside the page load in this view rather than
        // being handed to another app.
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
