/*
 * Full-screen activity that hosts the DP SDK's draw-video widget. onCreate inflates the layout and
 * builds the widget only when DPSdk reports a successful init, then swaps the widget's fragment
 * into the frame; otherwise the page stays empty and widget remains null. The widget's content and
 * ad callbacks only write debug logs through log(), which goes to RewardLog. Back presses first
 * ask the widget, then follow a three-second double-press rule: the first press refreshes the feed
 * and the second closes the page. onDestroy releases the widget if one was created.
 */
package com.bytedance.pangrowth.reward.core.helper;

import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bytedance.pangrowth.reward.core.log.RewardLog;
import com.bytedance.pangrowth.reward.sdk.R;
import com.bytedance.sdk.dp.DPPageState;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;

import java.util.List;
import java.util.Map;

/**
 * Draw视频流界面，全屏样式
 */
public class DefaultDrawVideoFullScreenActivity extends AppCompatActivity {
    /**
     * Both are set together in loadDrawFragment. They stay null when the DP SDK was not ready at
     * onCreate, which onBackPressed and onDestroy check for.
     */
    private Fragment fragment;
    private IDPWidget widget;

    /**
     * Elapsed-realtime stamp of the last press that triggered a refresh; -1 means none yet.
     */
    private long lastBackPressTime = -1L;

    /**
     * Not reassigned anywhere in this class, so the widget is always built with these values.
     */
    private int drawChannelType = 1;
    private boolean hideFollow = false;
    private boolean hideChannelName = false;
    private boolean fragmentLoaded = false;

    private void loadDrawFragment() {
        // Prevents creating a second widget and replacing the fragment again.
        if (fragmentLoaded) {
            return;
        }
        createDrawWidget();
        fragment = widget.getFragment();
        // commitAllowingStateLoss lets the transaction go through even if state was already saved,
        // at the cost that the commit can be lost if the activity is later restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.draw_style1_frame, fragment)
                .commitAllowingStateLoss();
        fragmentLoaded = true;
    }

    /**
     * 创建组件
     */
    private void createDrawWidget() {
        // The chained params fix the ad offset and content type and pass through the three fields
        // above. Both listeners are attached before the widget is created.
        widget = DPSdk.factory().createDraw(DPWidgetDrawParams.obtain()
                .adOffset(0)
                .drawContentType(1)
                .drawChannelType(drawChannelType)
                .hideFollow(hideFollow)
                .hideChannelName(hideChannelName)
                .hideClose(false, null)
                .listener(new IDPDrawListener() {

                    @Override
                    public void onDPClickAuthorName(Map<String, Object> extraInfo) {
                        log("onDPClickAuthorName map = " + extraInfo.toString());
                    }

                    @Override
                    public void onDPClickAvatar(Map<String, Object> extraInfo) {
                        log("onDPClickAvatar map = " + extraInfo.toString());
                    }

                    @Override
                    public void onDPClickComment(Map<String, Object> extraInfo) {
                        log("onDPClickComment map = " + extraInfo.toString());
                    }

                    @Override
                    public void onDPClickLike(boolean isLike, Map<String, Object> extraInfo) {
                        log("onDPClickLike isLike = " + isLike + ", map = " + extraInfo.toString());
                    }

                    @Override
                    public void onDPClickShare(Map<String, Object> extraInfo) {
                        log("onDPClickShare map = " + extraInfo.toString());
                    }

                    @Override
                    public void onDPClose() {
                        log("onDPClose");
                    }

                    @Override
                    public void onDPPageChange(int position) {
                        log("onDPPageChange: " + position);
                    }

                    @Override
                    public void onDPPageStateChanged(DPPageState pageState) {
                        log("onDPPageStateChanged pageState = " + pageState.toString());
                    }

                    @Override
                    public void onDPRefreshFinish() {
                        log("onDPRefreshFinish");
                    }

                    @Override
                    public void onDPReportResult(boolean isSucceed) {
                        log("onDPReportResult isSucceed = " + isSucceed);
                    }

                    @Override
                    public void onDPRequestFail(int code, String message, @Nullable Map<String, Object> extraInfo) {
                        // extraInfo is nullable here, so in that case the message is built without
                        // the map.
                        if (null == extraInfo) {
                            log("onDPRequestFail code = " + code + ", msg = "
                                    + message);
                        } else {
                            log("onDPRequestFail  code = " + code + ", msg = "
                                    + message + ", map = " + extraInfo.toString());
                        }
                    }

                    @Override
                    public void onDPRequestStart(@Nullable Map<String, Object> extraInfo) {
                        log("onDPRequestStart");
                    }

                    @Override
                    public void onDPRequestSuccess(List<Map<String, Object>> extraInfos) {
                        // A null list logs nothing; otherwise each entry is logged with its index.
                        if (null == extraInfos) {
                            return;
                        }
                        for (int i = 0; i < extraInfos.size(); ++i) {
                            log("onDPRequestSuccess i = " + i + ", map = "
                                    + extraInfos.get(i).toString());
                        }
                    }

                    @Override
                    public void onDPVideoCompletion(Map<String, Object> extraInfo) {
                        log("onDPVideoCompletion map = " + extraInfo.toString());
                    }

                    @Override
                    public void onDPVideoContinue(Map<String, Object> extraInfo) {
                        log("onDPVideoContinue map = " + extraInfo.toString());
                    }

                    @Override
                    public void onDPVideoOver(Map<String, Object> extraInfo) {
                        log("onDPVideoOver map = " + extraInfo.toString());
                    }

                    @Override
                    public void onDPVideoPause(Map<String, Object> extraInfo) {
                        log("onDPVideoPause map = " + extraInfo.toString());
                    }

                    @Override
                    public void onDPVideoPlay(Map<String, Object> extraInfo) {
                        log("onDPVideoPlay map = " + extraInfo.toString());
                    }

                    @Override
                    public void onDPPageChange(int position, Map<String, Object> extraInfo) {
                        // Unlike the single-argument overload, this one logs nothing when
                        // extraInfo is null.
                        if (null == extraInfo) {
                            return;
                        }
                        log("onDPPageChange: " + position + ", map = "
                                + extraInfo.toString());
                    }

                    @Override
                    public void onDPReportResult(boolean isSucceed, Map<String, Object> extraInfo) {
                        log("onDPReportResult isSucceed = " + isSucceed + ", map = "
                                + extraInfo.toString());
                    }
                })
                .adListener(new IDPAdListener() {
                    @Override
                    public void onDPAdClicked(Map<String, Object> extraInfo) {
                        log("onDPAdClicked map = " + extraInfo.toString());
                    }

                    @Override
                    public void onDPAdFillFail(Map<String, Object> extraInfo) {
                        log("onDPAdFillFail map = " + extraInfo.toString());
                    }

                    @Override
                    public void onDPAdPlayComplete(Map<String, Object> extraInfo) {
                        log("onDPAdPlayComplete map = " + extraInfo.toString());
                    }

                    @Override
                    public void onDPAdPlayContinue(Map<String, Object> extraInfo) {
                        log("onDPAdPlayContinue map = " + extraInfo.toString());
                    }

                    @Override
                    public void onDPAdPlayPause(Map<String, Object> extraInfo) {
                        log("onDPAdPlayPause map = " + extraInfo.toString());
                    }

                    @Override
                    public void onDPAdPlayStart(Map<String, Object> extraInfo) {
                        log("onDPAdPlayStart map = " + extraInfo.toString());
                    }

                    @Override
                    public void onDPAdRequest(Map<String, Object> extraInfo) {
                        log("onDPAdRequest map =  " + extraInfo.toString());
                    }

                    @Override
                    public void onDPAdRequestFail(int code, String message, Map<String, Object> extraInfo) {
                        log("onDPAdRequestFail map = " + extraInfo.toString());
                    }

                    @Override
                    public void onDPAdRequestSuccess(Map<String, Object> extraInfo) {
                        log("onDPAdRequestSuccess map = " + extraInfo.toString());
                    }

                    @Override
                    public void onDPAdShow(Map<String, Object> extraInfo) {
                        log("onDPAdShow map = " + extraInfo.toString());
                    }
                })
        );
    }

    /**
     * Package-private entry point used by every listener callback above.
     */
    static void log(String msg) {
        logDebug(msg);
    }

    private static void logDebug(String msg) {
        // String.valueOf turns a null message into the text null, so RewardLog's null check never
        // drops these lines. They reach logcat only when RewardLog's level is DEBUG or lower.
        RewardLog.debug("DefaultDrawVideoFullScreenActivity", String.valueOf(msg));
    }

    /**
     * The widget can refuse the press through canBackPress. With no widget the press closes the page.
     */
    @Override
    public void onBackPressed() {
        // A refusal from the widget takes precedence, so the page neither refreshes nor closes.
        if (null != widget && !widget.canBackPress()) {
            return;
        }
        // A local copy, so the null check and the later calls use the same reference.
        final IDPWidget drawWidget = widget;
        if (drawWidget == null) {
            super.onBackPressed();
            return;
        }
        // Example with lastBackPressTime at -1: a press at 10000 ms gives 10001 > 3000, so it
        // refreshes and records 10000. A following press at 11500 gives 1500, so the page closes;
        // a press at 14000 instead gives 4000 and refreshes again.
        long currentTime = SystemClock.elapsedRealtime();
        if (currentTime - lastBackPressTime > 3000L) {
            lastBackPressTime = currentTime;
            drawWidget.backRefresh();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reward_default_activity_draw_video_full_screen);
        // Without a successful DP init no widget exists, so back presses fall through to super and
        // onDestroy has nothing to release.
        if (DPSdk.isInitSuccess()) {
            RewardLog.debug("DefaultDrawVideoFullScreenActivity", "dp sdk already inited");
            loadDrawFragment();
        } else {
            RewardLog.debug("DefaultDrawVideoFullScreenActivity",
                    "dp sdk not inited, can not open draw fragment!");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // widget is null when the DP SDK was not ready, and destroy is skipped then.
        final IDPWidget drawWidget = widget;
        if (drawWidget != null) {
            drawWidget.destroy();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // super must run first because it writes the fragment state under the key below. The next
        // put overwrites that entry with null, so a recreated activity starts without restored
        // fragments and onCreate can load a fresh widget.
        super.onSaveInstanceState(outState);
        // 不保存Fragment状态
        outState.putParcelable("android:support:fragments", null);
    }
}
