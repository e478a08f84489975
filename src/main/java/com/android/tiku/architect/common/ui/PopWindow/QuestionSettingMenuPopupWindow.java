/*
 * Menu of question settings with six tappable items. For the text-size and day/night items,
 * onClick first saves the choice to EduPrefStore and then calls the delegate, so the delegate
 * finds the new value already stored. The collect item only calls the delegate. render asks the
 * delegate for the collect state to set that item's label.
 */
package com.android.tiku.architect.common.ui.PopWindow;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tiku.architect.R;
import com.android.tiku.architect.storage.sp.EduPrefStore;

/**
 * 做题设置菜单：收藏、字号（小/中/大）、日间/夜间；字号和日夜间先存下，点击都交给 delegate
 */
public class QuestionSettingMenuPopupWindow extends LinearLayout implements View.OnClickListener {

    /**
     * onClick and render both use it without a null check, so a delegate must be passed in.
     */
    private QuestionSettingMenuPopupWindowDelegate mDelegate;
    private TextView mTvCollect;

    public QuestionSettingMenuPopupWindow(Context context, QuestionSettingMenuPopupWindowDelegate delegate) {
        super(context);
        mDelegate = delegate;
        inflate(context, R.layout.view_question_setting_menu, this);
        mTvCollect = (TextView) findViewById(R.id.tv_menu_collect);
        // All six ids must exist in view_question_setting_menu; if one is missing, findViewById
        // returns null and the loop fails on it.
        int[] ids = {R.id.tv_menu_collect, R.id.tv_menu_size_small, R.id.tv_menu_size_normal,
                R.id.tv_menu_size_big, R.id.tv_menu_day, R.id.tv_menu_night};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * 每次弹出前调用，按当前收藏状态刷新收藏项文字
     */
    public void render() {
        // The constructor does not call render, so the label keeps the layout's text until the
        // first call.
        mTvCollect.setText(mDelegate.getCollectStatus() ? "取消收藏" : "收藏");
    }

    public void hideCollectOption() {
        mTvCollect.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_menu_collect:
                mDelegate.onDisplayListCollectClick();
                break;
            case R.id.tv_menu_size_small:
                // Sizes are stored as 14, 16 and 20. The size callbacks receive no value, so the
                // delegate must read the size back from EduPrefStore.
                EduPrefStore.getInstance().setTextSize(getContext(), 14);
                mDelegate.onDisplayListSizeSmallClick();
                break;
            case R.id.tv_menu_size_normal:
                EduPrefStore.getInstance().setTextSize(getContext(), 16);
                mDelegate.onDisplayListSizeNormalClick();
                break;
            case R.id.tv_menu_size_big:
                EduPrefStore.getInstance().setTextSize(getContext(), 20);
                mDelegate.onDisplayListSizeBigClick();
                break;
            case R.id.tv_menu_day:
                // The day/night choice is saved before the callback, so BaseActivity.applyTheme or
                // tryToApplyTheme called from the delegate picks up the new choice.
                EduPrefStore.getInstance().setNightMode(getContext(), false);
                mDelegate.onRadioButtonDayClick();
                break;
            case R.id.tv_menu_night:
                EduPrefStore.getInstance().setNightMode(getContext(), true);
                mDelegate.onRadioButtonNightClick();
                break;
        }
    }

    public interface QuestionSettingMenuPopupWindowDelegate {
        void onDisplayListCollectClick();

        void onDisplayListSizeSmallClick();

        void onDisplayListSizeNormalClick();

        void onDisplayListSizeBigClick();

        void onRadioButtonDayClick();

        void onRadioButtonNightClick();

        boolean getCollectStatus();
    }
}
