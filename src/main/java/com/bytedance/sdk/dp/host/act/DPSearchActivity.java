/*
 * Search result page built on DPBrowserActivity that reads its logging context from intent extras.
 * Each time it pauses it logs one stay_search_result event with the time spent since the last
 * resume.
 */
package com.bytedance.sdk.dp.host.act;

import android.content.Intent;
import android.os.SystemClock;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.internal.log.LogEvent;
import com.bytedance.sdk.dp.utils.LG;

import java.util.Map;

@Deprecated
public class DPSearchActivity extends DPBrowserActivity {
    private String wordsContent;
    private String category;
    private String enterFrom;
    private long groupId;
    private String groupType;
    private String scene;
    private String categoryName;
    private String sceneType;
    private String componentType;
    private Map<String, Object> commonParams;
    private long startTime;
    private static final String TAG = "DPSearchActivity";

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_act_search;
    }

    @Override
    protected boolean initData() {
        Intent intent = getIntent();
        if (intent != null) {
            this.category = intent.getStringExtra("category");
            this.enterFrom = intent.getStringExtra("enter_from");
            // group_id falls back to -1 when the extra is absent.
            this.groupId = intent.getLongExtra("group_id", -1);
            this.wordsContent = intent.getStringExtra("words_content");
            this.groupType = intent.getStringExtra("group_type");
            this.scene = intent.getStringExtra("scene");
            this.categoryName = intent.getStringExtra("category_name");
            this.sceneType = intent.getStringExtra("scene_type");
            this.componentType = intent.getStringExtra("component_type");
            this.commonParams = (Map) intent.getSerializableExtra("common_params");
            // The base class sets up the browser only after the extras are stored, and its result
            // decides success.
            return super.initData();
        }
        LG.d(TAG, "initData error: intent=null");
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The duration is measured with elapsedRealtime, so wall-clock changes do not affect it,
        // and with no recorded start it is logged as 0. For example a resume at 10,000 ms and a
        // pause at 13,500 ms log 3,500.
        long duration = 0;
        if (this.startTime > 0) {
            duration = SystemClock.elapsedRealtime() - this.startTime;
        }
        LogEvent adBase = LogEvent.create(this.category, "stay_search_result", this.scene, this.commonParams);
        adBase.put("group_id", this.groupId);
        adBase.put("category_name", this.categoryName);
        adBase.put("enter_from", this.enterFrom);
        adBase.put("duration", duration);
        adBase.put("words_content", this.wordsContent);
        adBase.put("group_type", this.groupType);
        adBase.put("scene_type", this.sceneType);
        adBase.put("component_type", this.componentType);
        adBase.send();
        // Reset so that a pause without a new resume logs a duration of 0.
        this.startTime = 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.startTime = SystemClock.elapsedRealtime();
    }
}
