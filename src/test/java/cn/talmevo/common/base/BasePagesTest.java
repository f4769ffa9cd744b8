/*
 * Checks the app's base page classes using small subclasses that record their callbacks in calls.
 * Each subclass reuses R.layout.toast_progress_dialog and binds its progress_message view through
 * its own _ViewBinding class, because ButterKnife finds a binding by adding that suffix to the
 * target's class name. The tests check the order of the init callbacks, the TransmitModel passed
 * in the intent, the page events written to the log, and the login observer. They also check that
 * split-screen mode is refused and that the fragment's view follows its lifecycle.
 */
package cn.talmevo.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import butterknife.BindView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.garbevel.dkkapp.R;
import cn.talmevo.common.bean.TrackLoginInfo;
import cn.talmevo.common.bean.TransmitModel;
import cn.xngapp.lib.collect.EventCollector;

@RunWith(RobolectricTestRunner.class)
public class BasePagesTest {

    public static class Page extends BaseActivity {
        final List<String> calls = new ArrayList<>();
        @BindView(R.id.progress_message) TextView message;

        @Override protected int getLayoutId() { return R.layout.toast_progress_dialog; }
        /**
         * A non-null message shows that binding ran before initView.
         */
        @Override protected void initView(Bundle state) { calls.add("view:" + (message != null)); }
        @Override protected void initData(Bundle state) { calls.add("data"); }
        @Override protected String getPageName() { return "page"; }
        /**
         * Records the login flag it is handed and returns true, which the first test relies on to
         * receive the posted login event.
         */
        @Override public boolean needsLoginObserver(TrackLoginInfo info) {
            if (info != null) calls.add("login:" + info.login);
            return true;
        }
    }

    public static class FragmentPage extends BaseFragmentActivity {
        final List<String> calls = new ArrayList<>();
        @BindView(R.id.progress_message) TextView message;

        @Override protected int getLayoutId() { return R.layout.toast_progress_dialog; }
        @Override protected void initView(Bundle state) { calls.add("view:" + (message != null)); }
        /**
         * Records whether transmitModel was set, which the second test expects even though the
         * intent has no extra.
         */
        @Override protected void initData(Bundle state) { calls.add("data:" + (transmitModel != null)); }
        @Override protected String getPageName() { return "fragment_page"; }
    }

    /** What ButterKnife's generator writes for the pages above; the app's own pages ship theirs. */
    public static class Page_ViewBinding implements Unbinder {
        /**
         * ButterKnife calls this constructor by reflection, with exactly this (target, View)
         * signature.
         */
        public Page_ViewBinding(Page target, View source) {
            target.message = Utils.findRequiredViewAsType(source, R.id.progress_message, "field 'message'", TextView.class);
        }
        /**
         * Nothing to release: the binding holds no listeners.
         */
        @Override public void unbind() { }
    }

    public static class FragmentPage_ViewBinding implements Unbinder {
        public FragmentPage_ViewBinding(FragmentPage target, View source) {
            target.message = Utils.findRequiredViewAsType(source, R.id.progress_message, "field 'message'", TextView.class);
        }
        @Override public void unbind() { }
    }

    public static class Part extends BaseFragment {
        final List<String> calls = new ArrayList<>();
        @BindView(R.id.progress_message) TextView message;

        @Override protected int getLayoutId() { return R.layout.toast_progress_dialog; }
        @Override protected void initView() { calls.add("view:" + (message != null)); }
        @Override protected void initListeners(Bundle state) { calls.add("listeners"); }
        @Override protected void initData(Bundle state) { calls.add("data"); }
    }

    public static class Part_ViewBinding implements Unbinder {
        public Part_ViewBinding(Part target, View source) {
            target.message = Utils.findRequiredViewAsType(source, R.id.progress_message, "field 'message'", TextView.class);
        }
        @Override public void unbind() { }
    }

    private static List<String> collected() {
        // Returns the event messages the collector logged under its tag during the test.
        return ShadowLog.getLogsForTag(EventCollector.TAG).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void activityShowsBindsReadsTheModelTracksAndObservesLogin() {
        TransmitModel model = new TransmitModel();
        model.fromPage = "home";
        // transmit_model is the extra from which the base activity reads the model.
        Intent intent = new Intent().putExtra("transmit_model", model);
        ActivityController<Page> controller = Robolectric.buildActivity(Page.class, intent).setup();
        Page page = controller.get();
        // Binding comes before initView, and initView before initData.
        assertEquals(List.of("view:true", "data"), page.calls);
        assertEquals("home", page.transmitModel.fromPage);
        assertTrue(collected().stream().anyMatch(l -> l.startsWith("launch ") && l.contains("page=page")));
        assertTrue(collected().stream().anyMatch(l -> l.startsWith("enter_page ")));

        TrackLoginInfo login = new TrackLoginInfo();
        login.login = true;
        LiveEventBus.get(page.getLoginEventKey(), TrackLoginInfo.class).post(login);
        // LiveEventBus delivers through the main looper, so the looper is idled before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.calls.contains("login:true"));

        // Pausing writes the leave_page event.
        controller.pause();
        assertTrue(collected().stream().anyMatch(l -> l.startsWith("leave_page ")));
    }

    @Test
    public void fragmentActivityRunsDataBeforeViewAndRefusesSplitScreen() {
        FragmentPage page = Robolectric.buildActivity(FragmentPage.class).setup().get();
        // Unlike BaseActivity, initData runs before initView here.
        assertEquals(List.of("data:true", "view:true"), page.calls);

        ActivityController<FragmentPage> split = Robolectric.buildActivity(FragmentPage.class);
        // Multi-window mode is set before create, so the base class already sees it while
        // creating.
        shadowOf(split.get()).setInMultiWindowMode(true);
        split.create();
        assertTrue(split.get().isFinishing());
        // The page is refused before either init callback runs.
        assertTrue(split.get().calls.isEmpty());
        assertEquals("暂不支持分屏模式", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fragmentShowsAndBindsItsLayout() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Part part = new Part();
        // commitNow creates the fragment's view synchronously, so the view exists on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, part).commitNow();
        assertNotNull(part.getView().findViewById(R.id.progress_message));
        assertEquals(List.of("view:true", "listeners", "data"), part.calls);
        host.getSupportFragmentManager().beginTransaction().remove(part).commitNow();
        // Removing the fragment destroys its view.
        assertNull(part.getView());
    }
}
