/*
 * Loading dialog that shows frg_loading in a window stretched over the whole screen, so the page
 * below is fully covered but not darkened.
 */
package com.android.tiku.architect.frg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.base.BaseDialogFragment;

/**
 * 全屏加载框：窗口铺满屏幕，挡住所有点击，背景不变暗
 */
public class BaseFullLoadingFragment extends BaseDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_loading, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done after super.onStart(), when the dialog has its window. MATCH_PARENT both ways makes
        // it full screen, and clearing FLAG_DIM_BEHIND keeps the page at normal brightness.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
