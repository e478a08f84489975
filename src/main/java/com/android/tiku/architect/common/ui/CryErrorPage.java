/*
 * Error page that inflates its layout into itself and starts hidden. It offers chained setters for
 * the message text and show to switch its visibility.
 */
package com.android.tiku.architect.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.tiku.architect.R;

/**
 * 错误页：哭脸加一行说明，默认隐藏。点击监听交给内部的 llyt_error_page，
 * 所以页面的 onClick 按 R.id.llyt_error_page 区分重试。
 */
public class CryErrorPage extends FrameLayout {

    private View mErrorLayout;
    private TextView mTvErrorDest;

    public CryErrorPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_cry_error_page, this);
        mErrorLayout = findViewById(R.id.llyt_error_page);
        mTvErrorDest = (TextView) findViewById(R.id.tv_error_dest);
        setVisibility(GONE);
    }

    public CryErrorPage setErrorDest(String dest) {
        mTvErrorDest.setText(dest);
        return this;
    }

    /**
     * Adds to the text already set, so calling it twice repeats the text.
     */
    public CryErrorPage appendDest(String dest) {
        mTvErrorDest.append(dest);
        return this;
    }

    public void show(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * The listener goes to the inner layout, not to this frame. A tap therefore delivers a view
     * whose id is llyt_error_page, and the frame itself has no click listener.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        mErrorLayout.setOnClickListener(l);
    }
}
