/*
 * Wraps a ViewPager and a row of dot indicators to page through a list of items without end.
 * setItems copies the list into BannerAdapter, which, for more than one item, adds a copy of the
 * last item in front and a copy of the first at the end. The banner then translates between pager
 * positions in that padded list and logical positions in the caller's list. When scrolling settles
 * on a copy, the pager jumps without animation to the real page, so swiping past either end wraps
 * around. Page events reach an optional listener with logical positions.
 */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class DPBanner extends RelativeLayout implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private ItemFactory itemFactory;
    private BannerAdapter adapter;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * selectedPosition is a pager position in the padded list and selectedIndicator is a logical
     * index; -1 means nothing is selected.
     */
    private int selectedPosition = -1;
    private int selectedIndicator = -1;

    public DPBanner(Context context) {
        this(context, null);
    }

    public DPBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DPBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.ttdp_banner, this);
        readAttributes(context, attrs, defStyleAttr);
        bindViews();
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DPBanner);
        if (typedArray != null) {
            // the attributes are read but not applied
            typedArray.getBoolean(R.styleable.DPBanner_ttdp_banner_auto_play, true);
            typedArray.getInteger(R.styleable.DPBanner_ttdp_banner_scroll_interval, 3000);
            typedArray.getInteger(R.styleable.DPBanner_ttdp_banner_scroll_time, 800);
            typedArray.recycle();
        }
    }

    private void bindViews() {
        viewPager = findViewById(R.id.ttdp_view_pager);
        indicatorLayout = findViewById(R.id.ttdp_indicator_layout);
        viewPager.addOnPageChangeListener(this);
    }

    private void buildIndicators() {
        indicatorLayout.removeAllViews();
        // One item or none gets no dots; otherwise there is one 4dp dot per logical item, each
        // with a 4dp left margin.
        if (adapter.getItemCount() <= 1) {
            return;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            View view = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtils.dp2px(4),
                    DisplayUtils.dp2px(4));
            lp.setMargins(DisplayUtils.dp2px(4), 0, 0, 0);
            view.setLayoutParams(lp);
            view.setBackgroundResource(R.drawable.ttdp_banner_default_indicator);
            indicatorLayout.addView(view);
        }
    }

    private void updateIndicator(int selectedPosition) {
        if (selectedPosition == selectedIndicator) {
            return;
        }
        // The range checks skip -1 and any index past the dot count, which covers the single-item
        // case with no dots.
        if (selectedPosition <= indicatorLayout.getChildCount() - 1
                && selectedPosition >= 0) {
            indicatorLayout.getChildAt(selectedPosition)
                    .setBackgroundResource(R.drawable.ttdp_banner_select_indicator);
        }

        if (selectedIndicator <= indicatorLayout.getChildCount() - 1
                && selectedIndicator >= 0) {
            indicatorLayout.getChildAt(selectedIndicator)
                    .setBackgroundResource(R.drawable.ttdp_banner_default_indicator);
        }
        selectedIndicator = selectedPosition;
    }

    public void setItemFactory(ItemFactory itemFactory) {
        this.itemFactory = itemFactory;
    }

    /**
     * Must run before setCurrentPosition, which reads the adapter created here. Selection resets
     * to -1 so that the setCurrentPosition(0) call at the end always differs from it and moves the
     * pager.
     */
    public void setItems(List<BannerItem> items) {
        selectedPosition = -1;
        selectedIndicator = -1;

        if (items == null) {
            items = new ArrayList<>();
        }
        if (adapter == null) {
            // The adapter is created once and keeps the factory set at that moment; a later
            // setItemFactory does not reach it.
            adapter = new BannerAdapter(itemFactory);
        }
        // The list is copied because the adapter adds the wrap copies to the list it receives,
        // which would otherwise change the caller's list.
        adapter.setItems(new ArrayList<>(items));
        viewPager.setAdapter(adapter);
        viewPager.setFocusable(true);
        buildIndicators();
        setCurrentPosition(0);
    }

    public void setCurrentPosition(int position) {
        // Example with three items: logical 0 maps to pager 1, because pager 0 holds the copy of
        // the last item.
        int pagerPosition = toPagerPosition(position);
        if (pagerPosition != selectedPosition) {
            viewPager.setCurrentItem(pagerPosition);
        }
    }

    public int getItemCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    public void setPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Without wrap copies there is nothing to jump from, so single-item banners skip this and
        // also do not forward state changes to the listener.
        if (adapter.getItemCount() <= 1) {
            return;
        }
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Example with three items and a pager count of 5: settling on pager 0 jumps to pager
            // 3, the real last item, and settling on pager 4 jumps to pager 1, the real first
            // item.
            if (selectedPosition == 0) {
                viewPager.setCurrentItem(adapter.getCount() - 2, false);
            } else if (selectedPosition == adapter.getCount() - 1) {
                viewPager.setCurrentItem(1, false);
            }
        }
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The raw pager position is kept so that the idle handler can tell a wrap copy from a real
        // page.
        selectedPosition = position;
        updateIndicator(toLogicalPosition(position));
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(toLogicalPosition(position));
        }
    }

    private int toPagerPosition(int logicalPosition) {
        if (adapter.getItemCount() <= 1) {
            return logicalPosition;
        }
        return logicalPosition + 1;
    }

    private int toLogicalPosition(int pagePosition) {
        if (adapter.getItemCount() <= 1) {
            return pagePosition;
        }
        // Example with three items: pager 4 maps to 0, pager 0 maps to count minus 3, which is 2,
        // and pager 2 maps to 1.
        if (pagePosition == adapter.getCount() - 1) {
            return 0;
        }
        if (pagePosition == 0) {
            return adapter.getCount() - 3;
        }
        return pagePosition - 1;
    }

    public interface ItemFactory {
        View createView(ViewGroup viewPager, int dataPosition, BannerItem itemData);
    }

    public interface BannerItem<T> {

    }

    static class BannerAdapter extends PagerAdapter {
        private ItemFactory itemFactory;
        private List<BannerItem> items;
        /**
         * count holds the caller's item count before padding, while getCount returns the padded
         * size; count stays -1 until setItems runs.
         */
        private int count = -1;

        public BannerAdapter(ItemFactory itemFactory) {
            this.itemFactory = itemFactory;
        }

        public void setItems(List<BannerItem> items) {
            this.items = items;
            count = items == null ? 0 : items.size();
            // wrap the list with the last item in front and the first item at the end for endless paging
            if (this.items != null && this.items.size() > 1) {
                BannerItem first = this.items.get(0);
                BannerItem last = this.items.get(this.items.size() - 1);
                this.items.add(0, last);
                this.items.add(first);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its own View, as returned by instantiateItem.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            if (itemFactory == null) {
                throw new RuntimeException("DPBanner itemFactory can not be null");
            }
            // The factory receives the padded position, so for a multi-item list, position 0 shows
            // the copy of the last item.
            if (items == null || items.size() <= position) {
                throw new RuntimeException("DPBanner item index out of bounds");
            }
            View itemView = itemFactory.createView(container, position, items.get(position));
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        public int getItemCount() {
            return count;
        }
    }
}
