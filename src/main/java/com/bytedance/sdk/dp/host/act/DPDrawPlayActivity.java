/*
 * Opens a full-screen vertical video page and hands it one set of launch arguments. Each static
 * launch method writes its arguments into the pending static fields, tags them with a from code
 * and starts the activity. onCreate copies those fields into instance fields, lets drawParams and
 * then drawConfig override the ids, scene, listeners and flags, clears the statics, and finishes
 * at once if the from code is not accepted. initDrawFragment then builds the ad parameters and
 * fragment arguments for a DrawPageHolder, whose fragment is placed in the layout frame, and each
 * lifecycle callback reports its page state to the draw listener.
 */
package com.bytedance.sdk.dp.host.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPPageState;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.core.model.AuthorInfo;
import com.bytedance.sdk.dp.core.ad.AdCacheManager;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.draw.DrawFragmentArgs;
import com.bytedance.sdk.dp.proguard.draw.DrawPageHolder;
import com.bytedance.sdk.dp.proguard.author.AuthorCallback;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.WindowHelper;

import java.util.List;
import java.util.Map;

/**
 * Draw 播放页面
 */
public class DPDrawPlayActivity extends BaseActivity {

    /**
     * Instance copies of the staged launch values, filled once in onCreate and read by
     * initDrawFragment. A field that the launch method did not stage carries whatever the statics
     * held, which after an earlier onCreate is null, 0, false or -1.
     */
    private String adCodeId;
    private String nativeAdCodeId;
    private String scene;
    private int from;
    private List<AuthorInfo> itemList;
    private int position;
    private IDPDrawListener drawListener;
    private IDPAdListener adListener;
    private float topPadding;
    private String extraParam;
    private DPWidgetDrawParams drawParams;
    private Map<String, Object> commonParams;
    private int offset;
    private AuthorCallback drawConfig;
    private DrawPageHolder drawHost;
    private AuthorInfo item;
    private boolean disableLuckView;
    private long extraLong;
    private int extraInt;
    private String extraString;
    /**
     * Hash of the ad parameters given to drawHost, which onDestroy passes to AdCacheManager.clear.
     * It is set only when from is not 100, so for code 100 it stays 0.
     */
    private int paramsHash;
    private int extraOffset;
    private AuthorInfo parentItem;
    /**
     * Set only from drawParams or drawConfig in onCreate; otherwise it stays false.
     */
    private boolean hideFollow;
    private int tabIndex;
    private int pageIndex;

    /**
     * Static staging area for one pending launch. A launch method writes the fields it needs and
     * then calls startActivity, and onCreate reads every field and resets it. Only one launch can
     * be staged at a time, so a second launch before onCreate runs overwrites the values of the
     * first.
     */
    private static AuthorInfo pendingItem;
    private static String pendingAdCodeId;
    private static String pendingNativeAdCodeId;
    private static int pendingFrom;
    private static List<AuthorInfo> pendingItemList;
    private static int pendingPosition;
    private static IDPDrawListener pendingDrawListener;
    private static IDPAdListener pendingAdListener;
    private static String pendingScene;
    private static String pendingExtraParam;
    private static DPWidgetDrawParams pendingDrawParams;
    private static Map<String, Object> pendingCommonParams;
    private static int pendingOffset;
    private static AuthorCallback pendingDrawConfig;
    private static int pendingTabIndex;
    private static int pendingPageIndex;
    private static float pendingTopPadding;
    private static boolean pendingDisableLuckView;
    private static long pendingExtraLong;
    private static int pendingExtraInt;
    private static String pendingExtraString;
    private static int pendingSubType;
    private static AuthorInfo pendingParentItem;

    /**
     * Stages one item with code 5 plus a common params map. Like every launch method here, it must
     * write the statics before startActivity, because onCreate reads them rather than intent
     * extras. NEW_TASK lets startActivity run from a non-Activity context such as an application
     * context.
     */
    public static void launchWithParamsMap(AuthorInfo item, String adCodeId,
                                           String nativeAdCodeId, String scene, IDPDrawListener listener, IDPAdListener adListener, float topPadding, Map<String, Object> params, boolean disableLuckView) {
        pendingItem = item;
        pendingAdCodeId = adCodeId;
        pendingNativeAdCodeId = nativeAdCodeId;
        pendingScene = scene;
        pendingFrom = 5;
        pendingDrawListener = listener;
        pendingAdListener = adListener;
        pendingTopPadding = topPadding;
        pendingCommonParams = params;
        pendingDisableLuckView = disableLuckView;
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same staging as launchWithParamsMap minus the params map, tagged with code 11.
     * launchDrawFloatAlt (4), launchDrawFloatTen (10) and launchDrawFeedPadding (1) differ from it
     * only in the code.
     */
    public static void launchDrawFloat(AuthorInfo item, String adCodeId,
                                       String nativeAdCodeId, String scene, IDPDrawListener listener, IDPAdListener adListener, float topPadding, boolean disableLuckView) {
        pendingItem = item;
        pendingAdCodeId = adCodeId;
        pendingNativeAdCodeId = nativeAdCodeId;
        pendingFrom = 11;
        pendingScene = scene;
        pendingDrawListener = listener;
        pendingAdListener = adListener;
        pendingTopPadding = topPadding;
        pendingDisableLuckView = disableLuckView;
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void launchDrawFloatAlt(AuthorInfo item, String adCodeId,
                                       String nativeAdCodeId, String scene, IDPDrawListener listener, IDPAdListener adListener, float topPadding, boolean disableLuckView) {
        pendingItem = item;
        pendingAdCodeId = adCodeId;
        pendingNativeAdCodeId = nativeAdCodeId;
        pendingScene = scene;
        pendingFrom = 4;
        pendingDrawListener = listener;
        pendingAdListener = adListener;
        pendingTopPadding = topPadding;
        pendingDisableLuckView = disableLuckView;
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void launchDrawFloatTen(AuthorInfo item, String adCodeId,
                                          String nativeAdCodeId, String scene, IDPDrawListener listener, IDPAdListener adListener, float topPadding, boolean disableLuckView) {
        pendingItem = item;
        pendingAdCodeId = adCodeId;
        pendingNativeAdCodeId = nativeAdCodeId;
        pendingScene = scene;
        pendingFrom = 10;

        pendingDrawListener = listener;

        pendingAdListener = adListener;
        pendingTopPadding = topPadding;
        pendingDisableLuckView = disableLuckView;
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Code 8 launch that stages no top padding or luck-view flag, so those come from whatever the
     * statics already hold. launchDrawFloatNoPaddingAlt does the same with code 9, and
     * launchDrawSimple with code 6.
     */
    public static void launchDrawFloatNoPadding(AuthorInfo item, String adCodeId,
                                                String nativeAdCodeId, String scene, IDPDrawListener listener, IDPAdListener adListener) {
        pendingItem = item;
        pendingAdCodeId = adCodeId;
        pendingNativeAdCodeId = nativeAdCodeId;
        pendingScene = scene;
        pendingFrom = 8;
        pendingDrawListener = listener;
        pendingAdListener = adListener;
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void launchDrawFloatNoPaddingAlt(AuthorInfo item, String adCodeId,
                                                String nativeAdCodeId, String scene, IDPDrawListener listener, IDPAdListener adListener) {
        pendingItem = item;
        pendingAdCodeId = adCodeId;
        pendingNativeAdCodeId = nativeAdCodeId;
        pendingScene = scene;
        pendingFrom = 9;
        pendingDrawListener = listener;
        pendingAdListener = adListener;
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Stages a list and a start position, and size picks the code: 1→3, 2→12, 3→13, 4→21. Any
     * other size leaves pendingFrom as it was, which is 0 on first use or after a previous
     * onCreate, and isValidFrom rejects 0.
     */
    public static void launchListWithType(List<AuthorInfo> itemList,
                                          String adCodeId, String nativeAdCodeId, int position, String scene, IDPDrawListener listener, IDPAdListener adListener, float topPadding, int size, boolean disableLuckView) {
        pendingItemList = itemList;
        pendingAdCodeId = adCodeId;
        pendingNativeAdCodeId = nativeAdCodeId;
        if (size == 1) {
            pendingFrom = 3;
        } else if (size == 2) {
            pendingFrom = 12;
        } else if (size == 3) {
            pendingFrom = 13;
        } else if (size==4){
            pendingFrom = 21;
        }
        pendingPosition = position;
        pendingScene = scene;
        pendingDrawListener = listener;
        pendingAdListener = adListener;
        pendingTopPadding = topPadding;
        pendingDisableLuckView = disableLuckView;
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void launchDrawFeedPadding(AuthorInfo item, String adCodeId,
                                             String nativeAdCodeId, String scene, IDPDrawListener listener, IDPAdListener adListener, float topPadding, boolean disableLuckView) {
        pendingItem = item;
        pendingAdCodeId = adCodeId;
        pendingNativeAdCodeId = nativeAdCodeId;
        pendingFrom = 1;
        pendingScene = scene;
        pendingDrawListener = listener;
        pendingAdListener = adListener;
        pendingTopPadding = topPadding;
        pendingDisableLuckView = disableLuckView;
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void launchDrawSimple(AuthorInfo item, String adCodeId,
                                        String nativeAdCodeId, String scene, IDPDrawListener listener, IDPAdListener adListener) {
        pendingItem = item;
        pendingAdCodeId = adCodeId;
        pendingNativeAdCodeId = nativeAdCodeId;
        pendingScene = scene;
        pendingFrom = 6;
        pendingDrawListener = listener;
        pendingAdListener = adListener;

        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Code 7 launch that stages only the ids, scene and listeners. Item and list stay at what the
     * statics hold, which is null after a previous onCreate.
     */
    public static void launchByCodeId(String adCodeId, String nativeAdCodeId,
                                      String scene, IDPDrawListener listener, IDPAdListener adListener) {
        pendingAdCodeId = adCodeId;
        pendingNativeAdCodeId = nativeAdCodeId;
        pendingScene = scene;
        pendingFrom = 7;
        pendingDrawListener = listener;
        pendingAdListener = adListener;
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Code 14 launch with an item and the luck-view flag but no top padding.
     */
    public static void launchDrawWithLuck(AuthorInfo item, String adCodeId,
                                          String nativeAdCodeId, String scene, IDPDrawListener listener, IDPAdListener adListener, boolean disableLuckView) {
        pendingItem = item;
        pendingAdCodeId = adCodeId;
        pendingNativeAdCodeId = nativeAdCodeId;
        pendingFrom = 14;
        pendingScene = scene;
        pendingDrawListener = listener;
        pendingAdListener = adListener;
        pendingDisableLuckView = disableLuckView;
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Code 19 launch. onCreate copies subType into extraOffset, and it reaches the fragment
     * arguments under that name.
     */
    public static void launchWithSubType(AuthorInfo item, int subType, String adCodeId,
                                         String nativeAdCodeId, String scene, IDPDrawListener listener, IDPAdListener adListener, boolean disableLuckView) {
        pendingItem = item;
        pendingSubType = subType;
        pendingAdCodeId = adCodeId;
        pendingNativeAdCodeId = nativeAdCodeId;
        pendingFrom = 19;
        pendingScene = scene;
        pendingDrawListener = listener;
        pendingAdListener = adListener;
        pendingDisableLuckView = disableLuckView;
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Code 20 launch that stages the three extras and a fixed sub type of 2. onCreate takes the
     * ids, scene, listeners and flags from config, so with a null config those keep what the
     * statics hold.
     */
    public static void launchWithExtra(long extraLong, int extraInt, String extraString, AuthorCallback config) {
        pendingExtraLong = extraLong;
        pendingExtraInt = extraInt;
        pendingExtraString = extraString;
        pendingSubType = 2;
        pendingFrom = 20;
        pendingDrawConfig = config;
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Code 2 launch for a list shown from an offset under a parent item. config is dereferenced
     * here for the scene, so it must be non-null, and onCreate takes the other ids, listeners and
     * flags from it.
     */
    public static void launchFromList(List<AuthorInfo> itemList, String extraParam,
                                      AuthorCallback config, int offset, AuthorInfo parentItem, Map<String, Object> commonParam) {
        pendingItemList = itemList;
        pendingExtraParam = extraParam;
        pendingScene = config.getScene();
        pendingFrom = 2;
        pendingDrawConfig = config;
        pendingOffset = offset;
        pendingCommonParams = commonParam;
        pendingParentItem = parentItem;
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The only launch with code 100. onCreate fills the ids, scene, listeners and flags from
     * params, and initDrawFragment's from == 100 branch relies on that.
     */
    public static void launchWithDrawParams(DPWidgetDrawParams params, Map<String, Object> param) {
        pendingDrawParams = params;
        pendingCommonParams = param;
        pendingFrom = 100;
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Code 16 launch for a user-profile list, and param must be non-null. Only its scene, draw
     * listener and luck-view flag are staged, so the ad ids and the ad listener come from the
     * statics, which are null after a previous onCreate.
     */
    public static void launchUserProfile(List<AuthorInfo> itemList, DPWidgetUserProfileParam param, int tabIndex, int pageIndex, Map<String, Object> params) {
        pendingItemList = itemList;
        pendingScene = param.mScene;
        pendingFrom = 16;
        pendingDrawListener = param.mIDPDrawListener;
        pendingTabIndex = tabIndex;
        pendingPageIndex = pageIndex;
        pendingCommonParams = params;
        pendingDisableLuckView = param.mDisableLuckView;
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Accepts the from codes that the launch methods stage; checked one by one, every code they
     * can set is listed. 0, the value onCreate leaves after clearing, is not listed. Example:
     * launchListWithType with size 3 stages 13, which passes, while size 5 on a cleared slate
     * stages nothing and 0 fails.
     */
    private boolean isValidFrom() {
        if (from == 4
                ||from==7
                || from ==8
                || from ==9
                || from ==4
                || from==21
                ||from==11
                ||from==10
                || from==5
                || from == 1
                || from == 6
                || from == 16
                || from == 19
                || from == 3
                || from == 2
                || from == 14
                || from == 12
                || from == 20
                || from == 13
                || from == 100
        ) {
            return true;
        }
        LG.d("DPDrawPlayActivity", "check error: from=" + from);
        return false;
    }

    @Override
    public void finish() {
        // Pairs with the entry transition set at the top of onCreate.
        super.finish();
        overridePendingTransition(R.anim.ttdp_anim_no_anim, R.anim.ttdp_anim_right_out);
    }

    @Override
    protected void setupWindow(@Nullable Window window) {
        // The passed window is ignored; applyWindowFlags reads getWindow() itself and returns when
        // that is null.
        applyWindowFlags();
    }

    @Override
    public void onBackPressed() {
        // drawHost is null when onCreate finished early, and then back goes straight to the
        // default handling. Otherwise the page can consume the press by returning false from
        // canBackPress.
        if (drawHost != null) {
            if (!drawHost.canBackPress()) return;
        }
        super.onBackPressed();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_act_draw_play;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 设置进入动画
        overridePendingTransition(R.anim.ttdp_anim_right_in, R.anim.ttdp_anim_no_anim);

        // The transition above runs before super.onCreate and before any early return, so it
        // applies even when the launch is rejected.
        super.onCreate(savedInstanceState);
        // Returns before the staged values are copied or cleared, so they stay in the statics.
        if (isFinishing()) {
            return;
        }

        // Every staged value is copied before the statics are cleared below; read after the clear,
        // they would be null, 0, false or -1.
        item = pendingItem;
        adCodeId = pendingAdCodeId;
        nativeAdCodeId = pendingNativeAdCodeId;
        from = pendingFrom;
        scene = pendingScene;
        itemList = pendingItemList;
        position = pendingPosition;
        drawListener = pendingDrawListener;
        adListener = pendingAdListener;
        topPadding = pendingTopPadding;
        extraParam = pendingExtraParam;
        drawParams = pendingDrawParams;
        commonParams = pendingCommonParams;
        offset = pendingOffset;
        drawConfig = pendingDrawConfig;
        tabIndex = pendingTabIndex;
        pageIndex = pendingPageIndex;
        disableLuckView = pendingDisableLuckView;
        extraLong = pendingExtraLong;
        extraInt = pendingExtraInt;
        extraString = pendingExtraString;
        // The staged sub type is kept as extraOffset and passed to DrawFragmentArgs under that
        // name.
        extraOffset = pendingSubType;
        parentItem = pendingParentItem;
        // drawParams, staged only by launchWithDrawParams, replaces the staged ids, scene,
        // listeners and flags.
        if (drawParams != null) {
            scene = drawParams.mScene;
            adCodeId = drawParams.mAdCodeId;
            nativeAdCodeId = drawParams.mNativeAdCodeId;
            drawListener = drawParams.mListener;
            adListener = drawParams.mAdListener;
            hideFollow = drawParams.mHideFollow;
            disableLuckView = drawParams.mDisableLuckView;
        }
        // Applied after drawParams, so if both are present the drawConfig values win. Only
        // drawConfig and drawParams supply hideFollow; otherwise it stays false.
        if (drawConfig != null) {
            scene = drawConfig.getScene();
            adCodeId = drawConfig.getAdCodeId();
            nativeAdCodeId = drawConfig.getNativeAdCodeId();
            drawListener = drawConfig.getDrawListener();
            adListener = drawConfig.getAdListener();
            disableLuckView = drawConfig.isDisableLuckView();
            hideFollow = drawConfig.isHideFollow();
        }
        // Resets the staging area so the next start does not inherit this launch. The extras and
        // the sub type go back to -1, not 0.
        pendingItem = null;
        pendingAdCodeId = null;
        pendingNativeAdCodeId = null;
        pendingFrom = 0;
        pendingItemList = null;
        pendingPosition = 0;
        pendingDrawListener = null;
        pendingAdListener = null;
        pendingScene = null;
        pendingExtraParam = null;
        pendingDrawParams = null;
        pendingCommonParams = null;
        pendingOffset = 0;
        pendingDrawConfig = null;
        pendingTabIndex = 0;
        pendingPageIndex = 0;
        pendingDisableLuckView = false;
        pendingExtraLong = -1;
        pendingExtraInt = -1;
        pendingExtraString = null;
        pendingSubType = -1;
        pendingParentItem = null;

        // This check runs after the clear, so a rejected launch still empties the staging area.
        // Finishing here leaves drawHost null.
        if (!isValidFrom()) {
            finish();
            return;
        }

        // 屏幕常亮
        try {
            // A failure is ignored, and the page still opens without the flag.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Throwable ignore) {
        }

        // Must run before replaceFragment, which needs drawHost and the arguments set on it.
        initDrawFragment();

        replaceFragment(R.id.ttdp_draw_play_frame, drawHost.getFragment());
        // Reported once the fragment is placed. A rejected launch never sends ON_CREATE, but its
        // onDestroy still sends ON_DESTROY.
        dispatchPageState(DPPageState.ON_CREATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears ad cache entries keyed by this page's parameter hash. For code 100 and for
        // rejected launches the key is 0.
        AdCacheManager.getInstance().clear(paramsHash);
        dispatchPageState(DPPageState.ON_DESTROY);
    }

    @Override
    protected void onPause() {
        super.onPause();
        dispatchPageState(DPPageState.ON_PAUSE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        dispatchPageState(DPPageState.ON_RESUME);
    }

    @Override
    protected void onStart() {
        super.onStart();
        dispatchPageState(DPPageState.ON_START);
    }

    @Override
    protected void onStop() {
        super.onStop();
        dispatchPageState(DPPageState.ON_STOP);
    }

    private void initDrawFragment() {
        drawHost = new DrawPageHolder();
        drawHost.getFragment();
        // For every code except 100, the ad parameters are rebuilt from the fields resolved in
        // onCreate, so drawConfig values win over staged ones.
        if (from != 100) {
            // 构建广告参数
            DPWidgetDrawParams adParams = DPWidgetDrawParams.obtain()
                    .adCodeId(adCodeId)
                    .nativeAdCodeId(nativeAdCodeId)
                    .hideClose(false, null)
                    .listener(drawListener)
                    .adListener(adListener)
                    .scene(scene)
                    .hideFollow(hideFollow)
                    .setDisableLuckView(disableLuckView)
                    .reportTopPadding(topPadding);

            drawHost.setDrawParams(adParams);
            // Kept so that onDestroy clears the ad cache under the same key.
            paramsHash = adParams.hashCode();
            // Once the listener is inside adParams, the activity drops its own reference; nothing
            // later in this class reads adListener.
            adListener = null;
        } else {
            // This branch runs only for from == 100, which launchWithDrawParams sets together with
            // drawParams; drawParams must be non-null here. The ids, the ad listener and the
            // flags were already copied from drawParams in onCreate.
            DPWidgetDrawParams adParams = DPWidgetDrawParams.obtain()
                    .listener(drawParams.mListener)
                    .adListener(adListener)
                    .hideFollow(hideFollow)
                    .nativeAdCodeId(nativeAdCodeId)
                    .adCodeId(adCodeId)
                    .adOffset(drawParams.mAdOffset)
                    .bottomOffset(drawParams.mBottomOffset)
                    .hideClose(false, null)
                    .progressBarStyle(drawParams.mProgressBarStyle)
                    .scene(drawParams.mScene)
                    .setDisableLuckView(disableLuckView)
                    .showGuide(drawParams.mIsShowGuide)
                    .reportTopPadding(drawParams.mReportTopPadding);
            // Only this branch carries adOffset, bottomOffset, the progress bar style and the
            // guide flag, and it does not record paramsHash.
            drawHost.setDrawParams(adParams);
        }

        // The fragment arguments reuse the ids and scene resolved in onCreate, and they are
        // attached before onCreate's replaceFragment shows the fragment.
        DrawPageHolder holder = drawHost;
        DrawFragmentArgs args = DrawFragmentArgs.obtain();
        args.setItemList(itemList);
        args.setTabIndex(tabIndex);
        args.setPageIndex(pageIndex);
        // Both item and itemList are passed. Launch methods stage one or the other, and the other
        // is null after a previous onCreate.
        args.setItem(item);
        args.setAdCodeId(adCodeId);
        args.setNativeAdCodeId(nativeAdCodeId);
        args.setFrom(from);
        args.setExtraParam(extraParam);
        args.setOffset(offset);
        args.setExtraLong(extraLong);
        args.setExtraInt(extraInt);
        args.setExtraString(extraString);
        args.setExtraOffset(extraOffset);
        args.setScene(scene);
        args.setPosition(position);
        args.setCommonParams(commonParams);
        args.setParentItem(parentItem);

        holder.setFragmentArgs(args);
    }

    private void applyWindowFlags() {
        // Any failure in these window calls is caught and ignored, so the remaining settings are
        // skipped and the window keeps its defaults for them.
        try {
            Window window = getWindow();
            if (window == null) {
                return;
            }
            WindowManager.LayoutParams lp = window.getAttributes();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // On API 28 and up, SHORT_EDGES lets the window lay out into a display cutout on
                // the short edges.
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            getWindow().setAttributes(lp);
            WindowHelper.setFullScreen(this);
            WindowHelper.hideNavigation(this);
            // A transparent status bar lets content draw under it.
            WindowHelper.setStatusBarColor(this, Color.TRANSPARENT);
        } catch (Throwable ignore) {
        }
    }

    private void dispatchPageState(DPPageState state) {
        // Every lifecycle state passes through here. With no draw listener the state is only
        // logged, so a missing listener never stops the lifecycle.
        if (drawListener != null) {
            drawListener.onDPPageStateChanged(state);
        } else {
            LG.d("DPDrawPlayActivity", "mDrawListener is null.");
        }
    }

}
