/*
 * Base class for the app's dialog fragments, including the loading dialog that BaseActivity shows
 * and dismisses by class name. The dialog has no title bar and a transparent window, so the
 * subclass's view draws all of it.
 */
package com.android.tiku.architect.common.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Window;

/**
 * 对话框基类：无标题、透明窗口背景，外观全由子类的内容视图决定
 */
public class BaseDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Requested here, before the fragment puts its view into the dialog, because a window
        // feature must be requested before content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }
}
