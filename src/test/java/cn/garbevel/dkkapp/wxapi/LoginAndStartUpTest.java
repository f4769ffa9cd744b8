/*
 * Runs the app's main screen against the shared test backend to check WeChat login, the privacy
 * prompt, the update check and the start-up config. A WeChat sign-in is simulated by launching
 * WXEntryActivity with the intent wechatReply builds, so no WeChat client is needed. home builds
 * MainActivity between two settle calls, so requests made at start-up have answered before the
 * assertions run. Tests that change the published version restore it in finally, because the
 * backend lives for the whole run.
 */
package cn.garbevel.dkkapp.wxapi;

import static cn.garbevel.dkkapp.testing.TestServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.garbevel.dkkapp.R;
import cn.garbevel.dkkapp.main.MainActivity;
import cn.garbevel.dkkapp.me.user.UserSession;
import cn.garbevel.dkkapp.testing.TestServer;
import cn.garbevel.dkkapp.widget.XngWebViewActivity;
import cn.garbevel.dkkapp.widget.dialog.PrivacyDialog;
import cn.garbevel.dkkapp.widget.dialog.UpdateDialog;
import cn.garbevel.dkkapp.widget.dialog.WeChatLoginDialog;
import lib.base.data.config.AbConfigReader;

@RunWith(RobolectricTestRunner.class)
public class LoginAndStartUpTest {

    /** What WeChat sends back after the user authorised the app: a SendAuth reply with a code. */
    static Intent wechatReply(String code) {
        // errCode 0 marks success; code is passed through unchanged, including the empty string
        // one test uses.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        int sdkVersion = 0x27000D00;
        // The content, version and package passed to the checksum helper are the same values put
        // in the extras, so changing one means changing both.
        Intent intent = new Intent().putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SENDAUTH);
        return intent;
    }

    private MainActivity home() {
        // Lets earlier requests answer before the activity is built.
        settle();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        settle();
        return activity;
    }

    @Test
    public void wechatReplyLogsInAndTheSessionIsSaved() {
        MainActivity activity = home();
        // Tapping withdraw while logged out shows the WeChat login dialog.
        activity.findViewById(R.id.tv_withdraw).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof WeChatLoginDialog);
        long deviceMid = UserSession.getMid();
        List<String> states = new ArrayList<>();
        LiveEventBus.get("refreshUserStates", String.class).observeForever(states::add);

        ActivityController<WXEntryActivity> reply = Robolectric.buildActivity(WXEntryActivity.class, wechatReply("wx-code-1")).setup();
        settle();
        assertTrue(UserSession.isLogin());
        // Logging in keeps the mid the device already had.
        assertEquals(deviceMid, UserSession.getMid());
        // Exactly one refreshUserStates event, "wx", is posted.
        assertEquals(List.of("wx"), states);
        assertTrue(reply.get().isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        activity.findViewById(R.id.tv_withdraw).performClick(); // the withdraw tab's header shows the user
        settle();
        assertEquals("微信用户" + deviceMid, ((TextView) activity.findViewById(R.id.tv_mid)).getText().toString());
    }

    @Test
    public void anEmptyAuthCodeIsReportedAndTheReplyPageCloses() {
        home();
        // No settle is needed: the toast and the finish are already in place when setup returns.
        ActivityController<WXEntryActivity> reply = Robolectric.buildActivity(WXEntryActivity.class, wechatReply("")).setup();
        assertEquals("获取微信授权失败，请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(reply.get().isFinishing());
        assertFalse(UserSession.isLogin());
    }

    @Test
    public void privacyDialogAtTheFirstStartWithBothLinks() {
        MainActivity activity = home();
        // ShadowDialog keeps every dialog shown in the test, so the privacy dialog is picked out
        // by type.
        PrivacyDialog privacy = (PrivacyDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PrivacyDialog).findFirst().get();
        TextView content = privacy.findViewById(R.id.tv_content);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.getText().length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // The second of the two links opens the privacy page in XngWebViewActivity.
        links[1].onClick(content);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(XngWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://protocol.app.example/protocol/privacy.html", page.getStringExtra("url"));

        privacy.findViewById(R.id.btn_sure).performClick();
        assertTrue(AbConfigReader.getBoolean("privacy_agreed"));
        MainActivity again = home();
        // The list still holds only one privacy dialog, so the second start showed none after
        // consent.
        assertTrue(ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PrivacyDialog).count() == 1);
        assertFalse(again.isFinishing());
    }

    @Test
    public void refusingThePrivacyPolicyClosesTheApp() {
        MainActivity activity = home();
        Dialog privacy = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PrivacyDialog).findFirst().get();
        privacy.findViewById(R.id.btn_cancel).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(AbConfigReader.getBoolean("privacy_agreed"));
    }

    @Test
    public void updateCheckOffersANewerVersionAndDownloadsIt() {
        // The backend now publishes version 2, so the app sees a newer one; the finally block puts
        // back 1, 1 for the other tests.
        TestServer.get().publishVersion(2, 1);
        try {
            MainActivity activity = home();
            UpdateDialog update = (UpdateDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UpdateDialog).findFirst().get();
            assertEquals("发现新版本", ((TextView) update.findViewById(R.id.tv_update_title)).getText().toString());
            update.findViewById(R.id.btn_cancel).performClick();
            assertFalse(update.isShowing());
            settle(); // the package downloads, then the installer opens
            // The installer intent is started from the application, not the activity, so the
            // application's shadow is queried.
            Intent install = shadowOf(activity.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("content", install.getData().getScheme());
            try (android.database.Cursor apk = activity.getContentResolver().query(install.getData(), null, null, null, null)) {
                assertTrue(apk.moveToFirst()); // the provider hands out the downloaded package
                assertEquals("app-2.apk", apk.getString(apk.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME)));
                // The package the provider hands out is exactly as long as this text.
                assertEquals("PK package of /download/app-2.apk".length(), apk.getLong(apk.getColumnIndex(android.provider.OpenableColumns.SIZE)));
            }
        } finally {
            TestServer.get().publishVersion(1, 1);
        }
    }

    @Test
    public void aForcedUpdateCannotBeClosedAndNoUpdateShowsNothing() {
        // With 3, 3 published, the update dialog ignores its close icon and stays up.
        TestServer.get().publishVersion(3, 3);
        try {
            home();
            UpdateDialog update = (UpdateDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UpdateDialog).findFirst().get();
            update.findViewById(R.id.iv_update_close).performClick();
            assertTrue(update.isShowing());
        } finally {
            TestServer.get().publishVersion(1, 1);
        }
        // Clears the dialogs recorded so far, so the check below sees only those from the second
        // start, after version 1 is restored.
        ShadowDialog.reset();
        home();
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof UpdateDialog));
    }

    @Test
    public void startUpConfigSwitchesTheHomeScreenAndLoggedInUsersGetTheirData() {
        // Waits for the start-up config, then reads the values it stored.
        settle();
        assertTrue(AbConfigReader.getBoolean("base_is_open_ad"));
        assertEquals("reward_unit_a", AbConfigReader.getString("gromor_reward_id"));
        assertEquals(3, AbConfigReader.getInt("base_force_count"));
        assertEquals("true", cn.xngapp.lib.collect.CollectGlobals.isNewUser);

        // Logging in before home means the screen is built for a logged-in user, whose nickname
        // the config now holds.
        Robolectric.buildActivity(WXEntryActivity.class, wechatReply("wx-code-2")).setup();
        settle();
        MainActivity activity = home();
        assertEquals("微信用户" + UserSession.getMid(), AbConfigReader.getString("userinfo_nick"));
        assertEquals(View_VISIBLE, activity.findViewById(R.id.con_lottery).getVisibility());
    }

    @Test
    public void aFirstStartTakesTheConfigThatArrivesAfterTheHomeScreen() {
        // Only create runs, so the screen is built from whatever config was present before the
        // backend answered.
        ActivityController<MainActivity> launch = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity first = launch.get();
        assertEquals(android.view.View.GONE, first.findViewById(R.id.rel_top).getVisibility()); // built before the config answered
        launch.start().resume().visible();
        // When the config arrives the activity is recreated, so launch.get() is read again on
        // every poll rather than kept.
        TestServer.await(() -> launch.get().findViewById(R.id.rel_top).getVisibility() == View_VISIBLE);
        settle();
        MainActivity activity = launch.get();
        // Confirms that the screen now showing is a new instance.
        assertTrue(activity != first);
        assertEquals(View_VISIBLE, activity.findViewById(R.id.tv_task).getVisibility());
        assertEquals(View_VISIBLE, activity.findViewById(R.id.iv_Box).getVisibility());
        assertEquals("0/10", ((TextView) activity.findViewById(R.id.tv_answer_progress)).getText().toString());
        // A fresh device shows 0/10 answers and needs 0.30元 more to withdraw 0.3元.
        assertEquals("再赚0.30元\n可提现0.3元", ((TextView) activity.findViewById(R.id.tv_needMoney)).getText().toString());
        List<androidx.fragment.app.Fragment> pages = activity.getSupportFragmentManager().getFragments();
        assertEquals(3, pages.size()); // home, tasks and withdraw
        assertTrue(pages.get(1) instanceof cn.garbevel.dkkapp.discover.fragments.TaskFragment);
    }

    /**
     * Short alias used by the assertions above.
     */
    private static final int View_VISIBLE = android.view.View.VISIBLE;
}
