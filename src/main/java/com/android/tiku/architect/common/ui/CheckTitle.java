/*
 * Not a view but a controller over a title text, its arrow and an optional FilterView. setChecked
 * drives all three together, and toggle flips the stored flag. The flag stays in step with the
 * views only when changes go through these two methods.
 */
package com.android.tiku.architect.common.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 筛选标题：选中时标题变主色、箭头转向上并显示筛选浮层，取消时还原并隐藏浮层
 */
public class CheckTitle {

    private TextView mTitle;
    private ImageView mArrow;
    private FilterView mFilterView;
    private boolean mChecked;

    /**
     * The context is not kept.
     */
    public CheckTitle(Context context, TextView title, ImageView arrow) {
        mTitle = title;
        mArrow = arrow;
    }

    public void setFilterView(FilterView filterView) {
        mFilterView = filterView;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        mTitle.setTextColor(checked ? Color.parseColor("#209e85") : Color.BLACK);
        mArrow.setRotation(checked ? 180 : 0);
        // With no filter view set, only the title and the arrow change.
        if (mFilterView != null)
            mFilterView.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void toggle() {
        setChecked(!mChecked);
    }

    public void setText(String text) {
        mTitle.setText(text);
    }
}
