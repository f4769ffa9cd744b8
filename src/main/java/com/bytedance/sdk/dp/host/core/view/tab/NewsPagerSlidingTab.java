/*
 * Shows a horizontally scrolling strip of tabs bound to a ViewPager, with a sliding indicator bar
 * and an underline drawn beneath them. setViewPager installs an inner page listener and calls
 * populateTabs. populateTabs builds one tab per adapter page, from a TabItem.TabProvider adapter
 * when there is one, or else from page titles. As the pager scrolls, the listener stores the page
 * position, the offset and an inferred drag or settle state in shared fields; updateTabAlpha,
 * scrollToTab and updateIndicatorRect read those fields to blend title strokes, keep the strip
 * scrolled and stretch the indicator, and onDraw paints indicatorRect. Tab clicks take a separate
 * path through ScrollAnimator, which animates indicatorRect and the scroll position itself and
 * then switches the page without pager animation.
 */
package com.bytedance.sdk.dp.host.core.view.tab;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.utils.DisplayUtils;

public class NewsPagerSlidingTab extends HorizontalScrollView {

    /**
     * Called from a tab click only when the clicked position differs from currentTab, before the
     * pager is switched.
     */
    public interface OnTabClickListener {

        void onTabClick(int pos);
    }

    /**
     * Describes one tab for adapters that implement TabProvider. createView builds the view and
     * keeps a reference to it, so that setText can later update the label on screen.
     */
    public static class TabItem {

        private String title;
        /**
         * The built tab shows text; title is only returned by getTitle.
         */
        private CharSequence text;
        /**
         * Passed to NewsPagerTabView as a dp margin on each side of the label, which that view
         * drops when tabWidth is not WRAP_CONTENT.
         */
        private int tabPadding = 10;
        private int tabWidth = LinearLayout.LayoutParams.WRAP_CONTENT;
        /**
         * When non-null, createView returns this view instead of building a NewsPagerTabView.
         */
        private View customView;
        /**
         * Holds the view from the last createView call; until then it is null, so setText only
         * stores the text.
         */
        private View tabView;

        public TabItem(String title) {
            this.title = title;
        }

        public TabItem(String title, CharSequence text) {
            this(title);
            this.text = text;
        }

        public CharSequence getText() {
            return this.text;
        }

        public String getTitle() {
            return this.title;
        }

        /**
         * Updates the view on screen too when it is a TextView or a NewsPagerTabView; any other
         * custom view only gets the stored text changed.
         */
        public void setText(CharSequence text) {
            this.text = text;
            View view = this.tabView;
            if (view instanceof TextView) {
                ((TextView) view).setText(text);
            } else if (view instanceof NewsPagerTabView) {
                ((NewsPagerTabView) view).setTitle(text);
            }
        }

        public interface TabProvider {
            TabItem getTabItem(int pos);
        }

        /**
         * The click listener set here is replaced when NewsPagerSlidingTab.addTab attaches its own
         * listener to the returned view.
         */
        public View createView(Context context, final int position, final ViewPager pager) {
            if (this.customView != null) {
                this.tabView = this.customView;
            } else {
                NewsPagerTabView tabView = new NewsPagerTabView(context, tabPadding, tabWidth);
                tabView.setTitle(text);
                tabView.setFocusable(true);
                tabView.setGravity(Gravity.CENTER);
                this.tabView = tabView;
            }
            this.tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            return this.tabView;
        }
    }

    /**
     * Both are shared by every tab. wrap keeps each tab at its own width; expand gives each tab
     * zero width and weight 1, so the tabs split the container evenly. getTabLayoutParams picks
     * one by shouldExpand.
     */
    private LinearLayout.LayoutParams wrapLayoutParams;
    private LinearLayout.LayoutParams expandLayoutParams;
    protected LinearLayout tabsContainer;
    private int selectedTextColor;
    private int tabCount;
    /**
     * Index of the tab styled as selected. -1 means none, so the first selectTab call is not
     * skipped as a repeat.
     */
    private int currentTab;
    private int unselectedTextColor;
    private int indicatorColor;
    private boolean indicatorRounded;
    protected boolean shouldExpand;
    private int indicatorHeight;
    private int tabPadding;
    private int tabWidth;
    private int unselectedTextSize;
    private int selectedTextSize;
    public boolean animateEnabled;
    public boolean tabAlphaEnabled;
    /**
     * When false, scrollToTab left-aligns the tab minus scrollOffset instead of centring it.
     */
    boolean scrollOffsetEnabled;
    /**
     * Starts at 400 and is converted from dp to pixels in the constructor.
     */
    private int scrollOffset;
    private Typeface typeface;
    private int typefaceStyle;
    /**
     * Used only by the left-aligned scroll mode, to skip scrollTo calls that repeat the same
     * value.
     */
    private int lastScrollX;
    private int tabPaddingPx;
    private int gravity;
    /**
     * The bounds onDraw paints. updateIndicatorRect writes them during pager scrolls and
     * ScrollAnimator during click animations, and the last writer wins.
     */
    public RectF indicatorRect;
    public Interpolator scrollInterpolator;
    private Paint underlinePaint;
    /**
     * Maximum indicator width in pixels. A wider tab gets a centred indicator of this width; a
     * narrower tab gets one spanning the whole tab.
     */
    private float indicatorWidth;
    private Paint indicatorPaint;

    private final NewsPagerSlidingTab.PageChangeListener pageListener;
    public ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * The left page index from the latest onPageScrolled, which is not necessarily the selected
     * page; updateIndicatorRect measures from this tab.
     */
    private int selectedPosition;
    /**
     * Fraction from 0 to 1 of the way from selectedPosition to the next page.
     */
    private float positionOffset;

    /**
     * Inferred in onPageScrolled rather than copied from onPageScrollStateChanged. It is DRAGGING
     * when motion starts on the current item, SETTLING otherwise, and IDLE at offset 0.
     */
    public int scrollState;

    /**
     * scrollAllowed is the caller's setting. canScroll is recomputed from it on every layout and
     * switched off when the tabs nearly fit the screen; it gates every scrollTo in scrollToTab and
     * ScrollAnimator.
     */
    private boolean scrollAllowed;
    private boolean canScroll;

    protected ViewPager viewPager;

    private NewsPagerSlidingTab.OnTabClickListener tabClickListener;

    /**
     * Read by index in the constructor: 1 is the text colour and 2 the gravity. Entry 0 is not
     * read.
     */
    private static final int[] TEXT_ATTRS = new int[]{
        android.R.attr.textSize, android.R.attr.textColor, android.R.attr.gravity
    };

    public void setIndicatorHeight(int indicatorHeightPx) {
        this.indicatorHeight = indicatorHeightPx;
        invalidate();
    }

    public void setTabGravity(int tabGravity) {
        this.gravity = tabGravity;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.tabsContainer.getLayoutParams();
        params.gravity = gravity;
        this.tabsContainer.setLayoutParams(params);
        this.tabsContainer.setGravity(tabGravity);
    }

    public void setUnselectedTextColor(int textColor) {
        this.unselectedTextColor = textColor;
    }

    public void setSelectedTextColor(int textColor) {
        this.selectedTextColor = textColor;
    }

    public void setUnselectedTextSize(int textSizePx) {
        this.unselectedTextSize = textSizePx;
        invalidate();
    }

    public void setSelectedTextSize(int textSizePx) {
        this.selectedTextSize = textSizePx;
        invalidate();
    }

    /**
     * With more pages than this, the container wraps its content so the strip can scroll. The
     * default is 4.
     */
    private int maxFixedTabs;

    public void setMaxFixedTabs(int max) {
        this.maxFixedTabs = max;
    }

    public NewsPagerSlidingTab(Context context) {
        this(context, null);
    }

    public NewsPagerSlidingTab(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Defaults are set before any attribute is read, so each lookup falls back to them. The dp
     * defaults are converted to pixels first, because the styleable indicator height overrides
     * with a pixel size.
     */
    public NewsPagerSlidingTab(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.pageListener = new PageChangeListener();
        this.selectedPosition = 0;
        this.positionOffset = 0.f;
        this.currentTab = -1;
        this.indicatorColor = 0xFFF04142;
        this.indicatorRounded = false;
        this.shouldExpand = false;
        this.indicatorHeight = 3;
        this.tabPadding = 10;
        this.tabWidth = LinearLayout.LayoutParams.WRAP_CONTENT;
        this.animateEnabled = true;
        this.tabAlphaEnabled = true;
        this.scrollOffsetEnabled = true;
        this.scrollOffset = 400;
        this.typeface = null;
        this.typefaceStyle = Typeface.NORMAL;
        this.lastScrollX = 0;
        this.gravity = -1;
        this.indicatorRect = new RectF();
        // Easing curve used only by ScrollAnimator for click animations.
        this.scrollInterpolator = new CubicBezierInterpolator(0.445, 0.050, 0.550, 0.950);
        this.underlinePaint = new Paint();
        this.scrollAllowed = true;
        this.canScroll = true;
        this.maxFixedTabs = 4;
        // Stretches the tab container to at least the width of this view. setWillNotDraw(false) is
        // needed because a ViewGroup otherwise skips onDraw, and neither the indicator nor the
        // underline would appear.
        this.setFillViewport(true);
        this.setWillNotDraw(false);

        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        this.scrollOffset = (int) TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            (float) this.scrollOffset,
            dm);
        this.indicatorHeight = (int) TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            (float) this.indicatorHeight,
            dm);
        this.unselectedTextSize = (int) this.getResources()
            .getDimension(R.dimen.ttdp_news_channel_text_size);
        this.selectedTextSize = this.unselectedTextSize;
        // When no text colour is given, the resource colour is used. Selected and unselected
        // colours start equal until the setters change them.
        TypedArray a = context.obtainStyledAttributes(attrs, TEXT_ATTRS);
        this.indicatorWidth = DisplayUtils.dp2px(32.f);
        android.content.res.ColorStateList textColors = a.getColorStateList(1);
        this.unselectedTextColor = textColors != null ? textColors.getDefaultColor() : getResources().getColor(R.color.ttdp_news_tab_text_color);
        this.selectedTextColor = this.unselectedTextColor;
        this.gravity = a.getInt(2, this.gravity);
        a.recycle();

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DPNewsPagerSlidingTab);
        this.indicatorColor = ta.getColor(
            R.styleable.DPNewsPagerSlidingTab_ttdp_pst_indicator_color,
            this.indicatorColor);
        this.indicatorHeight = ta.getDimensionPixelSize(
            R.styleable.DPNewsPagerSlidingTab_ttdp_pst_indicator_height,
            this.indicatorHeight);
        this.tabPaddingPx =
            (int) (DisplayUtils.dp2px(20.f) + 0.5f);
        this.tabPaddingPx = ta.getDimensionPixelSize(
            R.styleable.DPNewsPagerSlidingTab_ttdp_pst_tab_padding_left_right,
            tabPaddingPx);
        this.shouldExpand = ta.getBoolean(
            R.styleable.DPNewsPagerSlidingTab_ttdp_pst_should_expand, this.shouldExpand);
        ta.recycle();

        this.indicatorPaint = new Paint();
        this.indicatorPaint.setAntiAlias(true);
        this.indicatorPaint.setStyle(Paint.Style.FILL);
        this.indicatorPaint.setColor(this.indicatorColor);

        this.underlinePaint.setColor(0xFFE8E8E8);

        this.wrapLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.MATCH_PARENT);
        this.expandLayoutParams = new LinearLayout.LayoutParams(0,
            LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        this.tabsContainer = new LinearLayout(context);
        this.tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams containerParams = new LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT);
        // Stays -1 unless the gravity attribute was set.
        containerParams.gravity = this.gravity;
        this.tabsContainer.setLayoutParams(containerParams);
        this.tabsContainer.setGravity(Gravity.START);
        this.addView(this.tabsContainer, containerParams);
        this.screenWidth = DisplayUtils.getScreenWidth(getContext());
    }

    /**
     * Restyles the old and the new tab. Stroke width 1 thickens the FILL_AND_STROKE title when
     * tabAlphaEnabled is set. Repeats and out-of-range positions are ignored, and currentTab -1
     * yields no old tab because getChildAt returns null.
     */
    protected void selectTab(int position) {
        if (currentTab == position) {
            return;
        }
        if (position < tabCount && position >= 0) {
            NewsPagerTabView oldTab = (NewsPagerTabView) tabsContainer.getChildAt(currentTab);
            if(oldTab!=null){
                oldTab.setSelected(false);
                oldTab.setTitleTextColor(unselectedTextColor);
                oldTab.setTitleTextSize(unselectedTextSize);
                if (tabAlphaEnabled) {
                    oldTab.setTitleStrokeWidth(0.f);
                }
            }
            currentTab = position;
            NewsPagerTabView tab = (NewsPagerTabView) tabsContainer.getChildAt(currentTab);
            if(tab!=null){
                tab.setSelected(true);
                tab.setTitleTextColor(selectedTextColor);
                tab.setTitleTextSize(selectedTextSize);
                if (tabAlphaEnabled) {
                    tab.setTitleStrokeWidth(1.f);
                }
            }
        }

    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        this.indicatorPaint.setColor(indicatorColor);
        invalidate();
    }

    public void setUnderlineColor(@ColorInt int undrlineColor) {
        if (this.underlinePaint != null) {
            underlinePaint.setColor(undrlineColor);
            invalidate();
        }
    }

    private ViewGroup.LayoutParams getTabLayoutParams() {
        return this.shouldExpand ? this.expandLayoutParams : this.wrapLayoutParams;
    }

    /**
     * Reapplies the layout params to every tab. Size, typeface and colour are set only on tabs
     * that are plain TextViews; NewsPagerTabView is a LinearLayout, so it gets only the params.
     */
    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View v = this.tabsContainer.getChildAt(i);
            v.setLayoutParams(this.getTabLayoutParams());
            TextView tab_title = null;
            if (v instanceof TextView) {
                tab_title = (TextView) v;
            }
            if (tab_title != null) {
                tab_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.unselectedTextSize);
                tab_title.setTypeface(this.typeface, this.typefaceStyle);
                tab_title.setTextColor(currentTab == i ? selectedTextColor : unselectedTextColor);
            }
        }
    }

    public void setIndicatorWidth(float width) {
        this.indicatorWidth = width;
        invalidate();
    }

    public LinearLayout getTabsContainer() {
        return this.tabsContainer;
    }

    public void setAnimateEnabled(boolean enabled) {
        this.animateEnabled = enabled;
    }

    public void setIndicatorRounded(boolean rounded) {
        this.indicatorRounded = rounded;
        this.invalidate();
    }

    /**
     * Cross-fades the bold stroke between the tab at position and the next tab. For example, at
     * offset 0.3 the current tab gets stroke 0.7 and the next tab 0.3. With no motion, the full
     * stroke moves from currentTab to position.
     */
    public void updateTabAlpha(int position) {
        int count = tabsContainer.getChildCount();
        if (count == 0 || !tabAlphaEnabled || position < 0 || position >= count) {
            return;
        }

        if (this.scrollState != ViewPager.SCROLL_STATE_IDLE && this.positionOffset != 0.f) {
            if (this.scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
                // dragging, fade between the tab at position and the next tab
                NewsPagerTabView curTab = (NewsPagerTabView) tabsContainer.getChildAt(position);
                NewsPagerTabView nextTab = (NewsPagerTabView) tabsContainer.getChildAt(position + 1);
                if(nextTab!=null){
                    curTab.setTitleStrokeWidth((1.f - this.positionOffset)*1.0f);
                    curTab.invalidate();
                    nextTab.setTitleStrokeWidth(this.positionOffset*1.0f);
                    nextTab.invalidate();
                }

            } else {
                // settling, fade between the next tab and the tab at position
                NewsPagerTabView nextTab = (NewsPagerTabView) tabsContainer.getChildAt(position + 1);
                NewsPagerTabView curTab = (NewsPagerTabView) tabsContainer.getChildAt(position);
                if(nextTab!=null){
                    nextTab.setTitleStrokeWidth(this.positionOffset*1.0f);
                }
                curTab.setTitleStrokeWidth((1.f - this.positionOffset)*1.0f);
            }

        } else {
            // The old tab is cleared first, so when position equals currentTab the final value is
            // stroke 1.
            NewsPagerTabView currentTabView = (NewsPagerTabView) tabsContainer.getChildAt(currentTab);
            if(currentTabView!=null){
                currentTabView.setTitleStrokeWidth(0.f);
            }
            ((NewsPagerTabView) tabsContainer.getChildAt(position)).setTitleStrokeWidth(1.f);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until tabs exist.
        if (this.isInEditMode() || this.tabCount == 0) {
            return;
        }

        // draw underline
        float lineHeight = 1;
        // The line spans the whole tab container, which can be wider than the visible view when
        // the strip scrolls.
        canvas.drawLine(0, getHeight() - lineHeight, tabsContainer.getWidth(), getHeight() - lineHeight, underlinePaint);

        //draw indicator line
        canvas.drawRect(this.indicatorRect, this.indicatorPaint);
        // The round caps are circles of half the bar height centred on each end, so they extend
        // the bar by that radius on both sides.
        if(this.indicatorRounded){

            float radius = this.indicatorRect.height()*0.5f;

            canvas.drawCircle(this.indicatorRect.left,this.indicatorRect.top+radius,radius,this.indicatorPaint);
            canvas.drawCircle(this.indicatorRect.right,this.indicatorRect.top+radius,radius,this.indicatorPaint);
        }
    }
    private int screenWidth;

    /**
     * When the tabs are at most tabPadding dp wider than the screen, scrolling is turned off and
     * the strip is held at half the overflow. Example: a 1100 px container on a 1080 px screen
     * gives scrollX (20*0.5+0.5) truncated to 10, which centres the tabs.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        canScroll = scrollAllowed;
        if (canScroll && tabsContainer.getWidth() - this.screenWidth <= DisplayUtils.dp2px(tabPadding)) {
            canScroll = false;
            int scrollX = (int) ((tabsContainer.getWidth() - this.screenWidth) * 0.5f + 0.5f);
            this.scrollTo(scrollX, 0);
            this.requestLayout();
        }
    }

    /**
     * The scroll is posted so that it is computed on a later pass of the UI thread, after the
     * restyled tabs have had a chance to be laid out.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        updateTabStyles();
        post(new Runnable() {
            @Override
            public void run() {
                scrollToTab(currentTab, 0);
            }
        });
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    /**
     * An adapter is required because populateTabs reads the page count and titles from it. The
     * pager's single listener slot is taken by the inner listener, so outside listeners must go
     * through setOnPageChangeListener.
     */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.setOnPageChangeListener(pageListener);
        populateTabs();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }


    /**
     * Returns the scroll position that centres the tab in this view. Example: tab left 500, width
     * 200, view width 1080 gives 500+100-540 = 60. Out-of-range positions give 0.
     */
    public int getScrollXForTab(int position) {
        if(position<0||position >= tabsContainer.getChildCount()){
            return 0;
        }
        View tabView = tabsContainer.getChildAt(position);
        return tabView.getLeft() + tabView.getWidth() / 2 - this.getWidth() / 2;
    }

    public void populateTabs() {
        this.tabsContainer.removeAllViews();
        this.tabCount = viewPager.getAdapter().getCount();
        // With more than maxFixedTabs pages, the container wraps its content so it can exceed the
        // view and scroll. Otherwise, with shouldExpand, it matches the parent so the weighted
        // tabs share the width.
        if (this.tabCount > this.maxFixedTabs) {
            this.tabsContainer.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
            this.tabsContainer.setGravity(Gravity.NO_GRAVITY);
        } else if (shouldExpand) {
            this.tabsContainer.getLayoutParams().width = LayoutParams.MATCH_PARENT;
        }
        View tab_view = null;

        for (int i = 0; i < tabCount; i++) {
            // Provider tabs get the unselected colour and size only when they are
            // NewsPagerTabViews; custom views keep their own styling.
            if (viewPager.getAdapter() instanceof TabItem.TabProvider) {
                tab_view = ((TabItem.TabProvider) viewPager.getAdapter()).getTabItem(i).createView(this.getContext(), i, viewPager);
                if(tab_view instanceof NewsPagerTabView){
                    NewsPagerTabView tab = (NewsPagerTabView)tab_view;
                    tab.setTitleTextColor(unselectedTextColor);
                    tab.setTitleTextSize(unselectedTextSize);
                }
            } else {
                NewsPagerTabView tab = new NewsPagerTabView(getContext(), tabPadding, tabWidth);
                tab_view = tab;
                tab.setTitle(viewPager.getAdapter().getPageTitle(i));
                tab.setTitleTextColor(unselectedTextColor);
                tab.setTitleTextSize(unselectedTextSize);
            }
            this.addTab(i, tab_view);

        }
        // The new tabs are all unselected, so the current item is selected anew.
        this.currentTab = -1;
        selectTab(viewPager.getCurrentItem());

        // Posted because the newly added tabs have no left and right edges until they are laid
        // out.
        post(new Runnable() {
            @Override
            public void run() {
                updateIndicatorRect();
                invalidate();
            }
        });

    }

    /**
     * Trims the tab at selectedPosition to indicatorWidth and, while an offset is pending, slides
     * toward the next tab and stretches. Example: width 96, tabs at 0-200 and 200-400, offset 0.25
     * while dragging. The base is 52-148, the next tab trims to 252-348, the blend gives 102-198,
     * and the stretch 0.25/0.5*96 = 48 moves the right edge to 246.
     */
    private void updateIndicatorRect() {
        View currentTabView = this.tabsContainer.getChildAt(this.selectedPosition);
        if (currentTabView == null) {
            return;
        }
        // calculate indicator left, right positions(x)
        float lineLeft = currentTabView.getLeft();
        float lineRight = currentTabView.getRight();

        float currentTabWidth = lineRight - lineLeft;

        // A narrower tab keeps its full width, and that width drives the trim of the next tab and
        // the stretch.
        if (currentTabWidth >= this.indicatorWidth) {
            float diffWidth = currentTabWidth - this.indicatorWidth;
            lineLeft += diffWidth * 0.5f;
            lineRight -= diffWidth * 0.5f;
            currentTabWidth = this.indicatorWidth;

        }

        if (this.positionOffset > 0.f && this.selectedPosition < (this.tabCount - 1)) {
            View nextTabView = this.tabsContainer.getChildAt(this.selectedPosition + 1);
            float nextTabLeft = nextTabView.getLeft();
            float nextTabRight = nextTabView.getRight();

            float nextTabWidth = nextTabRight - nextTabLeft;
            // The next tab is trimmed to the current indicator width, not to indicatorWidth, so
            // the bar keeps one size between the two tabs.
            if (nextTabWidth > currentTabWidth) {
                float diffWidth = nextTabWidth - currentTabWidth;
                nextTabLeft += diffWidth * 0.5f;
                nextTabRight -= diffWidth * 0.5f;
            }
            lineLeft = nextTabLeft * this.positionOffset + lineLeft * (1 - this.positionOffset);
            lineRight = nextTabRight * this.positionOffset + lineRight * (1 - this.positionOffset);


            // calculate indicator width change
            // a specific position offset will affect the indicator size
            // 初体验：屏幕滚动到一半时，indicator长度达到最大值
            float offsetLen = 0.5f;
            float offset = this.positionOffset <= offsetLen ? this.positionOffset : (1.f - this.positionOffset);
            float offsetWidth = offset / offsetLen * (float) currentTabWidth;
            // Dragging lengthens the right edge; settling lengthens the left edge.
            if (this.scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
                lineRight += offsetWidth;
            } else {
                lineLeft -= offsetWidth;
            }

        }

        int mHeight = getHeight();
        this.indicatorRect.set(lineLeft, mHeight - this.indicatorHeight, lineRight, mHeight);
    }

    public void setScrollAllowed(boolean scrollAllowed) {
        this.scrollAllowed = scrollAllowed;
    }

    /**
     * This is the click path: notify the listener, animate the indicator and scroll with
     * ScrollAnimator, then switch the page without pager animation. position is fixed when the tab
     * is created and matches the child index because tabs are added in order.
     */
    private void addTab(final int position, View tab_view) {

        tab_view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (position != currentTab) {
                    if (tabClickListener != null) {
                        tabClickListener.onTabClick(position);
                    }
                    if (animateEnabled) {
                        ScrollAnimator scrollAnimator = new ScrollAnimator();
                        scrollAnimator.setFloatValues(0.f, 1.f);
                        scrollAnimator.setDuration(240);
                        scrollAnimator.animateToTab(currentTab, position);
                        updateTabAlpha(position);
                    }

                }
                viewPager.setCurrentItem(position, false);
            }
        });

        // Inserted at index position with whichever shared params shouldExpand selects.
        tabsContainer.addView(tab_view, position, this.getTabLayoutParams());
    }

    /**
     * Returns null for an out-of-range position, as getChildAt does.
     */
    public View getTabAt(int position) {
        if (this.tabsContainer == null) {
            return null;
        }

        return this.tabsContainer.getChildAt(position);
    }

    /**
     * Writes the resting indicator's left and right edges into bounds[0] and bounds[1], trimmed as
     * in updateIndicatorRect. bounds needs two slots and is left untouched for an invalid
     * position.
     */
    public void getTabIndicatorBounds(int position, float[] bounds) {
        if(position<0||position >= tabsContainer.getChildCount()){
            return ;
        }
        View tabView = tabsContainer.getChildAt(position);
        int left = tabView.getLeft();
        int right = tabView.getRight();
        float width = right - left;

        if (width >= this.indicatorWidth) {
            float diffWidth = width - this.indicatorWidth;
            bounds[0] = left + diffWidth * 0.5f;
            bounds[1] = right - diffWidth * 0.5f;
        }else{
            bounds[0] = left;
            bounds[1] = right;
        }

    }

    /**
     * A single-use animator, created per click, that acts as its own update listener. It tweens
     * indicatorRect and scrollX over the fraction 0 to 1 while the pager jumps without animation.
     */
    class ScrollAnimator extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener {

        private float startLeft, startRight;
        private float endLeft, endRight;

        private int startScrollX;
        private int endScrollX;

        public void animateToTab(int srcPos, int targetPos) {
            int childCount = tabsContainer.getChildCount();

            if (srcPos < 0 || srcPos >= childCount || targetPos < 0 || targetPos >= childCount) {
                return;
            }

            float[] bounds = new float[2];

            NewsPagerSlidingTab.this.getTabIndicatorBounds(srcPos, bounds);
            startLeft = bounds[0];
            startRight = bounds[1];

            NewsPagerSlidingTab.this.getTabIndicatorBounds(targetPos, bounds);
            endLeft = bounds[0];
            endRight = bounds[1];

            startScrollX = NewsPagerSlidingTab.this.getScrollX();
            endScrollX = getScrollXForTab(targetPos);

            // Leaves exactly one update listener, this object.
            this.removeAllUpdateListeners();
            this.addUpdateListener(this);
            this.setInterpolator(scrollInterpolator);
            this.start();

        }

        /**
         * The stretch peaks at half of indicatorWidth midway: fractions 0.3 and 0.7 both add 0.3
         * times the width. It is added to the edge that faces the direction of travel.
         */
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float fraction = (float) animation.getAnimatedValue();

            float newIndicatorLeft = startLeft + (endLeft - startLeft) * fraction;
            float newIndicatorRight = startRight
                + (endRight - startRight) * fraction;

            float indicatorWidthOffset;
            if (fraction <= 0.5f) {
                indicatorWidthOffset = indicatorWidth * fraction;
            } else {
                indicatorWidthOffset = indicatorWidth * (1 - fraction);
            }
            if(endLeft>startLeft){
                newIndicatorRight += indicatorWidthOffset;
            }else{
                newIndicatorLeft -= indicatorWidthOffset;
            }

            int mHeight = getHeight();

            indicatorRect.set(newIndicatorLeft, mHeight - indicatorHeight, newIndicatorRight, mHeight);

            // Adding 0.5 before the cast rounds non-negative values to the nearest pixel.
            int newScrollX = (int) (startScrollX + (endScrollX - startScrollX)
                * fraction + 0.5f);

            if (canScroll) {
                scrollTo(newScrollX, 0);
            }

            invalidate();

        }

    }

    /**
     * The positionOffset parameter is in pixels and is used as such only in the left-aligned mode.
     * The centring modes only test it for zero and blend with the fraction held in the field.
     * Example of the left-aligned mode: tab left 600, offset 50 px and scrollOffset 400 px give
     * scrollX 250.
     */
    protected void scrollToTab(int position, int positionOffset) {
        if (this.tabCount == 0) {
            return;
        }

        if(position<0||position >= tabsContainer.getChildCount()){
            return ;
        }
        if (!scrollOffsetEnabled) {
            View selectedChild = this.tabsContainer.getChildAt(position);
            int newScrollX = selectedChild.getLeft() + positionOffset;

            // The first tab at rest is not shifted, so it stays flush left.
            if (position > 0 || positionOffset > 0) {
                newScrollX -= scrollOffset;
            }

            if (newScrollX != lastScrollX) {
                lastScrollX = newScrollX;
                if (canScroll) {
                    this.scrollTo(newScrollX, 0);
                }
            }
        } else if (positionOffset == 0) {
            //选中时滚动到标签位置
            View selectedChild = this.tabsContainer.getChildAt(position);
            int newScrollX = selectedChild.getLeft()
                + (selectedChild.getWidth() / 2) - (this.getWidth() / 2);
            if (canScroll) {
                this.scrollTo(newScrollX, 0);
            }
        } else if (this.scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
            //拖动时滚动比例
            View nextChild = this.tabsContainer.getChildAt(position + 1);
            View selectedChild = this.tabsContainer.getChildAt(position);

            int startScrollX = selectedChild.getLeft()
                + (selectedChild.getWidth() / 2) - (this.getWidth() / 2);
            if (nextChild != null) {
                int targetScrollX = nextChild.getLeft()
                    + (nextChild.getWidth() / 2) - (this.getWidth() / 2);

                int newScrollX = (int) (startScrollX + (targetScrollX - startScrollX)
                    * this.positionOffset + 0.5f);
                if (canScroll) {
                    this.scrollTo(newScrollX, 0);
                }
            }

        } else {
            //滚动到标签所在的滚动位置
            View nextChild = this.tabsContainer.getChildAt(position + 1);
            View selectedChild = this.tabsContainer.getChildAt(position);

            if (nextChild != null) {
                int targetScrollX = nextChild.getLeft()
                    + (nextChild.getWidth() / 2) - (this.getWidth() / 2);
                int startScrollX = selectedChild.getLeft()
                    + (selectedChild.getWidth() / 2) - (this.getWidth() / 2);
                int newScrollX = (int) (targetScrollX + (startScrollX - targetScrollX)
                    * (1 - this.positionOffset) + 0.5f);
                if (canScroll) {
                    this.scrollTo(newScrollX, 0);
                }
            }

        }

    }

    /**
     * Updates the strip before forwarding each callback to pageChangeListener.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            int childCount = tabsContainer.getChildCount();
            if (position >= childCount) {
                return;
            }
            int currentPos = viewPager.getCurrentItem();

            selectedPosition = position;
            NewsPagerSlidingTab.this.positionOffset = positionOffset;

            // The state is chosen once, when motion leaves rest. If the pager's current item is
            // the left page, the motion is treated as dragging forward from it; otherwise as
            // settling. The choice holds until the offset returns to 0.
            if (positionOffset == 0.f) {
                scrollState = ViewPager.SCROLL_STATE_IDLE;
            } else if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                if (currentPos == position) {
                    scrollState = ViewPager.SCROLL_STATE_DRAGGING;
                } else {
                    scrollState = ViewPager.SCROLL_STATE_SETTLING;
                }
            }

            updateTabAlpha(position);

            // Converts the fraction into pixels of the left tab's width for scrollToTab.
            scrollToTab(position, (int) (tabsContainer.getChildAt(position).getWidth() * positionOffset));
            updateIndicatorRect();


            invalidate();

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Once the pager stops, the strip snaps to centre the current item.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToTab(viewPager.getCurrentItem(), 0);
            }

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

    }

    /**
     * 设置tab点击监听
     *
     * @param listener OnTabClickListener
     */
    public void setOnTabClickListener(NewsPagerSlidingTab.OnTabClickListener listener) {
        this.tabClickListener = listener;
    }

}
