/*
 * Stand-in for the content SDK's bundled implementation (com.bytedance.sdk.dp.sdk_init.DPSdkImpl, closed SDK),
 * which DPSdkInstance loads by name. Init starts the network watcher, loads and starts the live bridge by name when the host's
 * config carries a live config (liveBridge()), and reports success at once. Its draw widget is a plain page that keeps
 * the params and listeners it is given (lastDraw()), so a test can play the SDK's part: there are no videos here.
 */
package com.bytedance.sdk.dp.sdk_init;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPSdk;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.host.act.DPGlobalReceiver;
import com.bytedance.sdk.dp.internal.bridge.LiveBridge;

public class DPSdkImpl implements IDPSdk, IDPWidgetFactory {
    private static final DPSdkImpl INSTANCE = new DPSdkImpl();
    private static DrawWidget lastDraw;
    private static LiveBridge liveBridge;
    private boolean initSuccess;

    public static IDPSdk getInstance() {
        return INSTANCE;
    }

    @Override
    public void initDp(Context context, String configName, DPSdkConfig config) {
        initSuccess = true;
        DPGlobalReceiver.register();
        if (config.getLiveConfig() != null) {
            try {
                liveBridge = (LiveBridge) Class.forName("com.bytedance.sdk.dp.live.DPLiveInnerBridge").getConstructor().newInstance();
                liveBridge.init(config.getLiveConfig(), context.getApplicationContext());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no live bridge", e);
            }
        }
        if (config.getInitListener() != null) {
            config.getInitListener().onInitComplete(true, "sdk初始化成功");
        }
    }

    @Override
    public boolean isInitSuccess() {
        return initSuccess;
    }

    @Override
    public IDPWidget createDraw(DPWidgetDrawParams params) {
        lastDraw = new DrawWidget(params);
        return lastDraw;
    }

    /** The live bridge the last init with a live config started; the SDK's live views go through it. */
    public static LiveBridge liveBridge() {
        return liveBridge;
    }

    /** The draw widget created last, with the params it was given. */
    public static DrawWidget lastDraw() {
        return lastDraw;
    }

    public static class DrawWidget implements IDPWidget {
        public final DPWidgetDrawParams params;
        private final Fragment fragment = new DrawFragment();
        public boolean destroyed;
        /** Whether a back press may leave the page, as the SDK decides; back refreshes are counted. */
        public boolean canBackPress = true;
        public int backRefreshes;

        DrawWidget(DPWidgetDrawParams params) {
            this.params = params;
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public void destroy() {
            destroyed = true;
        }

        @Override
        public boolean canBackPress() {
            return canBackPress;
        }

        @Override
        public void backRefresh() {
            backRefreshes++;
        }
    }

    public static class DrawFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView view = new TextView(inflater.getContext());
            view.setGravity(Gravity.CENTER);
            view.setBackgroundColor(Color.BLACK);
            view.setTextColor(Color.WHITE);
            view.setText("短视频");
            return view;
        }
    }
}
