/*
 * Loading dialog that shows frg_loading in a window left at its default size and dim, unlike the
 * full-screen variant.
 */
package com.android.tiku.architect.frg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.base.BaseDialogFragment;

/**
 * 居中的加载框，背后的页面变暗
 */
public class DimBackgroundLoadingFragment extends BaseDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_loading, container, false);
    }
}
