/*
 * Provides pull-to-refresh and pull-to-load for one content child, with a header container above
 * it and a footer container below it that are moved with translationY as the user pulls past
 * either end. A drag arrives in one of two ways. As plain touch, onInterceptTouchEvent picks a
 * pull direction and onTouchEvent moves dragOffset. As nested-scroll overscroll, onNestedScroll
 * adds up nestedOffset and applyDragOffset scales it. On release, finishPull chooses an animator
 * that carries dragOffset to a hold position, to zero, or for fast refresh to the full height, and
 * reports each stage to the refresh and load views and the listeners. The shared flags animating,
 * refreshHolding and nestedScrolling keep a finger drag from moving dragOffset while an animation,
 * a hold or a nested scroll is in charge.
 */
package com.bytedance.sdk.dp.host.core.view.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ListViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public class DPRefreshLayout extends ViewGroup {

    /**
     * The one scrollable child. ensureContentView sets it lazily to the first child that is
     * neither container, and it stays null until such a child exists.
     */
    private View contentView;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnListScrollListener scrollListener;

    /**
     * Y of the last handled touch. In onInterceptTouchEvent it stays at the down position until a
     * pull direction is chosen, so dy there is measured from the down point.
     */
    private float lastTouchY;
    /**
     * Becomes true only when the refresh animator reaches the hold distance, and is cleared by a
     * reset or by setRefreshing(false). The loading flag below plays the same role for the footer.
     */
    private boolean refreshing;
    private boolean loading;
    /**
     * Both enable flags start false; setting the matching listener turns each one on.
     */
    private boolean refreshEnabled;
    private boolean loadMoreEnabled;

    private DPBaseRefreshView refreshView;
    private DPBaseLoadView loadView;
    private RelativeLayout headerContainer;
    private RelativeLayout footerContainer;
    /**
     * Current pull in pixels: positive shows the header, negative the footer. In the normal pull
     * paths the content moves by the full value (unless fixed) and the container by half of it.
     */
    private float dragOffset;
    /**
     * True while one of the animators runs. Touch handling is skipped, and any further start or
     * reset returns early, until the animator reaches its end value.
     */
    private boolean animating;
    private boolean autoLoadMore;
    private boolean dragging;
    /**
     * Set by an upward finger move or a positive nested pre-scroll, and cleared by startLoadMore,
     * so auto load-more fires once per upward scroll that reaches the end.
     */
    private boolean scrolledUp;
    /**
     * One-shot permission that requestDisallowInterceptTouchEvent uses up when the content does
     * not nested-scroll.
     */
    private boolean interceptDisallowed = false;
    /**
     * When set, each gesture start asks for intercept to be disallowed.
     */
    private boolean disallowIntercept = false;
    private boolean nestedScrolling;
    /**
     * Set when fast refresh fully opens. It blocks touch handling until resetHeader brings
     * dragOffset back to 0.
     */
    private boolean refreshHolding;
    // 0: none, 1: pulling header down, 2: pulling footer up,
    // 3: pushing a shown header back, 4: pulling a shown footer back
    private int pullDirection;

    /**
     * Replaced by the measured height in onMeasure and onLayout. Every cap on dragOffset is half
     * of it.
     */
    private int viewHeight = 2000;
    /**
     * These distances are compared with dragOffset, not with finger travel. In the touch path
     * dragOffset grows by half the finger movement, so the default refresh trigger of 170 needs
     * about 340 px of finger travel.
     */
    private int refreshTriggerDistance = 170;
    private int loadMoreTriggerDistance = 170;
    private int fastRefreshDistance = 500;
    /**
     * Offsets at which a started refresh or load rests: the header at +150 and the footer at -110
     * by default.
     */
    private int refreshHoldDistance = 150;
    private int loadMoreHoldDistance = 110;

    private boolean fastRefreshEnabled;
    /**
     * Each animator is built on first use with its listener and a 100 ms duration, then reused
     * with new start and end values through setFloatValues.
     */
    ValueAnimator refreshAnimator;
    ValueAnimator refreshResetAnimator;
    ValueAnimator loadMoreAnimator;
    ValueAnimator loadMoreResetAnimator;
    ValueAnimator refreshHoldAnimator;
    /**
     * When a side is fixed, the content stays in place and only that container moves.
     */
    private boolean headerFixed;
    private boolean footerFixed;
    /**
     * Shift the containers' layout positions. They take effect at the next layout pass.
     */
    private int footerOffset = 0;
    private int headerOffset = 0;
    /**
     * Running total of nested overscroll, positive toward the header. applyDragOffset turns it
     * into dragOffset at 0.35 of its value.
     */
    private float nestedOffset;
    /**
     * Reused on every nested scroll event for the parent's consumed amounts and for this view's
     * offset in the window.
     */
    private final int[] scrollConsumed = new int[2];
    private final int[] scrollOffsetInWindow = new int[2];

    public DPRefreshLayout(Context context) {
        this(context, null);
    }

    @Override
    public int getNestedScrollAxes() {
        return super.getNestedScrollAxes();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any running animator and zeroes the translations, so a reattached layout starts
        // with nothing pulled out.
        cancelAnimations();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Picks up the inflated child as the content once inflation is done.
        ensureContentView();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Interception pauses during an animation, a nested scroll or a fast-refresh hold, so
        // those stay in sole control of dragOffset.
        if (isEnabled() && !animating && !nestedScrolling && !refreshHolding) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // dragging marks a finger on the screen, which stops checkAutoLoadMore from
                    // starting a load in the middle of a drag.
                    dragging = true;
                    lastTouchY = ev.getY();
                    pullDirection = 0;
                    // Goes through the override below, so whether the request reaches the parent
                    // depends on the kind of content.
                    if (disallowIntercept) {
                        requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dy = ev.getY() - lastTouchY;
                    if (dy == 0) {
                        return false;
                    }
                    if (dy < 0) {
                        scrolledUp = true;
                    }
                    // With the finger moving down, a footer shown during loading is pushed back
                    // (4); otherwise, at the top of the content with refresh enabled, a header
                    // pull starts (1). Upward moves mirror this with 3 and 2. When neither case
                    // holds, pullDirection stays 0.
                    if (dy > 0) {
                        if (dragOffset < 0 && loading) {
                            pullDirection = 4;
                        } else if (!canScrollUp() && refreshEnabled) {
                            pullDirection = 1;
                        }
                    } else {
                        if (dragOffset > 0 && refreshing) {
                            pullDirection = 3;
                        } else if (!canScrollDown() && loadMoreEnabled) {
                            pullDirection = 2;
                        }
                    }
                    // Resetting lastTouchY here makes onTouchEvent measure its first step from the
                    // point where interception began, not from the down position.
                    if (pullDirection != 0) {
                        lastTouchY = ev.getY();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    dragging = false;
                    break;
            }
            // Any chosen direction returns true, which takes the rest of the gesture away from the
            // child and sends it to onTouchEvent.
            return pullDirection != 0;
        }
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        viewHeight = height;
        if (getChildCount() == 0) {
            return;
        }
        ensureContentView();
        if (contentView == null) {
            return;
        }
        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();
        // The content fills the area inside the padding.
        contentView.layout(paddingLeft, paddingTop,
                width - getPaddingLeft() - getPaddingRight() + paddingLeft,
                height - getPaddingTop() - getPaddingBottom() + paddingTop);
        // The header is as tall as the layout and ends at headerOffset, so with a zero offset it
        // sits wholly above the top edge and only shows as its translation grows. Example: with
        // height 2000 and offset 0 it spans -2000 to 0.
        headerContainer.layout(0, -viewHeight + headerOffset, width, headerOffset);
        // The footer is centred on the bottom edge: with height 2000 and offset 0 it spans 1000 to
        // 3000. The containers sit at the lowest child indexes, so the content, drawn after them,
        // covers the part of the footer inside the bounds.
        footerContainer.layout(0, height - viewHeight / 2 + footerOffset, width,
                height + viewHeight / 2 + footerOffset);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // viewHeight is refreshed here as well, so the caps used during the next drag follow the
        // current size.
        viewHeight = getMeasuredHeight();
        ensureContentView();
        if (contentView == null) {
            return;
        }
        // The content and both containers get the inner width exactly. The content gets the inner
        // height and the containers the full height, which matches their layout spans.
        contentView.measure(
                MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                        MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(),
                        MeasureSpec.EXACTLY));
        headerContainer.measure(
                MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                        MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY));
        footerContainer.measure(
                MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                        MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY));
    }

    @Override
    @RequiresApi(api = 21)
    public void onNestedPreScroll(@NonNull View target, int dx, int dy,
                                  @NonNull int[] consumed) {
        // A positive dy means the content scrolls toward its end, which counts as an upward scroll
        // for auto load-more.
        if (dy > 0) {
            scrolledUp = true;
        }
        // While a header or footer is shown and the scroll moves back toward zero, this layout
        // takes dy first, up to the pulled offset, so the pull retracts before the child scrolls.
        // Whatever is left goes to the nested-scrolling parent.
        if (nestedOffset > 0 && dy > 0 || nestedOffset < 0 && dy < 0) {
            // Example: nestedOffset 80 with dy 30 gives taken 30 and nestedOffset 50; nestedOffset
            // -60 with dy -100 gives taken -60 and nestedOffset 0.
            int taken = nestedOffset > 0 ? (int) Math.min(dy, nestedOffset) : (int) Math.max(dy, nestedOffset);
            nestedOffset -= taken;
            consumed[1] = taken;
            applyDragOffset(nestedOffset);
        }
        final int[] parentConsume = scrollConsumed;
        // The parent's share is added to consumed, so the child scrolls only by what neither of
        // them took.
        if (dispatchNestedPreScroll(dx - consumed[0], dy - consumed[1], parentConsume, null)) {
            consumed[0] += parentConsume[0];
            consumed[1] += parentConsume[1];
        }
    }

    @Override
    @RequiresApi(api = 21)
    public void onNestedScroll(@NonNull View target, int dxConsumed,
                               int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // The parent gets the leftovers first. How far this view then moved in the window
        // (scrollOffsetInWindow[1]) is added to dyUnconsumed.
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, scrollOffsetInWindow);
        int dy = scrollOffsetInWindow[1];
        dyUnconsumed += dy;
        // A positive leftover at the content's end pulls the footer (nestedOffset goes negative),
        // and a negative leftover at the top pulls the header. Each event adds at most 50.
        // Example: a dyUnconsumed of -120 at the top adds 50 to nestedOffset, which
        // applyDragOffset turns into a dragOffset of 17.5.
        if (dyUnconsumed > 0 && !canScrollDown()) {
            if (dyUnconsumed > 50) {
                dyUnconsumed = 50;
            }
            nestedOffset -= dyUnconsumed;
        }
        if (dyUnconsumed < 0 && !canScrollUp()) {
            if (dyUnconsumed < -50) {
                dyUnconsumed = -50;
            }
            nestedOffset -= dyUnconsumed;
        }
        // Runs on every nested scroll, even with no leftover, so dragOffset always follows
        // nestedOffset.
        applyDragOffset(nestedOffset);
    }

    @Override
    @RequiresApi(api = 21)
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes) {
        super.onNestedScrollAccepted(child, target, axes);
        // Marks a drag in progress, starts a vertical nested scroll with the parent and clears the
        // previous total. nestedScrolling then keeps the touch path idle.
        dragging = true;
        startNestedScroll(axes & View.SCROLL_AXIS_VERTICAL);
        nestedOffset = 0;
        nestedScrolling = true;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target,
                                       int nestedScrollAxes) {
        // Refused during a refresh or a load, so a shown header or footer can be pushed back only
        // through the touch path (directions 3 and 4).
        return isEnabled() && !refreshing && !loading &&
                (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    @RequiresApi(api = 21)
    public void onStopNestedScroll(@NonNull View child) {
        super.onStopNestedScroll(child);
        nestedScrolling = false;
        dragging = false;
        // finishPull runs with the last dragOffset before nestedOffset is cleared, so the release
        // decision uses the final pull.
        finishPull();
        nestedOffset = 0;
        stopNestedScroll();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isEnabled() && !animating && !nestedScrolling && !refreshHolding) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Returning true on down keeps the rest of the gesture coming here when no
                    // child took it.
                    pullDirection = 0;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    final float y = ev.getY();
                    // dragOffset follows half of the finger movement. Example: a 100 px downward
                    // move adds 50.
                    dragOffset += (y - lastTouchY) * 0.5f;
                    lastTouchY = y;
                    switch (pullDirection) {
                        case 0:
                            break;
                        case 1:
                            // A header pull that goes back past zero is pinned at 0; both views
                            // are put back and false is returned.
                            if (dragOffset < 0) {
                                dragOffset = 0;
                                headerContainer.setTranslationY(dragOffset);
                                if (!headerFixed) {
                                    contentView.setTranslationY(dragOffset);
                                }
                                return false;
                            }
                            // Capped at half the height, using integer division, so a height of
                            // 1999 caps at 999.
                            if (dragOffset > viewHeight / 2) {
                                dragOffset = viewHeight / 2;
                            }
                            // The header moves half as far as the content, so it trails the
                            // content as it comes into view.
                            headerContainer.setTranslationY(dragOffset / 2);
                            if (!headerFixed) {
                                contentView.setTranslationY(dragOffset);
                            }
                            // While no refresh runs, the header view gets progress and one of
                            // three states: release-to-fast-refresh beyond fastRefreshDistance
                            // when fast refresh is on, release-to-refresh beyond the trigger, and
                            // pull-to-refresh otherwise. With the defaults, 300 gives
                            // release-to-refresh, and 600 with fast refresh on gives
                            // release-to-fast-refresh.
                            if (!refreshing) {
                                refreshView.onPullChanged(dragOffset, refreshTriggerDistance, viewHeight);
                            }
                            if (!refreshing) {
                                if (dragOffset > refreshTriggerDistance) {
                                    if (dragOffset > fastRefreshDistance && fastRefreshEnabled) {
                                        refreshView.onReleaseToFastRefresh();
                                    } else {
                                        refreshView.onReleaseToRefresh();
                                    }
                                } else {
                                    refreshView.onPullToRefresh();
                                }
                            }
                            return true;
                        case 2:
                            // A footer pull that rises past zero is pinned at 0. The cap uses
                            // float division, so a height of 1999 caps at -999.5.
                            if (dragOffset > 0) {
                                dragOffset = 0;
                                footerContainer.setTranslationY(dragOffset);
                                if (!footerFixed) {
                                    contentView.setTranslationY(dragOffset);
                                }
                                return false;
                            }
                            if (Math.abs(dragOffset) > viewHeight / 2.0f) {
                                dragOffset = -viewHeight / 2.0f;
                            }
                            footerContainer.setTranslationY(dragOffset / 2);
                            if (!footerFixed) {
                                contentView.setTranslationY(dragOffset);
                            }
                            // The load view gets the absolute pull distance. It switches to
                            // release-to-load once dragOffset is below -loadMoreTriggerDistance,
                            // for example at -200 with the default of 170.
                            if (!loading) {
                                loadView.onPullChanged(Math.abs(dragOffset), loadMoreTriggerDistance, viewHeight);
                            }
                            if (!loading) {
                                if (dragOffset < -loadMoreTriggerDistance) {
                                    loadView.onReleaseToLoad();
                                } else {
                                    loadView.onPullToLoad();
                                }
                            }
                            return true;
                        case 3:
                            // Pushing a shown header back stops at 0. In this direction no state
                            // callbacks are sent and no cap applies.
                            if (dragOffset < 0) {
                                dragOffset = 0;
                                headerContainer.setTranslationY(dragOffset);
                                if (!headerFixed) {
                                    contentView.setTranslationY(dragOffset);
                                }
                                return false;
                            }
                            headerContainer.setTranslationY(dragOffset / 2);
                            if (!headerFixed) {
                                contentView.setTranslationY(dragOffset);
                            }
                            return true;
                        case 4:
                            // The same happens for a shown footer pushed back down, stopping at 0.
                            if (dragOffset > 0) {
                                dragOffset = 0;
                                if (!footerFixed) {
                                    contentView.setTranslationY(dragOffset);
                                }
                                footerContainer.setTranslationY(dragOffset);
                                return false;
                            }
                            if (!footerFixed) {
                                contentView.setTranslationY(dragOffset);
                            }
                            footerContainer.setTranslationY(dragOffset / 2);
                            return true;
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Release or cancel hands the final dragOffset to finishPull and ends the pull
                    // direction.
                    finishPull();
                    pullDirection = 0;
                    break;
                default:
                    // Other actions, such as extra pointers, are taken without moving anything.
                    return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // When the content is a ListView-type view before API 21, or any content with nested
        // scrolling off, a request is passed up only if setInterceptDisallowed(true) was called,
        // and the flag is then cleared. Otherwise every request passes. Requests not passed up
        // leave this layout free to intercept.
        if ((Build.VERSION.SDK_INT < 21 && contentView instanceof AbsListView)
                || (contentView != null && !ViewCompat.isNestedScrollingEnabled(contentView))) {
            if (interceptDisallowed) {
                super.requestDisallowInterceptTouchEvent(disallowIntercept);
                interceptDisallowed = false;
            }
        } else {
            super.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    public DPRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Nested scrolling is switched on only from API 21, where the View-level nested scroll
        // methods exist.
        if (Build.VERSION.SDK_INT >= 21) {
            setNestedScrollingEnabled(true);
        }
        // Default header and footer views, each centred in its own container. The footer container
        // starts GONE until load-more is enabled.
        refreshView = new DPRefreshView(context);
        loadView = new DPLoadMoreView(context);
        headerContainer = new RelativeLayout(context);
        headerContainer.setGravity(Gravity.CENTER);
        headerContainer.addView(refreshView);
        footerContainer = new RelativeLayout(context);
        footerContainer.setGravity(Gravity.CENTER);
        footerContainer.addView(loadView);
        footerContainer.setVisibility(GONE);
        // Added here, so a layout built in code has them as well as an inflated one.
        addContainers();
    }

    private void startLoadMore() {
        // A running animation wins, and the request is dropped.
        if (animating) {
            return;
        }
        animating = true;
        if (loadMoreAnimator == null) {
            // Animates from the current pull to -loadMoreHoldDistance in 100 ms. Example: an auto
            // load-more at dragOffset 0 moves the content up 110 and the footer up 55.
            loadMoreAnimator = ValueAnimator.ofFloat(dragOffset, -loadMoreHoldDistance);
            loadMoreAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    final float animValue = (float) animation.getAnimatedValue();
                    dragOffset = animValue;
                    footerContainer.setTranslationY(dragOffset / 2);
                    if (!loading) {
                        loadView.onPullChanged(Math.abs(dragOffset), loadMoreTriggerDistance, viewHeight);
                    }
                    if (!footerFixed) {
                        contentView.setTranslationY(dragOffset);
                    }
                    // At the end value the load starts once: the view switches to loading, loading
                    // turns true and the listener is called. animating is cleared only on reaching
                    // this value.
                    if (animValue == -loadMoreHoldDistance) {
                        if (!loading) {
                            loadView.onLoadStart();
                            loading = true;
                            if (loadMoreListener != null) {
                                loadMoreListener.onLoadMore();
                            }
                        }
                        animating = false;
                    }
                }
            });
            loadMoreAnimator.setDuration(100);
        } else {
            loadMoreAnimator.setFloatValues(dragOffset, -loadMoreHoldDistance);
        }
        loadMoreAnimator.start();
        // Cleared so that auto load-more needs a new upward scroll before it fires again.
        scrolledUp = false;
    }

    private void resetHeader() {
        // With nothing pulled there is nothing to animate, so only the flag is cleared, even while
        // another animation runs.
        if (dragOffset == 0) {
            refreshing = false;
            return;
        }
        if (animating) {
            return;
        }
        animating = true;
        if (refreshResetAnimator == null) {
            // Runs from the pulled distance to 0 and clears refreshing on every frame. Reaching 0
            // also clears refreshHolding, which ends a fast-refresh hold.
            refreshResetAnimator = ValueAnimator.ofFloat(Math.abs(dragOffset), 0);
            refreshResetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    final float animValue = (float) animation.getAnimatedValue();
                    dragOffset = animValue;
                    headerContainer.setTranslationY(dragOffset / 2);
                    refreshView.onPullChanged(dragOffset, refreshTriggerDistance, viewHeight);
                    if (!headerFixed) {
                        contentView.setTranslationY(dragOffset);
                    }
                    refreshing = false;
                    if (animValue == 0) {
                        animating = false;
                        refreshHolding = false;
                    }
                }
            });
            refreshResetAnimator.setDuration(100);
        } else {
            refreshResetAnimator.setFloatValues(Math.abs(dragOffset), 0);
        }
        refreshResetAnimator.start();
    }

    private void resetFooter() {
        // The footer twin of resetHeader: dragOffset is negative here, animates up to 0, and
        // loading is cleared on every frame.
        if (dragOffset == 0) {
            loading = false;
            return;
        }
        if (animating) {
            return;
        }
        animating = true;
        if (loadMoreResetAnimator == null) {
            loadMoreResetAnimator = ValueAnimator.ofFloat(dragOffset, 0);
            loadMoreResetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    final float animValue = (float) animation.getAnimatedValue();
                    dragOffset = animValue;
                    footerContainer.setTranslationY(dragOffset / 2);
                    loadView.onPullChanged(Math.abs(dragOffset), loadMoreTriggerDistance, viewHeight);
                    if (!footerFixed) {
                        contentView.setTranslationY(dragOffset);
                    }
                    loading = false;
                    if (animValue == 0) {
                        animating = false;
                    }
                }
            });
            loadMoreResetAnimator.setDuration(100);
        } else {
            loadMoreResetAnimator.setFloatValues(dragOffset, 0);
        }
        loadMoreResetAnimator.start();
    }

    private void animateRefreshFull() {
        if (animating) {
            return;
        }
        animating = true;
        if (refreshHoldAnimator == null) {
            // Carries dragOffset up to the full height, moving the header and the footer by the
            // whole value instead of half. With headerFixed off, the content slides entirely out
            // of view. At the end refreshHolding turns on and the header view is told fast refresh
            // is open. refreshing is not set here, and touch stays blocked until resetHeader runs,
            // for example through setRefreshing(false).
            refreshHoldAnimator = ValueAnimator.ofFloat(dragOffset, viewHeight);
            refreshHoldAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    final float animValue = (float) animation.getAnimatedValue();
                    dragOffset = animValue;
                    headerContainer.setTranslationY(dragOffset);
                    footerContainer.setTranslationY(dragOffset);
                    refreshView.onPullChanged(Math.abs(dragOffset), refreshTriggerDistance, viewHeight);
                    if (!headerFixed) {
                        contentView.setTranslationY(dragOffset);
                    }
                    if (animValue == viewHeight) {
                        animating = false;
                        refreshHolding = true;
                        refreshView.onFastRefreshOpened();
                    }
                }
            });
            refreshHoldAnimator.setDuration(100);
        } else {
            refreshHoldAnimator.setFloatValues(dragOffset, viewHeight);
        }
        refreshHoldAnimator.start();
    }

    private void cancelAnimations() {
        if (refreshAnimator != null) {
            refreshAnimator.cancel();
        }
        if (refreshResetAnimator != null) {
            refreshResetAnimator.cancel();
        }
        if (loadMoreAnimator != null) {
            loadMoreAnimator.cancel();
        }
        if (loadMoreResetAnimator != null) {
            loadMoreResetAnimator.cancel();
        }
        if (refreshHoldAnimator != null) {
            refreshHoldAnimator.cancel();
        }
        // Translations are zeroed so the next attach starts with nothing pulled out, and the state
        // follows, so touch is not left blocked by an animation that never finished.
        animating = false;
        refreshHolding = false;
        dragOffset = 0;
        if (headerContainer != null) {
            headerContainer.setTranslationY(0);
        }
        if (footerContainer != null) {
            footerContainer.setTranslationY(0);
        }
        if (contentView != null) {
            contentView.setTranslationY(0);
        }
    }

    private boolean canScrollUp() {
        // Uses ListViewCompat for a ListView and the View check for anything else. contentView
        // must be non-null.
        if (contentView instanceof ListView) {
            return ListViewCompat.canScrollList((ListView) contentView, -1);
        }
        return contentView.canScrollVertically(-1);
    }

    private boolean canScrollDown() {
        if (contentView instanceof ListView) {
            return ListViewCompat.canScrollList((ListView) contentView, 1);
        }
        return contentView.canScrollVertically(1);
    }

    public void setDisallowIntercept(boolean disallowIntercept) {
        this.disallowIntercept = disallowIntercept;
    }

    /**
     * Takes effect at the next layout; no layout is requested here.
     */
    public void setHeaderOffset(int headerOffset) {
        this.headerOffset = headerOffset;
    }

    /**
     * Besides hiding the container, turning this off stops header pulls, because
     * onInterceptTouchEvent and finishPull check refreshEnabled.
     */
    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
        if (refreshEnabled) {
            headerContainer.setVisibility(VISIBLE);
        } else {
            headerContainer.setVisibility(GONE);
        }
    }

    public void setHeaderFixed(boolean headerFixed) {
        this.headerFixed = headerFixed;
    }

    /**
     * A start request is ignored while a refresh or a load runs or a finger pull is in progress. A
     * stop request clears the flag at once; if the footer is shown (dragOffset < 0) nothing moves,
     * otherwise the header animates closed.
     */
    public void setRefreshing(boolean value) {
        if (!refreshEnabled) {
            return;
        }
        ensureContentView();
        if (value) {
            if (refreshing || loading || pullDirection != 0) {
                return;
            }
            if (!refreshing) {
                startRefresh();
            }
        } else {
            refreshing = false;
            if (dragOffset < 0) {
                return;
            }
            resetHeader();
        }
    }

    private void addContainers() {
        // Both are inserted at index 0, the header last, so the header is child 0, the footer
        // child 1 and content children come after. The parent check stops a repeated call from
        // adding them twice.
        if (footerContainer.getParent() == null) {
            addView(footerContainer, 0);
        }
        if (headerContainer.getParent() == null) {
            addView(headerContainer, 0);
        }
    }

    /**
     * Decides the release by the sign and size of dragOffset. On the header side, past the trigger
     * it either opens fully (beyond fastRefreshDistance, fast refresh on, no refresh running) or
     * settles at the hold distance. Short of the trigger it closes, unless a refresh runs, in
     * which case the header stays where it was released. With the defaults, 120 closes, 300
     * settles at 150, and 600 with fast refresh opens fully. The footer side mirrors this without
     * a fast mode.
     */
    private void finishPull() {
        if (dragOffset == 0) {
            return;
        }
        if (dragOffset > 0) {
            if (!refreshEnabled) {
                return;
            }
            if (dragOffset > refreshTriggerDistance) {
                if (dragOffset > fastRefreshDistance && fastRefreshEnabled && !refreshing) {
                    animateRefreshFull();
                } else {
                    startRefresh();
                }
            } else if (!refreshing) {
                resetHeader();
            }
        } else {
            if (!loadMoreEnabled) {
                return;
            }
            if (dragOffset < -loadMoreTriggerDistance) {
                startLoadMore();
            } else if (!loading) {
                resetFooter();
            }
        }
    }

    public void setFastRefreshEnabled(boolean fastRefreshEnabled) {
        this.fastRefreshEnabled = fastRefreshEnabled;
    }

    public void setLoadMoreTriggerDistance(int distance) {
        this.loadMoreTriggerDistance = distance;
    }

    public void setRefreshTriggerDistance(int distance) {
        this.refreshTriggerDistance = distance;
    }

    public void setRefreshHoldDistance(int distance) {
        this.refreshHoldDistance = distance;
    }

    /**
     * Only the first child that is not a container counts, and the choice is kept once made.
     * Making it clickable lets it take the down event, so later moves keep passing through
     * onInterceptTouchEvent. Scroll listeners are attached once, at this point.
     */
    private void ensureContentView() {
        if (contentView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!child.equals(headerContainer) && !child.equals(footerContainer)) {
                    contentView = child;
                    contentView.setClickable(true);
                    bindScrollListener();
                    break;
                }
            }
        }
    }

    public void setLoadMoreHoldDistance(int distance) {
        this.loadMoreHoldDistance = distance;
    }

    public void setFooterOffsetInternal(int offset) {
        footerOffset = offset;
    }

    /**
     * Besides showing the container, this gates footer pulls in onInterceptTouchEvent, finishPull
     * and auto load-more.
     */
    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
        if (loadMoreEnabled) {
            footerContainer.setVisibility(VISIBLE);
        } else {
            footerContainer.setVisibility(GONE);
        }
    }

    /**
     * The footer twin of setRefreshing. Stopping while the header is shown (dragOffset > 0) leaves
     * every position alone.
     */
    public void setLoadingMore(boolean value) {
        if (!loadMoreEnabled) {
            return;
        }
        ensureContentView();
        if (value) {
            if (loading || refreshing || pullDirection != 0) {
                return;
            }
            if (!loading) {
                startLoadMore();
            }
        } else {
            loading = false;
            if (dragOffset > 0) {
                return;
            }
            resetFooter();
        }
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public int getLoadMoreTriggerDistance() {
        return loadMoreTriggerDistance;
    }

    /**
     * A ListView gets one OnScrollListener through setOnScrollListener, which forwards state and
     * position to scrollListener. A RecyclerView gets an added listener. No other kind of content
     * gets the auto load-more check. Each scroll step checks auto load-more again.
     */
    private void bindScrollListener() {
        if (contentView instanceof ListView) {
            ((ListView) contentView).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (scrollListener != null) {
                        scrollListener.onScrollStateChange(view, scrollState);
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                     int totalItemCount) {
                    if (scrollListener != null) {
                        scrollListener.onScrollPosition(view, firstVisibleItem, visibleItemCount, totalItemCount);
                    }
                    checkAutoLoadMore();
                }
            });
        } else if (contentView instanceof RecyclerView) {
            ((RecyclerView) contentView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    checkAutoLoadMore();
                }
            });
        }
    }

    /**
     * The container is emptied first, so it holds only the new header view; setLoadView does the
     * same for the footer.
     */
    public void setRefreshView(DPBaseRefreshView refreshView) {
        this.refreshView = refreshView;
        headerContainer.removeAllViews();
        headerContainer.addView(this.refreshView);
    }

    /**
     * One-shot; the next request passed up in requestDisallowInterceptTouchEvent uses it up.
     */
    public void setInterceptDisallowed(boolean interceptDisallowed) {
        this.interceptDisallowed = interceptDisallowed;
    }

    public int getRefreshTriggerDistance() {
        return refreshTriggerDistance;
    }

    /**
     * Animates from the pulled distance to refreshHoldDistance. When called from
     * setRefreshing(true) with nothing pulled, it opens the header from 0 to 150 with the
     * defaults.
     */
    private void startRefresh() {
        if (animating) {
            return;
        }
        animating = true;
        if (refreshAnimator == null) {
            refreshAnimator = ValueAnimator.ofFloat(Math.abs(dragOffset), refreshHoldDistance);
            refreshAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    final float animValue = (float) animation.getAnimatedValue();
                    dragOffset = animValue;
                    headerContainer.setTranslationY(dragOffset / 2);
                    if (!refreshing) {
                        refreshView.onPullChanged(dragOffset, refreshTriggerDistance, viewHeight);
                    }
                    if (!headerFixed) {
                        contentView.setTranslationY(dragOffset);
                    }
                    // At the hold value the refresh starts once. If refreshing was already true,
                    // for example a running refresh pulled past the trigger again, the header only
                    // settles, with no second callback.
                    if (animValue == refreshHoldDistance) {
                        if (!refreshing) {
                            refreshView.onRefreshStart();
                            refreshing = true;
                            if (refreshListener != null) {
                                refreshListener.onRefresh();
                            }
                        }
                        animating = false;
                    }
                }
            });
            refreshAnimator.setDuration(100);
        } else {
            refreshAnimator.setFloatValues(Math.abs(dragOffset), refreshHoldDistance);
        }
        refreshAnimator.start();
    }

    public void setLoadView(DPBaseLoadView loadView) {
        this.loadView = loadView;
        footerContainer.removeAllViews();
        footerContainer.addView(this.loadView);
    }

    private void checkAutoLoadMore() {
        // Auto load-more needs the list at its end, a prior upward scroll, no loading or refresh
        // under way and no finger drag in progress.
        if (!canScrollDown() && autoLoadMore && loadMoreEnabled && !loading && !refreshing && scrolledUp && !dragging) {
            startLoadMore();
        }
    }

    public void setRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        // Setting a listener also enables refresh and shows the header container.
        refreshEnabled = true;
        headerContainer.setVisibility(VISIBLE);
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
        loadMoreEnabled = true;
        // Setting a load listener also turns on auto load-more and shows the footer container.
        setAutoLoadMore(true);
        footerContainer.setVisibility(VISIBLE);
    }

    private void applyDragOffset(float offset) {
        // 0.5 times 0.7 keeps 0.35 of nestedOffset. Example: 400 gives 140, below the default
        // trigger of 170, so pull-to-refresh; 600 gives 210, so release-to-refresh. A value of
        // exactly 0 takes the footer branch.
        dragOffset = offset * 0.5f * 0.7f;
        if (dragOffset > 0) {
            if (!refreshEnabled) {
                // On a disabled side the scaled dragOffset is kept but nothing moves.
                return;
            }
            if (dragOffset > viewHeight / 2) {
                dragOffset = viewHeight / 2;
            }
            headerContainer.setTranslationY(dragOffset / 2);
            if (!headerFixed) {
                contentView.setTranslationY(dragOffset);
            }
            refreshView.onPullChanged(dragOffset, refreshTriggerDistance, viewHeight);
            // Unlike the touch path, progress and state go to the header view even while a refresh
            // runs; only the fast state also requires no running refresh.
            if (dragOffset > refreshTriggerDistance) {
                if (dragOffset > fastRefreshDistance && fastRefreshEnabled && !refreshing) {
                    refreshView.onReleaseToFastRefresh();
                } else {
                    refreshView.onReleaseToRefresh();
                }
            } else {
                refreshView.onPullToRefresh();
            }
        } else {
            if (!loadMoreEnabled) {
                return;
            }
            if (dragOffset < -viewHeight / 2) {
                dragOffset = -viewHeight / 2;
            }
            footerContainer.setTranslationY(dragOffset / 2);
            if (!footerFixed) {
                contentView.setTranslationY(dragOffset);
            }
            loadView.onPullChanged(Math.abs(dragOffset), loadMoreTriggerDistance, viewHeight);
            if (dragOffset < -loadMoreTriggerDistance) {
                loadView.onReleaseToLoad();
            } else {
                loadView.onPullToLoad();
            }
        }
    }

    protected float getDragRate() {
        return 0.5f;
    }

    /**
     * Called once per load, when the load animation reaches its hold position.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Called once per refresh, when the refresh animation reaches the hold distance. A
     * fast-refresh open does not call it.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * Receives the ListView scroll state and position forwarded by bindScrollListener.
     * RecyclerView content does not report here.
     */
    public interface OnListScrollListener {
        void onScrollStateChange(AbsListView view, int scrollState);

        void onScrollPosition(AbsListView view, int firstVisibleItemPosition, int visibleItemCount,
                              int totalItemCount);
    }
}
