/* Stand-in for the content SDK's privacy settings page: a plain page naming its category (closed SDK). */
package com.bytedance.sdk.dp.host.core.privacy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bytedance.sdk.dp.utils.InnerManager;

/**
 * start() uses InnerManager's context and a new-task flag; the page shows the category, never the
 * scene.
 */
public class DPPrivacySettingActivity extends Activity {
    public static void start(String category, String scene) {
        Intent intent = new Intent(InnerManager.getContext(), DPPrivacySettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("category", category);
        intent.putExtra("scene", scene);
        InnerManager.getContext().startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("隐私设置 " + getIntent().getStringExtra("category"));
        setContentView(view);
    }
}
