/*
 * Starts the content SDK and creates its draw widgets through one shared instance. init forwards
 * to initSdk, whose listener records the start result in isReady and posts it as a Boolean on the
 * event bus for pages to observe. createDrawWidget goes straight to the SDK's factory without
 * checking isReady.
 */
package cn.garbevel.dkkapp.utils;

import android.content.Context;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPWidget;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Starts the content SDK (the home feed's short videos) and makes its draw widget. The result of
 * a start is posted as "DP_INIT_SUCCESS" (Boolean).
 */
public class AdSdkManager {
    private static final String CONFIG_NAME = "SDK_Setting_5204405.json";
    private static final AdSdkManager INSTANCE = new AdSdkManager();

    /** The content SDK has started and can make widgets. */
    public boolean isReady;

    public static AdSdkManager getInstance() {
        return INSTANCE;
    }

    /** Called at the app's start. */
    public void init(Context context, boolean debug) {
        initSdk(context, debug);
    }

    public void initSdk(Context context, boolean debug) {
        DPSdkConfig config = new DPSdkConfig.Builder().debug(debug).initListener((success, message) -> {
            // isReady is set before the post, so an observer reacting to the event already sees
            // the matching flag.
            isReady = success;
            LiveEventBus.get("DP_INIT_SUCCESS").post(success);
        }).build();
        DPSdk.init(context, CONFIG_NAME, config);
    }

    public IDPWidget createDrawWidget(DPWidgetDrawParams params) {
        return DPSdk.factory().createDraw(params);
    }
}
