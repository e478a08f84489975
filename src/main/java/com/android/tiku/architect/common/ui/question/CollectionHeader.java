/*
 * A header bar that inflates its layout into itself and routes clicks on its four child views to
 * one OnViewClickListener, choosing the callback by view id. The middle-left view also works as
 * the collect label that setCollect updates. The middle-right view is returned by
 * getMiddleRightView so callers can work with it directly.
 */
package com.android.tiku.architect.common.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tiku.architect.R;

/**
 * 收藏/解析页的标题栏：左侧返回，中间收藏和跳题，右侧设置
 */
public class CollectionHeader extends LinearLayout implements View.OnClickListener {

    private TextView mTvCollect;
    private View mMiddleRightView;
    private OnViewClickListener mListener;

    public CollectionHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // inflate with this as the root attaches the layout's views as children of this
        // LinearLayout, so the findViewById calls below find them inside it.
        inflate(context, R.layout.view_collection_header, this);
        mTvCollect = (TextView) findViewById(R.id.tv_header_middle_left);
        mMiddleRightView = findViewById(R.id.tv_header_middle_right);
        findViewById(R.id.tv_header_left).setOnClickListener(this);
        findViewById(R.id.tv_header_right).setOnClickListener(this);
        mTvCollect.setOnClickListener(this);
        mMiddleRightView.setOnClickListener(this);
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        mListener = listener;
    }

    public void setCollect(boolean collect) {
        // The label depends only on the flag passed in; nothing here remembers the collected
        // state.
        mTvCollect.setText(collect ? "已收藏" : "收藏");
    }

    public View getMiddleRightView() {
        return mMiddleRightView;
    }

    @Override
    public void onClick(View v) {
        // Clicks that happen before a listener is set are dropped without any callback.
        if (mListener == null)
            return;
        // Only the four views registered in the constructor can reach here, and each one maps to
        // its own callback.
        switch (v.getId()) {
            case R.id.tv_header_left:
                mListener.onLeftClick(v);
                break;
            case R.id.tv_header_middle_left:
                mListener.onMiddleLeftClick(v);
                break;
            case R.id.tv_header_middle_right:
                mListener.onMiddleRightClick(v);
                break;
            case R.id.tv_header_right:
                mListener.onRightClick(v);
                break;
        }
    }

    public interface OnViewClickListener {
        void onLeftClick(View v);

        void onRightClick(View v);

        void onMiddleLeftClick(View v);

        void onMiddleRightClick(View v);
    }
}
