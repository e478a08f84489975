/*
 * A TextView that sets LinkMovementMethod in both constructors, so link spans in its text respond
 * to taps. Without it the links would still be drawn but could not be clicked.
 */
package com.android.tiku.architect.common.ui.question;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示 HTML 内容的 TextView，内容由 ContentProxy 解析后设置，其中的链接可以点击
 */
public class ImageTextView extends TextView {

    public ImageTextView(Context context) {
        super(context);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
