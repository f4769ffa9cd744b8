/*
 * Checks three host pages that take their arguments through static start or launch methods: the
 * report page, the user home page and the author page. Each test calls the static method, then
 * uses next to pop the recorded intent, assert its target class and build the activity through
 * setup. It then inspects the fragment the page placed in its container. Pages built with no
 * intent, or started with unusable data, are expected to finish at once.
 */
package com.bytedance.sdk.dp.host.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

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

import cn.garbevel.dkkapp.utils.AdSdkManager;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.base.BaseWidget;
import com.bytedance.sdk.dp.internal.report.ReportParams;
import com.bytedance.sdk.dp.internal.report.ReportWidgetBuilder;
import com.bytedance.sdk.dp.proguard.profile.ProfileFragmentProvider;

@RunWith(RobolectricTestRunner.class)
public class ReportAndProfileTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startSdk() {
        AdSdkManager.getInstance().init(app, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pops the next recorded start, fails unless it targets the given class, and runs the activity
     * through create, start and resume.
     */
    private <T extends Activity> T next(Class<T> type) {
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /**
     * Returns whatever fragment currently sits in the given container of the activity.
     */
    private static Fragment shown(AppCompatActivity activity, int container) {
        return activity.getSupportFragmentManager().findFragmentById(container);
    }

    @Test
    public void theReportPageHandsTheResultToItsCallerAndCloses() throws Exception {
        // pendingReport is a private static field of DPReportActivity; clearing it by reflection
        // leaves no staged report, so a page built without start must finish at once.
        java.lang.reflect.Field staged = DPReportActivity.class.getDeclaredField("pendingReport");
        staged.setAccessible(true);
        staged.set(null, null); // a new process
        assertTrue(Robolectric.buildActivity(DPReportActivity.class).setup().get().isFinishing());

        List<String> heard = new ArrayList<>();
        // Every listener callback is recorded, so the test can tell which of the two pages'
        // listeners fired and in what order.
        ReportParams report = ReportParams.obtain().setType(2).setCategory("news").setListener(new ReportParams.Listener() {
            public void onReportResult(boolean ok, Map<String, Object> extra) { heard.add("result " + ok); }
            public void onWidgetAttached(BaseWidget widget) { heard.add("attached"); }
            public void onWidgetDetached(BaseWidget widget) { heard.add("detached"); }
        });
        DPReportActivity.start(report);
        DPReportActivity page = next(DPReportActivity.class);
        ReportWidgetBuilder.ReportFragment form = (ReportWidgetBuilder.ReportFragment) shown(page, R.id.ttdp_container);
        // The form holds a different ReportParams object from the one passed to start, but keeps
        // its settings.
        assertNotSame(report, form.params);
        // The dim amount the form receives is zero.
        assertEquals(0f, form.params.dimAmount, 0f);
        // A second start before the first page reports replaces what is staged for the next page,
        // while the first page is still open.
        DPReportActivity.start(ReportParams.obtain().setListener(new ReportParams.Listener() {
            public void onReportResult(boolean ok, Map<String, Object> extra) { heard.add("other result"); }
            public void onWidgetAttached(BaseWidget widget) { }
            public void onWidgetDetached(BaseWidget widget) { }
        }));
        DPReportActivity again = next(DPReportActivity.class);
        // The result reaches the first caller's listener, not the one staged later: the list holds
        // its attach and result and no entry from the other listener. The first page then
        // finishes.
        form.params.listener.onReportResult(true, new HashMap<>());
        assertEquals(List.of("attached", "result true"), heard);
        assertTrue(page.isFinishing());

        // The close view finishes the second page on its own.
        again.findViewById(R.id.ttdp_close).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void theUserHomePageOpensTheProfileWithTheDrawFeedsListenerOnce() {
        IDPDrawListener listener = new IDPDrawListener() {
        };
        // Map.of gives an immutable map, so it is copied into a HashMap before being passed to
        // launch.
        HashMap<String, Object> common = new HashMap<>(Map.of("category", "hotsoon"));
        // Launching with draw params must hand that listener and the luck-view flag to the profile
        // fragment, along with the common params.
        DPHomePageActivity.launch(common, DPWidgetDrawParams.obtain().listener(listener).setDisableLuckView(true));
        DPHomePageActivity page = next(DPHomePageActivity.class);
        ProfileFragmentProvider.ProfileFragment profile = (ProfileFragmentProvider.ProfileFragment) shown(page, R.id.ttdp_fragment_container);
        // Launched with draw params, the fragment records this fixed origin.
        assertEquals("fromDrawFragment", profile.from);
        assertSame(listener, profile.params.mIDPDrawListener);
        assertTrue(profile.params.mDisableLuckView);
        assertEquals(common, profile.commonParams);

        // Built without an intent, the page still shows a profile fragment, with no listener, the
        // luck view not disabled and a different fixed origin.
        ProfileFragmentProvider.ProfileFragment plain = (ProfileFragmentProvider.ProfileFragment) shown(
                Robolectric.buildActivity(DPHomePageActivity.class).setup().get(), R.id.ttdp_fragment_container);
        assertNull(plain.params.mIDPDrawListener);
        assertFalse(plain.params.mDisableLuckView);
        assertEquals("profile", plain.from);
    }

    @Test
    public void theAuthorPageNeedsAnAuthorIdAndTakesTheCardFromTheItemWhenNoneIsGiven() {
        com.bytedance.sdk.dp.internal.model.AuthorCard card = new com.bytedance.sdk.dp.internal.model.AuthorCard("author-9");
        com.bytedance.sdk.dp.proguard.author.AuthorCallback callback = new com.bytedance.sdk.dp.proguard.author.AuthorCallback();
        // No card is passed directly, so the page must take the card held by the AuthorInfo item.
        DPAuthor2Activity.start(new com.bytedance.sdk.dp.internal.model.AuthorInfo(card), null, "feed", "title", callback, Map.of("k", "v"));
        com.bytedance.sdk.dp.proguard.author.AuthorFragmentFactory.AuthorFragment author =
                (com.bytedance.sdk.dp.proguard.author.AuthorFragmentFactory.AuthorFragment) shown(next(DPAuthor2Activity.class), R.id.ttdp_author2_frame);
        assertSame(card, author.card);
        assertSame(callback, author.callback);
        // The fragment's title is the third start argument, not the fifth.
        assertEquals("feed", author.title);

        // With no intent there is no author to show, so the page finishes.
        assertTrue(Robolectric.buildActivity(DPAuthor2Activity.class).setup().get().isFinishing());
        // A null item with a card built from an empty id also finishes right after start.
        DPAuthor2Activity.start(null, new com.bytedance.sdk.dp.internal.model.AuthorCard(""), "feed", "title", callback, null);
        assertTrue(next(DPAuthor2Activity.class).isFinishing());
    }
}
