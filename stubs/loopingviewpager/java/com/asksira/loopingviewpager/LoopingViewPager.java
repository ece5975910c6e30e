// Stand-in for LoopingViewPager (com.asksira.android:loopingviewpager), which no registry here serves:
// a ViewPager that wraps from the last page to the first and back, scrolls on by itself every 5 s while
// resumed, and reports the list position to an indicator.
package com.asksira.loopingviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Looping pager for a LoopingPagerAdapter. On reaching a wrap-around copy it jumps without animation to
 * the real page. With a smart indicator the page change is reported as soon as a swipe passes halfway.
 */
public class LoopingViewPager extends ViewPager {
    private static final long SCROLL_INTERVAL = 5000;
    private boolean indicatorSmart;
    private int reportedPosition = -1;
    private boolean autoScrolling;
    private IndicatorPageChangeListener indicatorPageChangeListener;
    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            if (autoScrolling) postDelayed(this, SCROLL_INTERVAL);
        }
    };

    /** Told of the indicator's page (a list position) and of the swipe progress toward the next one. */
    public interface IndicatorPageChangeListener {
        void onIndicatorProgress(int selectingPosition, float progress);

        void onIndicatorPageChange(int newIndicatorPosition);
    }

    public LoopingViewPager(Context context) {
        this(context, null);
    }

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (indicatorPageChangeListener == null) return;
                indicatorPageChangeListener.onIndicatorProgress(listPosition(position + 1), positionOffset);
                if (indicatorSmart && positionOffset > 0) report(positionOffset > 0.5f ? position + 1 : position);
            }

            @Override
            public void onPageSelected(int position) {
                report(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state != SCROLL_STATE_IDLE || !(getAdapter() instanceof LoopingPagerAdapter)) return;
                LoopingPagerAdapter<?> adapter = (LoopingPagerAdapter<?>) getAdapter();
                if (!adapter.isLooping()) return;
                int current = getCurrentItem(), last = adapter.getCount() - 1;
                if (current == 0) setCurrentItem(last - 1, false);
                else if (current == last) setCurrentItem(1, false);
            }
        });
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        reportedPosition = -1;
        if (adapter instanceof LoopingPagerAdapter && ((LoopingPagerAdapter<?>) adapter).isLooping()) setCurrentItem(1, false);
        report(getCurrentItem());
    }

    private int listPosition(int pagerPosition) {
        PagerAdapter adapter = getAdapter();
        return adapter instanceof LoopingPagerAdapter ? ((LoopingPagerAdapter<?>) adapter).getListPosition(pagerPosition) : pagerPosition;
    }

    private void report(int pagerPosition) {
        int position = listPosition(pagerPosition);
        if (position == reportedPosition) return;
        reportedPosition = position;
        if (indicatorPageChangeListener != null) indicatorPageChangeListener.onIndicatorPageChange(position);
    }

    public void setIndicatorSmart(boolean indicatorSmart) {
        this.indicatorSmart = indicatorSmart;
    }

    public void setIndicatorPageChangeListener(IndicatorPageChangeListener listener) {
        this.indicatorPageChangeListener = listener;
    }

    /** Starts (or restarts) moving to the next page every SCROLL_INTERVAL ms. */
    public void resumeAutoScroll() {
        autoScrolling = true;
        removeCallbacks(autoScroll);
        postDelayed(autoScroll, SCROLL_INTERVAL);
    }

    public void pauseAutoScroll() {
        autoScrolling = false;
        removeCallbacks(autoScroll);
    }
}
