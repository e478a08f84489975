/*
 * Overlay with a dimmed full-size background and, above it, a container that holds the filter list
 * given to setContentView. It starts GONE, and CheckTitle shows and hides it. A tap on the
 * background reaches the listener given to setFilterBgClickListener.
 */
package com.android.tiku.architect.common.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 筛选浮层：半透明背景上方挂一个筛选列表，默认隐藏，由 CheckTitle 打开和关闭
 */
public class FilterView extends FrameLayout {

    private View mBg;
    private FrameLayout mContainer;

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBg = new View(context);
        // An alpha of 0x99 is about 60 percent opaque black.
        mBg.setBackgroundColor(0x99000000);
        addView(mBg, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mContainer = new FrameLayout(context);
        addView(mContainer);
        setVisibility(GONE);
    }

    /**
     * 列表距顶部 marginTop 像素，最高 maxHeightDp dp，内容少时按内容高度显示。
     * 同一个列表可以再次设置，先从原位置移除。
     */
    public void setContentView(View view, int marginTop, int maxHeightDp) {
        if (view.getParent() != null)
            ((ViewGroup) view.getParent()).removeView(view);
        view.setBackgroundColor(Color.WHITE);
        mContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The container, not the list, gets the fixed height; for example, 300 dp at density 2.0
        // is 600 px. The list inside wraps its content, so a short list leaves the rest of the
        // container showing the dim background.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (maxHeightDp * getResources().getDisplayMetrics().density));
        params.topMargin = marginTop;
        mContainer.setLayoutParams(params);
    }

    public void setFilterBgClickListener(OnClickListener l) {
        mBg.setOnClickListener(l);
    }
}
