/*
 * Drives the news detail activity under Robolectric the way a host would, then checks what the
 * user sees and what the host listener hears. Each test builds a NewsDetailFeed and passes it to
 * DPNewsDetailActivity.start. It then takes the intent the application recorded and builds the
 * activity from it, idling the main looper so posted work has run before any assertion. The shared
 * heard list collects callbacks from the feed's listener and from the static
 * LuckInfo.sNewsListener hook, so assertions check both which events fire and their order. The SDK
 * is initialized, and its startup work drained, before every test.
 */
package com.bytedance.sdk.dp.host.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.garbevel.dkkapp.utils.AdSdkManager;
import com.bytedance.sdk.dp.DPPageState;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPNewsListener;
import com.bytedance.sdk.dp.core.LuckInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.bunewsdetail.DPNewsStatusView;
import com.bytedance.sdk.dp.host.core.bunewsdetail.NewsDetailFeed;
import com.bytedance.sdk.dp.host.core.privacy.DPPrivacySettingActivity;
import com.bytedance.sdk.dp.internal.event.EventBus;
import com.bytedance.sdk.dp.internal.model.AuthorInfo;
import com.bytedance.sdk.dp.internal.report.ReportWidgetBuilder;
import com.bytedance.sdk.dp.internal.task.ActivityTask;
import com.bytedance.sdk.dp.proguard.events.LuckTaskEvent;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance per test, so the list starts empty each time; tests clear it
     * midway when only later events matter.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * Turns each callback into a string: page state names as is, the exit-once callback as a fixed
     * word, report results with their outcome flag. One list can then show both lifecycle order
     * and report outcome.
     */
    private final IDPNewsListener listener = new IDPNewsListener() {
        @Override
        public void onDPPageStateChanged(DPPageState state) { heard.add(state.name()); }
        @Override
        public void onDPNewsDetailExitOnce(Map<String, Object> map) { heard.add("exit once"); }
        @Override
        public void onDPReportResult(boolean ok, Map<String, Object> map) { heard.add("report " + ok); }
    };

    @Before
    public void startSdk() {
        AdSdkManager.getInstance().init(app, false);
        // Drains tasks that init posted to the main looper, so the SDK has finished starting
        // before a page opens.
        shadowOf(Looper.getMainLooper()).idle();
        // The hook is static, so it is replaced in every test to write into this instance's list;
        // the back-press assertion expects exactly this word.
        LuckInfo.sNewsListener = () -> heard.add("exit");
    }

    private NewsDetailFeed feed(AuthorInfo detail) {
        NewsDetailFeed feed = new NewsDetailFeed();
        feed.detail = detail;
        // The privacy-settings intent is later expected to carry this same category.
        feed.category = "news_hot";
        feed.newsParams = DPWidgetNewsParams.obtain().listener(listener);
        return feed;
    }

    /**
     * Starting does not launch anything under Robolectric; it records an intent.
     * getNextStartedActivity pops that intent, so each call consumes exactly one recorded start.
     * setup runs create, start and resume, and the idle lets posted work land, which is why the
     * lifecycle states are already in heard when this returns.
     */
    private DPNewsDetailActivity open(NewsDetailFeed feed) {
        DPNewsDetailActivity.start(feed);
        Intent started = shadowOf(app).getNextStartedActivity();
        DPNewsDetailActivity page = Robolectric.buildActivity(DPNewsDetailActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * Opens the more menu and clicks the menu view tagged with the given item. The assertions
     * require the menu to show on opening and to close once an item is chosen, so every pick
     * starts from a closed menu.
     */
    private static void pick(DPNewsDetailActivity page, String item) {
        page.findViewById(R.id.ttdp_news_detail_more).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        menu.getWindow().getDecorView().findViewWithTag(item).performClick();
        assertFalse(menu.isShowing());
    }

    @Test
    public void anArticleShowsItsPageAndItsMenuCopiesTheLinkReportsAndOpensPrivacySettings() {
        AuthorInfo article = new AuthorInfo(null);
        article.sourceUrl = "https://news.example/a/1";
        article.groupId = 7;
        DPNewsDetailActivity page = open(feed(article));
        // For a normal article the fragment in the detail frame is a TextView carrying the article
        // label; the push test expects the video label instead.
        assertEquals("文章", ((TextView) page.getSupportFragmentManager().findFragmentById(R.id.ttdp_news_detail_frame).getView()).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ttdp_news_detail_more).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ttdp_news_detail_close).getVisibility());
        // Exactly these three states, in this order, means nothing else reached the listener while
        // the page opened.
        assertEquals(List.of("ON_CREATE", "ON_START", "ON_RESUME"), heard);

        pick(page, "copy_link");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the article's sourceUrl, unchanged.
        assertEquals("https://news.example/a/1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());

        pick(page, "report");
        Intent report = shadowOf(app).getNextStartedActivity();
        // The report choice starts the report page, which is built from its recorded intent to
        // reach the form fragment.
        DPReportActivity form = Robolectric.buildActivity(DPReportActivity.class, report).setup().get();
        ReportWidgetBuilder.ReportFragment sent = (ReportWidgetBuilder.ReportFragment) form.getSupportFragmentManager().findFragmentById(R.id.ttdp_container);
        // The form receives the very article the feed was opened with.
        assertEquals(article, sent.params.getDetail());
        // Calling the form's listener by hand stands in for a finished report; the page must then
        // show a toast and forward the result to the feed listener.
        sent.params.listener.onReportResult(true, new HashMap<>());
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertTrue(heard.contains("report true"));

        pick(page, "privacy_setting");
        Intent privacy = shadowOf(app).getNextStartedActivity();
        assertEquals(DPPrivacySettingActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("news_hot", privacy.getStringExtra("category"));

        // Posting the event runs the task at once: the assertion follows the post with no looper
        // idle in between.
        List<String> ran = new ArrayList<>();
        ActivityTask task = new ActivityTask() {
            public void execute(Activity activity) { ran.add("luck task"); }
        };
        EventBus.getInstance().post(new LuckTaskEvent(task));
        assertEquals(List.of("luck task"), ran);

        // Cleared so that only what the back press causes is checked; the exact list shows it
        // fires the LuckInfo hook, not the feed listener's exit-once callback.
        heard.clear();
        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertEquals(List.of("exit"), heard);
    }

    @Test
    public void aPushLoadsItsDetailFirstAndShowsAnErrorWhenThereIsNone() {
        // A push feed has no detail of its own; the page uses pushDetail, here marked as a video.
        NewsDetailFeed push = feed(null);
        push.fromPush = true;
        push.pushDetail = new AuthorInfo(null);
        push.pushDetail.video = true;
        // Replaces the feed's listener with one that only answers for the secondary view, so
        // lifecycle states are no longer recorded in this part of the test.
        push.newsParams.listener(new IDPNewsListener() {
            @Override
            public View onDPOtherView(com.bytedance.sdk.dp.DPSecondaryPageType type, Map<String, Object> map) {
                heard.add("other view");
                return new View(app);
            }
        });
        DPNewsDetailActivity page = open(push);
        assertEquals(1, heard.stream().filter("other view"::equals).count()); // the host's view is asked for once
        assertEquals("视频", ((TextView) page.getSupportFragmentManager().findFragmentById(R.id.ttdp_news_detail_frame).getView()).getText().toString());
        // A video opened from a push hides the more button, the reverse of the article case.
        assertEquals(View.GONE, page.findViewById(R.id.ttdp_news_detail_more).getVisibility());
        // The page writes this origin back into the feed it was given.
        assertEquals("push_vid", push.from);

        // A push with neither a detail nor a pushDetail has nothing to load, so the page must fall
        // back to its error state.
        NewsDetailFeed missing = feed(null);
        missing.fromPush = true;
        // The controller is kept so the same activity can later be paused, stopped and destroyed.
        org.robolectric.android.controller.ActivityController<DPNewsDetailActivity> controller;
        DPNewsDetailActivity.start(missing);
        controller = Robolectric.buildActivity(DPNewsDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        DPNewsStatusView status = controller.get().findViewById(R.id.ttdp_news_detail_status_view);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals("内容加载失败，请稍后重试", ((TextView) status.getErrorView()).getText().toString());
        // In the error state the close button is shown, where a normal article hides it.
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.ttdp_news_detail_close).getVisibility());
        heard.clear();
        // Tearing the page down, rather than pressing back, reports through the feed listener's
        // exit-once callback.
        controller.pause().stop().destroy();
        assertTrue(heard.contains("exit once"));

        // An activity built with no intent extras has no feed and finishes during create.
        DPNewsDetailActivity none = Robolectric.buildActivity(DPNewsDetailActivity.class).create().get();
        assertTrue(none.isFinishing());
    }
}
