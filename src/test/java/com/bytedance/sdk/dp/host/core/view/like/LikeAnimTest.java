/*
 * Robolectric tests of the like widgets: DPLikeAnimLayout, which answers a double tap by adding a
 * floating like view at the touch point, and DPLikeButton, which toggles a liked state through a
 * LikeListener. Each test drives the views with synthetic taps or clicks and records callbacks in
 * a list. It then advances the main looper's clock so animations run to their end before it checks
 * children, pooled views or the icon drawable.
 */
package com.bytedance.sdk.dp.host.core.view.like;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LikeAnimTest {
    /**
     * Sends a DOWN and an UP at the same point and time, which makes one complete tap; two calls
     * in a row make the double tap the layout reacts to.
     */
    private static void tap(DPLikeAnimLayout layout, float x, float y) {
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void aDoubleTapStartsLikesAtTheTouchThatFloatAwayAndArePooled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DPLikeAnimLayout layout = new DPLikeAnimLayout(activity);
        activity.setContentView(layout);
        List<String> heard = new ArrayList<>();
        layout.setCallback(new DPLikeAnimLayout.LikeAnimCallback() {
            public void onAnimStart() { heard.add("start"); }
            public void onAnimEnd() { heard.add("end"); }
            public void onAnimCancel() { heard.add("cancel"); }
        });
        tap(layout, 200, 400);
        // A single tap only arms double-tap detection, so no like view is added yet.
        assertEquals(0, layout.getChildCount());
        tap(layout, 200, 400);
        assertEquals(1, layout.getChildCount());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layout.getChildAt(0).getLayoutParams();
        // Placement worked through: if the like view were 120 by 120, a tap at (200, 400) would
        // give leftMargin 140 and topMargin 280. The view is centred horizontally on the finger
        // and sits just above it.
        assertEquals(200 - params.width / 2, params.leftMargin);
        assertEquals(400 - params.height, params.topMargin);
        // A single further tap right after the double tap is expected to add a second like view on
        // its own, without needing another pair.
        tap(layout, 100, 300);
        assertEquals(2, layout.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Two overlapping like views yield only one start and one end, so the callback brackets
        // the whole burst rather than each view.
        assertEquals(List.of("start", "end"), heard);
        assertEquals(0, layout.getChildCount());
        // Finished like views leave the layout but are kept in recycledViews for reuse.
        assertEquals(2, layout.recycledViews.size());

        tap(layout, 10, 10);
        tap(layout, 10, 10);
        // Disabling likes stops further taps from adding views, but the view already animating
        // stays, so the count remains one.
        layout.setLikeEnabled(false);
        tap(layout, 10, 10);
        assertEquals(1, layout.getChildCount());
        // reset is expected to stop the running animation, report cancel instead of end, and
        // remove its views at once.
        layout.reset();
        assertEquals(List.of("start", "end", "start", "cancel"), heard);
        assertEquals(0, layout.getChildCount());
    }

    @Test
    public void theLikeButtonTogglesUnlessVetoedAndShowsTheIconOfItsState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DPLikeButton button = new DPLikeButton(activity);
        activity.setContentView(button);
        android.widget.ImageView icon = button.findViewById(com.bytedance.sdk.dp.dpsdk_live.R.id.ttdp_like_btn_icon);
        android.graphics.drawable.Drawable unliked = icon.getDrawable();
        List<String> heard = new ArrayList<>();
        // A one-element array lets the anonymous listener read a value the test changes later.
        boolean[] veto = {false};
        button.setListener(new LikeListener() {
            public boolean interceptClick(DPLikeButton b) { return veto[0]; }
            public void onLiked(DPLikeButton b) { heard.add("liked"); }
            public void onUnliked(DPLikeButton b) { heard.add("unliked"); }
        });
        button.performClick();
        android.graphics.drawable.Drawable liked = icon.getDrawable();
        // A click flips the button to liked and swaps the icon for a different drawable instance.
        assertTrue(button.isLiked() && liked != unliked);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Two quick clicks toggle twice, reporting unliked then liked. The liked drawable instance
        // shown afterwards is the same one as before.
        button.performClick();
        button.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(button.isLiked());
        assertSame(liked, icon.getDrawable());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Unliking brings back the very drawable shown at the start.
        assertSame(unliked, icon.getDrawable());
        veto[0] = true;
        // When interceptClick returns true the click is swallowed: no callback is made and the
        // state does not change.
        button.performClick();
        veto[0] = false;
        button.setEnabled(false);
        // A disabled button ignores clicks as well, so heard still ends after the fourth entry.
        button.performClick();
        assertEquals(List.of("liked", "unliked", "liked", "unliked"), heard);
        // setLiked changes the state and the icon without calling the listener, so heard stays at
        // four.
        button.setLiked(true);
        assertSame(liked, icon.getDrawable());
        assertEquals(4, heard.size());
    }
}
