/*
 * Robolectric tests of DPRefreshLayout's pull-to-refresh and load-more, driven by synthetic drags
 * and by calling its nested-scrolling methods as a child list would. The refresh and load-more
 * listeners append "refresh" or "more" to a list. After each gesture the main looper is advanced
 * so spring-back animations finish. setRefreshing(false) ends a refresh before the next gesture,
 * because a layout still refreshing refuses new nested scrolls.
 */
package com.bytedance.sdk.dp.host.core.view.refresh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RefreshLayoutTest {
    /**
     * Produces one DOWN, ten MOVEs in equal steps 10 ms apart and an UP 120 ms after the start,
     * then runs one second of looper time. For 100 to 250 the moves land at 115, 130 and so on up
     * to 250.
     */
    private static void drag(DPRefreshLayout layout, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aLongPullRefreshesOnceAndAShortOneSpringsBackThenLoadingMoreWorksTheSameWay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DPRefreshLayout layout = new DPRefreshLayout(activity, null);
        layout.addView(new View(activity));
        activity.setContentView(layout);
        shadowOf(Looper.getMainLooper()).idle();
        // The layout is expected to add its own header and footer, so one content child becomes
        // three children once the looper has run.
        assertEquals("the header and footer stand beside the content", 3, layout.getChildCount());
        List<String> heard = new ArrayList<>();
        layout.setRefreshListener(() -> heard.add("refresh"));
        layout.setLoadMoreListener(() -> heard.add("more"));

        // A 150 px pull is too short: the header springs back and no refresh fires.
        drag(layout, 100, 250);
        assertEquals(List.of(), heard);
        // A 600 px pull passes the threshold and fires refresh exactly once.
        drag(layout, 100, 700);
        assertEquals(List.of("refresh"), heard);
        layout.setRefreshing(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Dragging 600 px upward triggers load-more, the mirror of the downward pull.
        drag(layout, 700, 100);
        assertEquals(List.of("refresh", "more"), heard);
    }

    @Test
    public void neitherAFastRefreshNorADetachMidAnimationLeavesTheLayoutLocked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        android.widget.FrameLayout root = new android.widget.FrameLayout(activity);
        DPRefreshLayout layout = new DPRefreshLayout(activity, null);
        layout.addView(new View(activity));
        // The fixed 400 by 1200 size makes the 1400 px drag below longer than the layout itself.
        root.addView(layout, new android.widget.FrameLayout.LayoutParams(400, 1200));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> heard = new ArrayList<>();
        layout.setRefreshListener(() -> heard.add("refresh"));
        layout.setFastRefreshEnabled(true);

        // With fast refresh on, this overlong pull from y 0 is expected not to call the listener.
        // The ordinary pull that follows must still refresh, which shows the layout was not left
        // stuck.
        drag(layout, 0, 1400);
        assertEquals(List.of(), heard);
        layout.setRefreshing(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drag(layout, 100, 700);
        assertEquals(List.of("refresh"), heard);
        layout.setRefreshing(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The layout is detached and reattached while in the refreshing state. The detach is
        // expected to clear that state, so after it settles an ordinary pull fires refresh again.
        layout.setRefreshing(true);
        root.removeView(layout);
        root.addView(layout, new android.widget.FrameLayout.LayoutParams(400, 1200));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drag(layout, 100, 700);
        assertEquals(List.of("refresh", "refresh"), heard);
    }

    @Test
    public void aNestedPullRefreshesAndAFlingToTheListEndLoadsMoreOnItsOwn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DPRefreshLayout layout = new DPRefreshLayout(activity, null);
        androidx.recyclerview.widget.RecyclerView list = new androidx.recyclerview.widget.RecyclerView(activity);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(activity));
        // Forty items of 100 px make the list much taller than the screen, so it has an end to
        // scroll to.
        list.setAdapter(new androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
            public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int type) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new android.view.ViewGroup.LayoutParams(-1, 100));
                return new androidx.recyclerview.widget.RecyclerView.ViewHolder(item) { };
            }
            public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) { }
            public int getItemCount() { return 40; }
        });
        layout.addView(list);
        activity.setContentView(layout);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> heard = new ArrayList<>();
        layout.setRefreshListener(() -> heard.add("refresh"));
        layout.setLoadMoreListener(() -> heard.add("more"));

        // Nested scrolling is driven by hand, as RecyclerView would do it. A vertical start is
        // accepted, then twelve unconsumed scrolls of -50 px report 600 px past the top, which the
        // layout turns into a pull.
        assertEquals(true, layout.onStartNestedScroll(list, list, View.SCROLL_AXIS_VERTICAL));
        layout.onNestedScrollAccepted(list, list, View.SCROLL_AXIS_VERTICAL);
        for (int i = 0; i < 12; i++) {
            layout.onNestedScroll(list, 0, 0, 0, -50);
        }
        layout.onStopNestedScroll(list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("refresh"), heard);
        // While refreshing, the layout refuses to start a new nested scroll.
        assertEquals(false, layout.onStartNestedScroll(list, list, View.SCROLL_AXIS_VERTICAL));
        layout.setRefreshing(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        layout.onNestedScrollAccepted(list, list, View.SCROLL_AXIS_VERTICAL);
        // A 30 px pre-scroll downward, followed by the list scrolling those 30 px itself, is
        // ordinary scrolling, so neither listener fires.
        layout.onNestedPreScroll(list, 0, 30, new int[2]);
        list.scrollBy(0, 30);
        layout.onStopNestedScroll(list);
        assertEquals(List.of("refresh"), heard);
        // Scrolling the list straight to its end, with no touch gesture at all, is expected to
        // trigger load-more by itself once the looper runs.
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("refresh", "more"), heard);
    }
}
