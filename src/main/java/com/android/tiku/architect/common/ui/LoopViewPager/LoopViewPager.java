/*
 * Auto-advancing ViewPager. setAdapter clears any pending tick and schedules one after 4 seconds.
 * Each tick moves to the next page and schedules the next tick while the adapter has more than one
 * page. stopImageTimerTask cancels the tick, and only another setAdapter starts it again.
 */
package com.android.tiku.architect.common.ui.LoopViewPager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 自动轮播的 ViewPager：设置多于一页的适配器后每隔几秒翻到下一页，最后一页之后回到第一页
 */
public class LoopViewPager extends ViewPager {

    private static final long INTERVAL = 4000;

    private final Runnable mImageTimerTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // With no adapter, or with 0 or 1 page, the task does not reschedule itself, so the
            // loop ends.
            if (adapter != null && adapter.getCount() > 1) {
                // The modulo wraps around: with 3 pages, page 2 goes to page 0.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount());
                postDelayed(this, INTERVAL);
            }
        }
    };

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Any pending tick is removed first, so repeated setAdapter calls leave a single timer.
        stopImageTimerTask();
        postDelayed(mImageTimerTask, INTERVAL);
    }

    public void stopImageTimerTask() {
        removeCallbacks(mImageTimerTask);
    }
}
