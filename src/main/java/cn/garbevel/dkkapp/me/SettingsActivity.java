/*
 * Shows the settings layout through BaseActivity's getLayoutId hook. initView wires the back
 * button to finish the page, and initData loads nothing, so the page shows only its static layout.
 */
package cn.garbevel.dkkapp.me;

import android.os.Bundle;

import cn.garbevel.dkkapp.R;
import cn.talmevo.common.base.BaseActivity;

/**
 * The settings page, opened from the withdraw page's header.
 */
public class SettingsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.settings_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }
}
