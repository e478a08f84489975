/*
 * Content of a popup that reports the result of a collect action. It shows one centered line of
 * white text on a dark box, padded by 16 dp converted to pixels when it is built.
 */
package com.android.tiku.architect.common.ui.PopWindow;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 收藏结果提示，作为全屏 PopupWindow 的内容，中间显示一句话
 */
public class CollectPopupWindow extends FrameLayout {

    private TextView mTvTip;

    public CollectPopupWindow(Context context) {
        super(context);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        mTvTip = new TextView(context);
        mTvTip.setPadding(padding, padding, padding, padding);
        mTvTip.setBackgroundColor(0xcc000000);
        mTvTip.setTextColor(Color.WHITE);
        addView(mTvTip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * @param addOrDelete 0 添加了收藏，1 取消了收藏
     */
    public void setAddOrDelete(int addOrDelete) {
        // Any value other than 0 shows the removal message, for example 1 or 2.
        mTvTip.setText(addOrDelete == 0 ? "收藏成功" : "已取消收藏");
    }
}
