/*
 * Runs the reward and red-package SDK entry points against a host that signs users in at once and
 * logs into the heard list. The results are then read from static fields of the lower SDK classes,
 * such as AppLog.events, LuckyCatSDK.received and CustomTaskManager.calls. Setup resets the
 * one-time init state by reflection and clears those fields, so each test starts as in a new
 * process. Most tests run PangrowthSDK.initEmpower first and then drive tasks, the task tab, red
 * dots, pendants and the full-screen feed through Robolectric activities and the main looper.
 */
package com.bytedance.pangrowthsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.apm.insight.MonitorCrash;
import com.bytedance.applog.AppLog;
import com.bytedance.framwork.core.apm.SDKMonitorUtils;
import com.bytedance.pangle.wrapper.PluginFragmentActivityWrapper;
import com.bytedance.pangrowth.reward.api.AbsRedPackageFunc;
import com.bytedance.pangrowth.reward.api.IRewardService;
import com.bytedance.pangrowth.reward.api.RedConfig;
import com.bytedance.pangrowth.reward.api.RewardConfig;
import com.bytedance.pangrowth.reward.api.RewardSDK;
import com.bytedance.pangrowth.reward.api.VideoConfig;
import com.bytedance.pangrowth.reward.core.RewardServiceImpl;
import com.bytedance.pangrowth.reward.core.helper.ApmHelper;
import com.bytedance.pangrowth.reward.core.helper.DefaultDrawVideoFullScreenActivity;
import com.bytedance.pangrowth.reward.core.helper.RewardManager;
import com.bytedance.pangrowth.reward.core.log.RewardLog;
import com.bytedance.pangrowth.reward.utils.ServiceLocator;
import com.bytedance.pangrowth.ttnet.SecManager;
import com.bytedance.pangrowthsdk.base.SDKIncludeStatus;
import com.bytedance.pangrowthsdk.base.SDKIncludeUtils;
import com.bytedance.pangrowthsdk.luckycat.api.IPangrowthTaskTabFragment;
import com.bytedance.pangrowthsdk.luckycat.api.MonitorHelper;
import com.bytedance.pangrowthsdk.luckycat.api.RedPackageSDK;
import com.bytedance.pangrowthsdk.luckycat.api.basic.log.ILogService;
import com.bytedance.pangrowthsdk.luckycat.api.basic.login.IAccountService;
import com.bytedance.pangrowthsdk.luckycat.api.basic.login.IRedLoginCallback;
import com.bytedance.pangrowthsdk.luckycat.api.mode.DpSDKClickType;
import com.bytedance.pangrowthsdk.luckycat.api.mode.PangrowthAccount;
import com.bytedance.pangrowthsdk.luckycat.api.mode.PangrowthLoginType;
import com.bytedance.pangrowthsdk.luckycat.api.pendant.IRedPackagePendantClickListener;
import com.bytedance.pangrowthsdk.luckycat.api.pendant.IRedPackagePendantView;
import com.bytedance.pangrowthsdk.luckycat.impl.RedPackageConfig;
import com.bytedance.pangrowthsdk.luckycat.impl.RedPackageManager;
import com.bytedance.pangrowthsdk.luckycat.impl.pendant.PangrowthRedView;
import com.bytedance.pangrowthsdk.luckycat.repackage.EmptyTaskTabFragment;
import com.bytedance.pangrowthsdk.luckycat.repackage.PangrowthInitState;
import com.bytedance.sdk.dp.DPUpdate;
import com.bytedance.sdk.dp.sdk_init.DPSdkImpl;
import com.bytedance.ug.product.luckycat.api.LuckyCatToBSDK;
import com.bytedance.ug.product.luckycat.impl.config.ILuckyCatToBRedDotConfig;
import com.bytedance.ug.sdk.luckycat.api.LuckyCatSDK;
import com.bytedance.ug.sdk.luckycat.api.callback.ICpmCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardOneTimeCallback;
import com.bytedance.ug.sdk.luckycat.api.custom_task.CustomTaskManager;
import com.bytedance.ug.sdk.luckycat.api.custom_task.IUpdateOneTimeTaskCallback;
import com.bytedance.ug.sdk.luckycat.api.manager.CommonManager;
import com.bytedance.ug.sdk.luckycat.api.redpacket.RedManager;
import com.bytedance.ug.sdk.pandant.view.PendantViewSDK;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.garbevel.dkkapp.utils.AdSdkManager;

@RunWith(RobolectricTestRunner.class)
public class RewardSdkTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Collects, in call order, the content SDK's init result, init callbacks, host log and monitor
     * lines and pendant clicks; tests compare it as a whole list.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * Reset in setup to user 42, logged in and new; init copies these into the log header and the
     * new-user flag.
     */
    private final PangrowthAccount account = new PangrowthAccount();

    /** The host's login: it signs in the user at once. */
    private final IAccountService accountService = new IAccountService() {
        public boolean handleMicroGameActivityLoginResult(int requestCode, int resultCode, Intent data) { return false; }
        // Answers synchronously, so a login call has reported its account before it returns.
        public void login(Context context, Map<String, String> params, IRedLoginCallback callback) { callback.onSuccess(account); }
        public boolean login(Context context, PangrowthLoginType type, HashMap<String, Object> extras) { return true; }
    };

    /** The host's log service, heard in order. */
    private final ILogService logService = new ILogService() {
        public void onALogEvent(int priority, String tag, String label, Throwable throwable) { heard.add("log " + tag + " " + label); }
        public void onMonitorEvent(String eventName, Map<String, String> tags, Map<String, Double> values) { heard.add("monitor " + eventName + " " + tags.get("appid") + " " + values); }
        public void addUrlCommonParams(Map<String, String> params) { }
        // The interface method cannot throw the checked JSONException, so it is rethrown
        // unchecked; the "host" key is what the event-parameter assertion reads back.
        public void addApplogCommonParams(JSONObject params) {
            try {
                params.put("host", "dkk");
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    };

    /** Each test is a new process: the SDK's one-time state starts over. */
    @Before
    public void newProcess() throws Exception {
        // Reading INSTANCE forces RewardSDK's class to initialize before the state below is reset.
        RewardSDK.INSTANCE.getClass();
        // Registering per test makes RewardServiceImpl the IRewardService that ServiceLocator
        // hands out.
        ServiceLocator.instance().register(IRewardService.class, new RewardServiceImpl());
        set(RedPackageManager.class, null, "sHasInit", new java.util.concurrent.atomic.AtomicBoolean(false));
        // The static sHasInit flag (null target) is replaced by a fresh false one so init can run
        // again, and the singleton's config, function, login service and red-dot listener list are
        // nulled so nothing from an earlier test remains.
        for (String field : new String[]{"mRedConfig", "mPakcageFunction", "mLoginService", "mRedDotListeners"}) {
            set(RedPackageManager.class, RedPackageManager.getInstance(), field, null);
        }
        set(RewardManager.class, RewardManager.getInstance(), "account", null);
        PangrowthInitState.getInstance().setInnerDpInitSuccess(false);
        PangrowthInitState.getInstance().setInitEmpower(false);
        com.bytedance.pangrowthsdk.luckycat.repackage.LogServiceHolder.INSTANCE.setLogService(null);
        AppLog.events.clear();
        AppLog.eventParams.clear();
        AppLog.header.clear();
        LuckyCatSDK.received.clear();
        LuckyCatSDK.redDotData = null;
        LuckyCatSDK.redDotStarts = 0;
        CustomTaskManager.calls.clear();
        LuckyCatToBSDK.config = null;
        PendantViewSDK.taskDone = false;
        account.setUserId(42);
        account.setLogin(true);
        account.setNewUser(true);
    }

    /**
     * Sets a field of any visibility by reflection; a null target sets a static field.
     */
    private static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    private RewardConfig config(RedConfig redConfig, boolean initDp) {
        // The appId is what init must pass on to SecManager; the video config's init listener adds
        // "dp" with its result to heard.
        return new RewardConfig.Builder().appId("5204405").debug(true).initDpSDK(initDp).redConfig(redConfig)
                .videoConfig(new VideoConfig.Builder().configName("SDK_Setting_5204405.json")
                        .initListener((ok, msg) -> heard.add("dp " + ok)).build())
                .build();
    }

    private RedConfig redConfig(AbsRedPackageFunc func) {
        // Precreate true here is what the first test reads back as needPrecreate.
        return new RedConfig.Builder().accountService(accountService).redPackageFunction(func).isNeedPrecreate(true).build();
    }

    @Test
    public void initStartsTheRedPackageLayerAndTheContentSdkAppliesAWaitingAccountAndRunsOnce() {
        // The ad SDK manager is set up first and the main looper idled, so work it posts has run
        // before the reward init.
        AdSdkManager.getInstance().init(app, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The account is given before init; the assertions show that init then applies it, with
        // uid "42" in the log header and the new-user flag set.
        PangrowthSDK.updateAccount(account);
        PangrowthSDK.initEmpower(config(redConfig(null), true), app, ok -> heard.add("init " + ok));

        // The content SDK's listener reports before the init callback.
        assertEquals(Arrays.asList("dp true", "init true"), heard);
        // Red-package init runs nested inside reward init, between its start and end events.
        assertEquals(Arrays.asList("pangrowth_reward_init_start", "pangrowth_red_package_init_start",
                "pangrowth_red_package_init_end", "pangrowth_reward_init_end"), AppLog.events);
        assertTrue(RedPackageSDK.isInitEmpower());
        assertTrue(RedPackageSDK.getIsPangrowthInitInnerDp());
        assertEquals("5204405", SecManager.appId);
        assertTrue(((com.bytedance.pangrowthsdk.luckycat.repackage.WebviewConfigImpl) LuckyCatToBSDK.config.webviewConfig).needPrecreate);
        assertEquals("42", AppLog.header.get("external_uid"));
        assertTrue(LuckyCatToBSDK.newUser);
        assertSame(account, PangrowthSDK.getAccount());
        assertTrue(Arrays.asList(MonitorCrash.packages).contains("com.bytedance.pangrowthsdk"));

        List<String> results = new ArrayList<>();
        // The host's account service answers at once, so the login line is already in results.
        RedPackageSDK.login(app, Collections.emptyMap(), new IRedLoginCallback() {
            public void onSuccess(PangrowthAccount signedIn) { results.add("login " + signedIn.getUserId()); }
            public void onFailed() { results.add("failed"); }
        });
        // A second init with other settings does not call its callback, so only the login line is
        // present.
        PangrowthSDK.initEmpower(config(redConfig(null), false), app, ok -> results.add("again"));
        assertEquals(Collections.singletonList("login 42"), results);
    }

    @Test
    public void initRefusesAConfigWithoutAnAccountServiceAndCanBeRunAgain() {
        try {
            // A RedConfig without an accountService is refused with a message naming that field.
            PangrowthSDK.initEmpower(config(new RedConfig.Builder().build(), false), app, ok -> heard.add("init " + ok));
            fail();
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("accountService"));
        }
        try {
            // A null config must not end in a NullPointerException.
            RedPackageSDK.init(app, null);
        } catch (NullPointerException e) {
            fail("a missing red-package config is refused, not dereferenced");
        }
        // The refused attempts leave init open, so it now succeeds; with initDpSDK false there is
        // no "dp" entry and no inner content-SDK init.
        PangrowthSDK.initEmpower(config(redConfig(null), false), app, ok -> heard.add("init " + ok));
        assertEquals(Collections.singletonList("init true"), heard);
        assertFalse(RedPackageSDK.getIsPangrowthInitInnerDp());
    }

    @Test
    public void aHostConfigWithoutAWebviewConfigStillInitsTheRedPackageLayer() {
        // No setWebviewConfig call here, so init must still finish and use a config whose
        // needPrecreate is false.
        RedPackageSDK.init(app, new RedPackageConfig.Builder().accountService(accountService)
                .redPackageFunction(new com.bytedance.pangrowthsdk.luckycat.api.basic.AbsRedPackageCustomFunc() { }).build());
        assertTrue(AppLog.events.contains("pangrowth_red_package_init_end"));
        assertFalse(((com.bytedance.pangrowthsdk.luckycat.repackage.WebviewConfigImpl) LuckyCatToBSDK.config.webviewConfig).needPrecreate);
    }

    @Test
    public void tasksQueriesListenersRequestsAndTheRedPacketReachTheRewardSdk() throws Exception {
        PangrowthSDK.initEmpower(config(redConfig(null), false), app, ok -> { });
        IUpdateOneTimeTaskCallback done = new IUpdateOneTimeTaskCallback() { };
        PangrowthSDK.updateOneTimeTaskDone("read", true, done);
        PangrowthSDK.updateOneTimeTaskDone("read", false, done, 3);
        PangrowthSDK.updateTaskProgress("watch", true, 30, new com.bytedance.ug.sdk.luckycat.api.custom_task.IUpdateMultiTimeTaskCallback() { });
        // Each recorded call is a list starting with its kind, then the key and arguments. The
        // call without a count is recorded with 1 as its last element, the explicit 3 also sits at
        // index 4, and progress 30 sits at index 3.
        assertEquals(Arrays.asList("done", "read", true, done, 1), CustomTaskManager.calls.get(0));
        assertEquals(3, CustomTaskManager.calls.get(1).get(4));
        assertEquals(30, CustomTaskManager.calls.get(2).get(3));

        IGetRewardOneTimeCallback reward = new IGetRewardOneTimeCallback() { };
        ICpmCallback cpm = new ICpmCallback() { };
        PangrowthSDK.queryCurrentReward(reward);
        PangrowthSDK.registerCpmListener(cpm);
        assertSame(reward, LuckyCatSDK.received.get("queryCurrentReward"));
        assertSame(cpm, LuckyCatSDK.received.get("cpm"));
        // Unregistering takes no argument and clears the stored CPM listener.
        PangrowthSDK.unRegisterCpmListener();
        assertNull(LuckyCatSDK.received.get("cpm"));

        JSONObject data = new JSONObject().put("k", 1);
        PangrowthSDK.requestCommon("task/list", data, new com.bytedance.ug.sdk.luckycat.api.callback.IRequestCommonCallback() { });
        assertEquals("task/list", CommonManager.lastRequestType);
        assertSame(data, CommonManager.lastRequestData);
        PangrowthSDK.tryShowRedPacket(app, null);
        assertSame(app, RedManager.lastContext);

        // Stays true until initTTWebView has run once.
        assertTrue(PangrowthSDK.needInitTTWebViewIndependent(app));
        PangrowthSDK.initTTWebView(app, "did");
        assertFalse(PangrowthSDK.needInitTTWebViewIndependent(app));
        assertEquals(LuckyCatSDK.VERSION_NAME, RewardSDK.INSTANCE.getRewardVersion());
        com.bytedance.ug.sdk.luckycat.api.model.SchemaModel page = new com.bytedance.ug.sdk.luckycat.api.model.SchemaModel();
        RewardSDK.INSTANCE.goReward(app, page, new com.bytedance.ug.sdk.luckycat.api.callback.IGoRewardCallback() { });
        assertSame(page, LuckyCatSDK.received.get("goReward"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The entrance object keeps the task key it was created for.
        assertEquals("sign_in", ((com.bytedance.ug.sdk.luckycat.impl.view.TaskEntranceFactory.Entrance) RewardSDK.INSTANCE.getTaskEntrance(activity, "sign_in")).taskKey);
    }

    @Test
    public void theTaskTabIsTheRewardSdksPageOrASayingPageWithoutIt() throws Exception {
        PangrowthSDK.initEmpower(config(redConfig(null), false), app, ok -> { });
        IPangrowthTaskTabFragment tab = PangrowthSDK.getFragment();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so isAdded is true at once.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab.getFragment()).commitNow();
        assertTrue(tab.getFragment().isAdded());

        Field status = SDKIncludeUtils.class.getDeclaredField("partnerLuckycatSDKStatus");
        status.setAccessible(true);
        // With the static status forced to EXCLUDE_STATUS, getFragment falls back to
        // EmptyTaskTabFragment, whose view is a TextView with a fixed message.
        status.set(null, SDKIncludeStatus.EXCLUDE_STATUS);
        try {
            IPangrowthTaskTabFragment empty = RedPackageSDK.getFragment();
            assertTrue(empty instanceof EmptyTaskTabFragment);
            activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, empty.getFragment()).commitNow();
            assertEquals("default impl not found luckycat", ((TextView) empty.getFragment().getView()).getText().toString());
        } finally {
            // Restoring NONE in finally keeps the forced status from reaching later tests.
            status.set(null, SDKIncludeStatus.NONE);
        }
    }

    @Test
    public void redDotListenersHearTheCurrentDotAtOnceAndEveryUpdateUntilUnregistered() {
        List<Object> first = new ArrayList<>();
        List<Object> second = new ArrayList<>();
        ILuckyCatToBRedDotConfig one = first::add;
        ILuckyCatToBRedDotConfig two = second::add;
        // The first registration starts red-dot updates once; redDotData is still null, so this
        // listener hears nothing yet.
        RewardSDK.INSTANCE.registerRedDotListener(one);
        assertEquals(1, LuckyCatSDK.redDotStarts);
        LuckyCatSDK.redDotData = "dot 1";
        // A listener registered while a dot is known hears it at once.
        RewardSDK.INSTANCE.registerRedDotListener(two);
        assertEquals(Collections.singletonList("dot 1"), second);

        // Listeners registered before init still get the dots that init's redDotConfig delivers.
        PangrowthSDK.initEmpower(config(redConfig(null), false), app, ok -> { });
        LuckyCatToBSDK.config.redDotConfig.updateRedDot("dot 2");
        // unregisterTaskRewardListener removes the red-dot listener one, so "dot 3" reaches only
        // two.
        RewardSDK.INSTANCE.unregisterTaskRewardListener(one);
        LuckyCatToBSDK.config.redDotConfig.updateRedDot("dot 3");
        assertEquals(Collections.singletonList("dot 2"), first);
        assertEquals(Arrays.asList("dot 1", "dot 2", "dot 3"), second);
    }

    @Test
    public void thePendantTipsItsSceneOnAnOpenClickUntilTheHostListensOrTheDayIsDone() {
        PangrowthSDK.initEmpower(config(redConfig(null), false), app, ok -> { });
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The pendant is created through a plugin activity wrapper, yet the view's context must be
        // the wrapped activity itself.
        IRedPackagePendantView pendant = RedPackageSDK.createPendantView(new PluginFragmentActivityWrapper(activity), "1011");
        PangrowthRedView view = (PangrowthRedView) pendant;
        assertSame(activity, view.getContext());
        View inner = view.getChildAt(0);
        // Without a click listener, a click shows a toast for the pendant's scene; once taskDone
        // is set, the same click shows a different text.
        inner.performClick();
        assertEquals("阅读文章，领取金币", ShadowToast.getTextOfLatestToast());
        PendantViewSDK.taskDone = true;
        inner.performClick();
        assertEquals("今日奖励已达上限，\n明日继续赚钱", ShadowToast.getTextOfLatestToast());

        pendant.setFloatListener(new IRedPackagePendantClickListener() {
            public void onFloatViewClick(boolean isLiteMode, String page) { }
            public void onClickOpen() { heard.add("open"); }
            public void onClickTitle() { }
            public boolean onClickRecommendTab() { return false; }
            public void onClickMoveTip() { }
        });
        // With a listener set, the click goes to onClickOpen and heard holds only "open", since
        // this test's init config has no content-SDK listener.
        inner.performClick();
        assertEquals(Collections.singletonList("open"), heard);
        // showBottomText writes into the inner TextView.
        pendant.showBottomText("+10");
        assertEquals("+10", ((TextView) inner).getText().toString());
    }

    @Test
    public void aSceneShowsItsPendantForTheNotifyTimeOnFocusAndDropsItOnLeave() {
        PangrowthSDK.initEmpower(config(redConfig(null), false), app, ok -> { });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        List<Boolean> timer = new ArrayList<>();
        // The controller reports its timer states into timer, and the test expects false, true,
        // false, false across the steps below.
        com.bytedance.pangrowth.dpsdk.ScenePendantController controller = new com.bytedance.pangrowth.dpsdk.ScenePendantController(timer::add);
        View pendant = new com.bytedance.pangrowth.dpsdk.RedPendantManager(controller).createPendantView(activity, 1011);
        // attach binds scene 1011 to the pendant before it is added to the layout.
        controller.attach(1011, pendant);
        root.addView(pendant);
        View inner = ((PangrowthRedView) pendant).getChildAt(0);

        // Gaining window focus shows the pendant, articleNotifyDuration plus one second of
        // main-looper time hides it, and losing focus removes it from root.
        inner.onWindowFocusChanged(true);
        assertEquals(View.VISIBLE, pendant.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(PendantViewSDK.articleNotifyDuration + 1));
        assertEquals(View.GONE, pendant.getVisibility());
        inner.onWindowFocusChanged(false);
        assertEquals(0, root.getChildCount());
        assertEquals(Arrays.asList(false, true, false, false), timer);

        LuckyCatToBSDK.goldPendant = false;
        try {
            // With goldPendant off, no pendant is made for scene 1002; finally restores the static
            // flag for later tests.
            assertNull(new com.bytedance.pangrowth.dpsdk.RedPendantManager(controller).createPendantView(activity, 1002));
        } finally {
            LuckyCatToBSDK.goldPendant = true;
        }
    }

    @Test
    public void theDrawVideoButtonOpensTheFullScreenFeedWhereBackRefreshesThenCloses() {
        AdSdkManager.getInstance().init(app, false);
        shadowOf(Looper.getMainLooper()).idle();
        PangrowthSDK.initEmpower(config(redConfig(null), false), app, ok -> { });
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, String> extras = Collections.singletonMap("from", "task");
        // The extras map itself reaches DPUpdate, and the click starts an activity whose intent is
        // reused to build the feed.
        RedPackageManager.getInstance().getPackageFunc().clickDPButton(host, DpSDKClickType.DRAW_VIDEO, extras);
        assertSame(extras, DPUpdate.extraFromLuckycat);
        Intent started = shadowOf(host).getNextStartedActivity();
        DefaultDrawVideoFullScreenActivity feed = Robolectric.buildActivity(DefaultDrawVideoFullScreenActivity.class, started).setup().get();
        // The feed hosts its fragment in draw_style1_frame.
        assertTrue(feed.getSupportFragmentManager().findFragmentById(com.bytedance.pangrowth.reward.sdk.R.id.draw_style1_frame).isAdded());
        // Four seconds of main-looper time pass before the back presses.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The first back press refreshes the feed once and keeps it open; the second closes it.
        feed.onBackPressed();
        assertEquals(1, DPSdkImpl.lastDraw().backRefreshes);
        assertFalse(feed.isFinishing());
        feed.onBackPressed();
        assertTrue(feed.isFinishing());

        // From an Activity, the micro-app link is started with the link as the intent's data; from
        // the Application context nothing is started.
        RedPackageManager.getInstance().getPackageFunc().clickMicroAppButton(host, "sslocal://microgame?app_id=1");
        assertEquals("sslocal://microgame?app_id=1", shadowOf(host).getNextStartedActivity().getDataString());
        RedPackageManager.getInstance().getPackageFunc().clickMicroAppButton(app, "sslocal://microgame?app_id=2");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withoutTheContentSdkTheFullScreenFeedStillClosesOnBack() {
        // With no init at all, the first back press already finishes the feed.
        DefaultDrawVideoFullScreenActivity feed = Robolectric.buildActivity(DefaultDrawVideoFullScreenActivity.class).setup().get();
        feed.onBackPressed();
        assertTrue(feed.isFinishing());
    }

    @Test
    public void logsEventsAndMonitorEventsGoToTheHostsLogServiceAndTheMonitor() {
        // The app id "77" is what the monitor line reports as appid, and from here on the host's
        // log service receives log and monitor events.
        RedPackageSDK.init(app, new RedPackageConfig.Builder().appId("77").logService(logService).accountService(accountService)
                .redPackageFunction(new com.bytedance.pangrowthsdk.luckycat.repackage.DefaultRedPackageFunc())
                .setWebviewConfig(new com.bytedance.pangrowthsdk.luckycat.api.basic.IWebviewConfig() {
                    public boolean isNeedPrecreate() { return false; }
                    public com.bytedance.pangrowthsdk.luckycat.api.basic.ITTWebviewV2 isTTwebview() { return null; }
                }).build());
        RedPackageSDK.onEventV3("task_done", null);
        // The event's parameters, stored at the same index as its name, carry the "host" key added
        // by the host's addApplogCommonParams.
        assertEquals("dkk", AppLog.eventParams.get(AppLog.events.indexOf("task_done")).optString("host"));
        // RewardLog prefixes the tag with "pangrowth-reward-", and a monitor event given null maps
        // reaches the host with the app id in its tags and empty values.
        RewardLog.error("apm", "boom");
        MonitorHelper.instance.monitorEvent("red_init", null, null);
        assertEquals(Arrays.asList("log pangrowth-reward-apm boom", "monitor red_init 77 {}"), heard);

        // After initMonitorSdk, monitorEvent2 is recorded with the event name first in the monitor
        // instance kept under "APM_AID_PLACEHOLDER".
        ApmHelper.initMonitorSdk(app, 77);
        ApmHelper.monitorEvent2("reward_show", Collections.singletonMap("scene", "1"), null);
        assertEquals("reward_show", SDKMonitorUtils.getInstance("APM_AID_PLACEHOLDER").events.get(0).get(0));
    }
}
