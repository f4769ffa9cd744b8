/*
 * Exercises single SDK views outside any page: the privacy dialog, the back chevron, the dislike
 * page, the looping banner, the author header, the like guide, the spotlight guide, the stepped
 * follow guide and the tab strip. Most tests attach the view to a bare Robolectric activity and
 * drive it with clicks, raw touch events or pager changes. They idle the main looper, sometimes
 * for a set time, so posted and delayed work runs. The two drawing tests use native graphics mode,
 * so the pixels read back from a Bitmap are what the view really painted. Tests that use the
 * privacy dialog or the dislike page first initialize AdSdkManager and drain its startup work.
 */
package com.bytedance.sdk.dp.host.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import cn.garbevel.dkkapp.utils.AdSdkManager;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.privacy.PrivacyDialog;
import com.bytedance.sdk.dp.host.core.view.DPBackView;

@RunWith(RobolectricTestRunner.class)
public class SdkViewsTest {
    @Test
    public void thePrivacyDialogConfirmsOnceAndCancelsByButtonBackOrOutside() {
        AdSdkManager.getInstance().init(RuntimeEnvironment.getApplication(), false);
        shadowOf(Looper.getMainLooper()).idle();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> heard = new ArrayList<>();
        PrivacyDialog.PrivacyListener listener = new PrivacyDialog.PrivacyListener() {
            public void onConfirm() { heard.add("confirm"); }
            public void onCancel() { heard.add("cancel"); }
        };
        PrivacyDialog dialog = new PrivacyDialog(activity, listener);
        dialog.show();
        // Confirming dismisses the dialog; the final list shows it reports only a confirm, with no
        // cancel from that dismissal.
        dialog.findViewById(R.id.ttdp_tv_settle).performClick();
        assertFalse(dialog.isShowing());
        // A fresh dialog is used for each case, so every path starts from a newly shown dialog.
        dialog = new PrivacyDialog(activity, listener);
        dialog.show();
        dialog.findViewById(R.id.ttdp_tv_cancel).performClick();
        dialog = new PrivacyDialog(activity, listener);
        dialog.show();
        // Dialog.cancel is what the platform calls on back and on a touch outside, so this one
        // call covers both; its cancel notice is delivered through a posted message, hence the
        // idle before checking.
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("confirm", "cancel", "cancel"), heard);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theBackViewDrawsALeftChevronInsideItsPadding() {
        DPBackView back = new DPBackView(RuntimeEnvironment.getApplication());
        // With 4 px of padding on every side of a 60 by 60 view, the drawing area runs from 4 to
        // 56 on both axes.
        back.setPadding(4, 4, 4, 4);
        back.measure(View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        back.layout(0, 0, 60, 60);
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        back.draw(new Canvas(bitmap));
        // The stroke is 2 dp, converted to pixels with the screen density; at density 1 it is 2
        // px.
        int stroke = Math.round(2 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density);
        // The chevron's tip sits at the left inner edge, level with the vertical middle; at
        // density 1 this samples pixel (7, 30), one pixel past the stroke width from the padding.
        int tip = bitmap.getPixel(4 + stroke + 1, 30);
        // The tip must be mostly opaque with a full red channel.
        assertTrue(Integer.toHexString(tip), Color.alpha(tip) > 0x80 && Color.red(tip) == 0xFF);
        // The right side of the middle row is empty, because the chevron opens to the left.
        assertEquals(0, Color.alpha(bitmap.getPixel(50, 30)));
        // The top of the chevron is painted at the horizontal centre, one stroke below the top
        // padding.
        assertTrue(Color.alpha(bitmap.getPixel(30, 4 + stroke)) > 0);
    }

    @Test
    public void theNoDislikePageFollowsTheArticleFontAndHandsTheChoiceOn() {
        AdSdkManager.getInstance().init(RuntimeEnvironment.getApplication(), false);
        shadowOf(Looper.getMainLooper()).idle();
        com.bytedance.sdk.dp.host.core.view.dislike.DislikeMenu menu = new com.bytedance.sdk.dp.host.core.view.dislike.DislikeMenu();
        com.bytedance.sdk.dp.host.core.view.dislike.DislikeMenu.DislikeMenuHolder holder = new com.bytedance.sdk.dp.host.core.view.dislike.DislikeMenu.DislikeMenuHolder();
        List<String> heard = new ArrayList<>();
        holder.listener = () -> heard.add("no dislike");
        // createView builds the page from the current font style, reading the static setting at
        // creation time.
        View page = new com.bytedance.sdk.dp.host.core.view.dislike.DislikeIndexView(null, menu, holder).createView();
        android.widget.TextView text = page.findViewById(R.id.ttdp_dislike_no_dislike_text);
        float normal = text.getTextSize();
        // The view tagged as the divider is kept invisible rather than removed.
        assertEquals(View.INVISIBLE, page.findViewWithTag("divider").getVisibility());
        // Clicking the item calls the holder's listener and marks the menu as both handled and
        // dismissed.
        page.findViewById(R.id.ttdp_dislike_no_dislike_item).performClick();
        assertEquals(List.of("no dislike"), heard);
        assertTrue(menu.handled && menu.dismissed);

        // The static style is switched to extra large only while the second page is built, then
        // reset at once so later code sees the normal style again.
        com.bytedance.sdk.dp.core.DevInfo.sArticleDetailListFontStyle = com.bytedance.sdk.dp.DPSdkConfig.ArticleDetailListTextStyle.FONT_XL;
        View xl = new com.bytedance.sdk.dp.host.core.view.dislike.DislikeIndexView(null, menu, new com.bytedance.sdk.dp.host.core.view.dislike.DislikeMenu.DislikeMenuHolder()).createView();
        com.bytedance.sdk.dp.core.DevInfo.sArticleDetailListFontStyle = com.bytedance.sdk.dp.DPSdkConfig.ArticleDetailListTextStyle.FONT_NORMAL;
        assertTrue(((android.widget.TextView) xl.findViewById(R.id.ttdp_dislike_no_dislike_text)).getTextSize() > normal);
        // Reset so the next click can show whether it dismisses the menu.
        menu.dismissed = false;
        // The fresh holder has no listener, and clicking its item leaves the menu undismissed.
        xl.findViewById(R.id.ttdp_dislike_no_dislike_item).performClick();
        assertFalse(menu.dismissed);
    }

    @Test
    public void theBannerOpensOnItsFirstItemLoopsAtBothEndsAndMarksTheCurrentDot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        com.bytedance.sdk.dp.host.core.view.DPBanner banner = new com.bytedance.sdk.dp.host.core.view.DPBanner(activity);
        activity.setContentView(banner);
        List<Integer> selected = new ArrayList<>();
        banner.setPageChangeListener(new androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected.add(position);
            }
        });
        banner.setItemFactory((container, position, item) -> new android.widget.TextView(container.getContext()));
        banner.setItems(List.of(new com.bytedance.sdk.dp.host.core.view.DPBanner.BannerItem<String>() {
        }, new com.bytedance.sdk.dp.host.core.view.DPBanner.BannerItem<String>() {
        }, new com.bytedance.sdk.dp.host.core.view.DPBanner.BannerItem<String>() {
        }));
        androidx.viewpager.widget.ViewPager pager = banner.findViewById(R.id.ttdp_view_pager);
        android.view.ViewGroup dots = banner.findViewById(R.id.ttdp_indicator_layout);
        // getItemCount counts only the real items, while the pager also holds a wrap page at each
        // end. Three items give pager pages 0 to 4: page 0 wraps to the last item and page 4 to
        // the first.
        assertEquals(3, banner.getItemCount());
        // The first real item is at pager page 1, after the leading wrap page.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, dots.getChildCount());
        // One dot per item; dot 0 uses the selected drawable when the banner opens.
        assertEquals(R.drawable.ttdp_banner_select_indicator, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
        // Banner positions count real items, so 2 selects the third dot and returns the first dot
        // to the default drawable.
        banner.setCurrentPosition(2);
        assertEquals(R.drawable.ttdp_banner_select_indicator, shadowOf(dots.getChildAt(2).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.ttdp_banner_default_indicator, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
        // Page 4 is the trailing wrap page; once the scroll settles to idle, the banner jumps back
        // to the real first item at page 1.
        pager.setCurrentItem(4);
        banner.onPageScrollStateChanged(androidx.viewpager.widget.ViewPager.SCROLL_STATE_IDLE);
        assertEquals(1, pager.getCurrentItem());
        // The first 0 comes from setting the items, when the banner opens on its first item; the 2
        // comes from setCurrentPosition.
        assertEquals(List.of(0, 2, 0, 0), selected); // the wrap page, then the real first page
    }

    @Test
    public void theAuthorHeaderOffersFollowOnlyForOthersNotFollowedAndCountsWorks() {
        com.bytedance.sdk.dp.host.core.view.DPAuthorHoverView hover = new com.bytedance.sdk.dp.host.core.view.DPAuthorHoverView(RuntimeEnvironment.getApplication());
        List<Integer> clicks = new ArrayList<>();
        hover.setListener(new com.bytedance.sdk.dp.host.core.view.DPAuthorHoverView.HoverListener() {
            public void onCloseClick(View v) { clicks.add(v.getId()); }
            public void onMenuClick(View v) { clicks.add(v.getId()); }
            public void onFollowClick(View v) { clicks.add(v.getId()); }
        });
        com.bytedance.sdk.dp.internal.model.AuthorCard author = new com.bytedance.sdk.dp.internal.model.AuthorCard("a1");
        author.name = "Chef Li";
        // Binding with false shows the follow button for an author who is not followed.
        hover.bindAuthor(author, false);
        android.widget.TextView follow = hover.findViewById(R.id.ttdp_author2_hover_follow);
        assertEquals("Chef Li", ((android.widget.TextView) hover.findViewById(R.id.ttdp_author2_hover_name)).getText().toString());
        assertEquals(View.VISIBLE, follow.getVisibility());
        assertEquals("+关注", follow.getText().toString());
        // Each of the three views routes its click to its own callback and passes the clicked
        // view, so the recorded ids come out in click order.
        for (int id : new int[] {R.id.ttdp_author2_hover_close, R.id.ttdp_author2_hover_menu, R.id.ttdp_author2_hover_follow}) {
            hover.findViewById(id).performClick();
        }
        assertEquals(List.of(R.id.ttdp_author2_hover_close, R.id.ttdp_author2_hover_menu, R.id.ttdp_author2_hover_follow), clicks);
        // Once the author is followed the label changes, but the button is hidden anyway.
        author.followed = true;
        hover.bindAuthor(author, false);
        assertEquals("已关注", follow.getText().toString());
        assertEquals(View.GONE, follow.getVisibility());
        author.followed = false;
        // With the second argument true, the follow button stays hidden even for an author who is
        // not followed.
        hover.bindAuthor(author, true);
        assertEquals(View.GONE, follow.getVisibility());

        hover.setWorksCount(12);
        android.widget.TextView works = hover.findViewById(R.id.ttdp_author2_hover_works);
        assertTrue(works.getText().toString().contains("12"));
        // Hiding the content hides the works count; expanding shows it again, along with the
        // layout that holds it.
        hover.setContentVisible(false);
        assertEquals(View.GONE, works.getVisibility());
        hover.setExpanded(true);
        assertEquals(View.VISIBLE, works.getVisibility());
        assertEquals(View.VISIBLE, hover.findViewById(R.id.ttdp_author2_hover_layout).getVisibility());
    }

    @Test
    public void theLikeGuideLoopsItsTapOverTheParentUntilAFingerLiftsOrItsTimeIsUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        android.widget.FrameLayout root = new android.widget.FrameLayout(activity);
        activity.setContentView(root);
        com.bytedance.sdk.dp.host.core.guide.DPLikeGuideView guide = new com.bytedance.sdk.dp.host.core.guide.DPLikeGuideView(activity);
        // show does nothing until a parent is set.
        guide.show();
        assertEquals(0, root.getChildCount());
        guide.setParent(root);
        guide.show();
        assertEquals(guide, root.getChildAt(0));
        View effect = guide.findViewById(R.id.ttdp_gesture_effect);
        assertEquals(View.VISIBLE, effect.getVisibility());
        // After two seconds of looped taps the guide is still attached; only a lifted finger
        // removes it.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2000));
        assertEquals(guide, root.getChildAt(0));
        long now = android.os.SystemClock.uptimeMillis();
        // An ACTION_UP touch on the guide takes it out of its parent.
        guide.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(0, root.getChildCount());

        guide = new com.bytedance.sdk.dp.host.core.guide.DPLikeGuideView(activity);
        guide.setParent(root);
        guide.show();
        // After show and showDelayed(3000), advancing past 3000 ms leaves the parent empty.
        guide.showDelayed(3000);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3100));
        assertEquals(0, root.getChildCount());

        guide.show(); // dismissed while a tap plays: the loop stops
        guide.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        // With the guide dismissed in the middle of a tap, nothing is left queued on the main
        // looper, so the tap loop does not reschedule itself.
        assertEquals(java.time.Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSpotlightDimsAllButACircleAroundItsTargetWithTheIconAndTipBesideIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        android.widget.FrameLayout root = new android.widget.FrameLayout(activity);
        activity.setContentView(root);
        android.widget.TextView tip = new android.widget.TextView(activity);
        tip.setText("tip");
        com.bytedance.sdk.dp.host.core.guide.GuideBuilder.GuideOffset location = com.bytedance.sdk.dp.host.core.guide.GuideBuilder.GuideOffset.create()
                .setHorizontal(new int[]{100, 300 + com.bytedance.sdk.dp.utils.DisplayUtils.getStatusBarHeight(activity)}).setVertical(new int[]{80, 40});
        com.bytedance.sdk.dp.host.core.guide.DPGuideView guide = new com.bytedance.sdk.dp.host.core.guide.DPGuideView(activity);
        guide.setConfig(com.bytedance.sdk.dp.host.core.guide.GuideBuilder.create().setLocation(location).setRadius(1)
                .setPadding(6).setIconRes(R.drawable.ttdp_link_anchor_1).setMargin(3).setTarget(tip));
        root.addView(guide, new android.widget.FrameLayout.LayoutParams(-1, -1));
        guide.show();
        // A second show must not add the guide's views again; the count stays at three.
        guide.show();
        assertEquals(3, guide.getChildCount());
        View line = guide.findViewById(R.id.ttdp_id_guide_line);
        androidx.constraintlayout.widget.ConstraintLayout.LayoutParams lineParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) line.getLayoutParams();
        assertEquals(100, lineParams.leftMargin);
        // The status bar height is taken off the raw top, leaving 300.
        assertEquals(300, lineParams.topMargin);
        // The guide line is as wide as the first vertical value.
        assertEquals(80, lineParams.width);
        androidx.constraintlayout.widget.ConstraintLayout.LayoutParams tipParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) tip.getLayoutParams();
        // The tip text sits below the link icon and lines up with the line's left edge.
        assertEquals(R.id.ttdp_id_guide_link_image_view, tipParams.topToBottom);
        assertEquals(R.id.ttdp_id_guide_line, tipParams.leftToLeft);

        guide.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        guide.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        guide.draw(new Canvas(bitmap));
        bitmap.eraseColor(0);
        guide.draw(new Canvas(bitmap)); // drawn again, as on every frame
        // The hole is centred on the target: x = 100 + 80 / 2 = 140 and y = 300 + 40 / 2 = 320.
        // The pixel there must be fully transparent, while a far corner is dimmed above 0xA0.
        int hole = Color.alpha(bitmap.getPixel(140, 320));
        int dim = Color.alpha(bitmap.getPixel(10, 10));
        assertTrue(hole + " vs " + dim, hole == 0 && dim > 0xA0);
        // Fifty pixels above the centre the dim is back at full strength, so the hole's radius is
        // under 50.
        assertEquals(dim, Color.alpha(bitmap.getPixel(140, 320 - 50)));
        // hide takes the guide out of its parent and removes all its children.
        guide.hide();
        assertEquals(0, root.getChildCount());
        assertEquals(0, guide.getChildCount());
    }

    @Test
    public void theFollowGuideWalksThePresentStepsAndFinishesOnSkipOrGotIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        android.widget.FrameLayout root = new android.widget.FrameLayout(activity);
        activity.setContentView(root);
        java.util.HashMap<String, com.bytedance.sdk.dp.host.core.guide.GuideBuilder.GuideOffset> steps = new java.util.HashMap<>();
        // All three steps share one offset, so only their presence and order decide the walk.
        for (String key : new String[]{"step1", "step2", "step3"}) {
            steps.put(key, com.bytedance.sdk.dp.host.core.guide.GuideBuilder.GuideOffset.create().setHorizontal(new int[]{200, 400}).setVertical(new int[]{60, 60}));
        }
        List<String> heard = new ArrayList<>();
        com.bytedance.sdk.dp.host.core.guide.DPFollowGuideView follow = new com.bytedance.sdk.dp.host.core.guide.DPFollowGuideView(activity, steps);
        follow.setListener(() -> heard.add("finish"));
        root.addView(follow);
        follow.start();
        android.widget.TextView skip = follow.findViewById(R.id.ttdp_step_skip);
        // The skip label carries a step counter over the number of steps present, here 1 of 3.
        assertEquals("跳过 1/3", skip.getText().toString());
        assertTrue(((android.widget.TextView) follow.findViewById(R.id.ttdp_follow_step1_content)).getText().toString().contains("\"关注\""));
        // The next button moves to step 2, which adds the guide line.
        follow.findViewById(R.id.ttdp_next_step).performClick();
        assertEquals("跳过 2/3", ((android.widget.TextView) follow.findViewById(R.id.ttdp_step_skip)).getText().toString());
        assertTrue(follow.findViewById(R.id.ttdp_id_guide_line) != null);
        long now = android.os.SystemClock.uptimeMillis();
        // An ACTION_UP touch also advances; at the last step the skip label is gone.
        follow.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue(follow.findViewById(R.id.ttdp_step_skip) == null);
        // got it ends the walk: the listener fires once and every child view is removed.
        follow.findViewById(R.id.ttdp_got_it).performClick();
        assertEquals(List.of("finish"), heard);
        assertEquals(0, follow.getChildCount());

        // Only step2 is left, so the walk has a single step.
        steps.remove("step1");
        steps.remove("step3");
        follow = new com.bytedance.sdk.dp.host.core.guide.DPFollowGuideView(activity, steps);
        follow.setListener(() -> heard.add("finish"));
        follow.start();
        android.widget.TextView next = follow.findViewById(R.id.ttdp_next_step);
        // With one step the first button already shows the closing label, the counter reads 1 of
        // 1, and a click finishes straight away.
        assertEquals("我知道了", next.getText().toString());
        assertEquals("跳过 1/1", ((android.widget.TextView) follow.findViewById(R.id.ttdp_step_skip)).getText().toString());
        next.performClick();
        assertEquals(List.of("finish", "finish"), heard);
    }

    @Test
    public void theTabStripMakesVisibleTabsFromThePagerAndFollowsItBothWays() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        android.widget.LinearLayout root = new android.widget.LinearLayout(activity);
        root.setOrientation(android.widget.LinearLayout.VERTICAL);
        com.bytedance.sdk.dp.host.core.view.tab.NewsPagerSlidingTab strip = new com.bytedance.sdk.dp.host.core.view.tab.NewsPagerSlidingTab(activity);
        androidx.viewpager.widget.ViewPager pager = new androidx.viewpager.widget.ViewPager(activity);
        pager.setId(View.generateViewId());
        String[] titles = {"推荐", "热点", "视频"};
        pager.setAdapter(new androidx.viewpager.widget.PagerAdapter() {
            public int getCount() { return titles.length; }
            public boolean isViewFromObject(View view, Object object) { return view == object; }
            public CharSequence getPageTitle(int position) { return titles[position]; }
            public Object instantiateItem(android.view.ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }
            public void destroyItem(android.view.ViewGroup container, int position, Object object) { container.removeView((View) object); }
        });
        root.addView(strip, new android.widget.LinearLayout.LayoutParams(480, 60));
        root.addView(pager, new android.widget.LinearLayout.LayoutParams(480, 400));
        activity.setContentView(root);
        List<Integer> clicked = new ArrayList<>();
        strip.setOnPageChangeListener(new androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                clicked.add(position);
            }
        });
        // The strip builds one tab per adapter page, using the page titles; each tab is a
        // ViewGroup whose first child is the title TextView.
        strip.setViewPager(pager);
        // Idled so work the strip posts while building its tabs has run before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.LinearLayout tabs = strip.getTabsContainer();
        assertEquals(3, tabs.getChildCount());
        android.widget.TextView first = (android.widget.TextView) ((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(0);
        assertEquals("推荐", first.getText().toString());
        assertTrue("titles are drawn in a visible colour", Color.alpha(first.getCurrentTextColor()) > 0);
        // The pager's current page, 0, starts selected.
        assertTrue(tabs.getChildAt(0).isSelected());

        // Clicking a tab moves the pager, and the selection moves with it.
        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected() && !tabs.getChildAt(0).isSelected());
        // Changing the pager directly also moves the strip's selection, so the link works in both
        // directions.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabs.getChildAt(1).isSelected() && !tabs.getChildAt(2).isSelected());
        // The strip passes page selections from both directions on to its listener, in order.
        assertEquals(List.of(2, 1), clicked);
        float[] bounds = new float[2];
        strip.getTabIndicatorBounds(1, bounds);
        View second = tabs.getChildAt(1);
        // The indicator bounds for tab 1 are centred on that tab's centre, to within half a pixel.
        assertEquals(second.getLeft() + second.getWidth() / 2f, (bounds[0] + bounds[1]) / 2f, 0.5f);

        strip.populateTabs(); // the tabs rebuilt on the same page
        assertTrue(tabs.getChildAt(1).isSelected());
    }
}
