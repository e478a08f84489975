/*
 * Watches the touches that pass through to its first child and fires a pull-to-refresh callback,
 * and listens to list scrolling to fire a load-more callback. dispatchTouchEvent records the down
 * Y, measures the vertical drag against a sixth of the layout height, and goes through
 * sendRefresh. sendRefresh asks the handler's checkCanDoRefresh and uses a per-gesture flag, so a
 * gesture fires at most one refresh. setPtrHandler must be called after the content child is
 * added, because it reads child 0 when it attaches the scroll listener. Touches are always passed
 * on to super, so the child still scrolls normally.
 */
package com.android.tiku.architect.common.ui.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

/**
 * 简单的下拉刷新/上拉加载容器，包着一个内容视图（通常是列表）。
 * 内容在顶部时下拉超过一段距离触发 onRefreshBegin（pullToRefresh 为 true 时拉到即触发，否则松手触发）；
 * 列表滚到底停下时触发 onUpLoadBegin。setEnabled(false) 时两者都不触发。
 */
public class PtrFrameLayout extends FrameLayout implements AbsListView.OnScrollListener {

    private PtrDefaultHandler mPtrHandler;
    private boolean mHeaderEnable = true;
    private boolean mFooterEnable = true;
    private boolean mPullToRefresh;
    private float mDownY;
    /**
     * Set once a refresh has fired in the current gesture and cleared on ACTION_DOWN, so later
     * move events and the final up cannot fire it again.
     */
    private boolean mRefreshSent;

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderEnable(boolean headerEnable) {
        mHeaderEnable = headerEnable;
    }

    public void setFooterEnable(boolean footerEnable) {
        mFooterEnable = footerEnable;
    }

    public void setPullToRefresh(boolean pullToRefresh) {
        mPullToRefresh = pullToRefresh;
    }

    public void setPtrHandler(PtrDefaultHandler handler) {
        mPtrHandler = handler;
        // Only the first child counts as the content; if it is not an AbsListView, no scroll
        // listener is set and load-more never fires.
        View content = getChildAt(0);
        if (content instanceof AbsListView)
            ((AbsListView) content).setOnScrollListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isEnabled() && mHeaderEnable && mPtrHandler != null && getChildCount() > 0) {
            // Example: on a 1200 px tall layout the threshold is 1200 / 6 = 200 px (integer
            // division), so a drag from y = 100 to y = 350 gives a distance of 250 and counts as
            // pulled.
            float distance = ev.getY() - mDownY;
            boolean pulled = distance > getHeight() / 6;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownY = ev.getY();
                    mRefreshSent = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // With pullToRefresh on, the refresh fires during the drag as soon as the
                    // threshold is crossed, and the flag stops later moves and the up from firing
                    // again.
                    if (mPullToRefresh && pulled)
                        sendRefresh();
                    break;
                case MotionEvent.ACTION_UP:
                    if (pulled)
                        sendRefresh();
                    break;
            }
        }
        // The event goes on to the children whether or not a refresh fired, so this layout never
        // consumes touches itself.
        return super.dispatchTouchEvent(ev);
    }

    private void sendRefresh() {
        if (!mRefreshSent && mPtrHandler.checkCanDoRefresh(this, getChildAt(0), null)) {
            mRefreshSent = true;
            mPtrHandler.onRefreshBegin(this);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Load-more fires when scrolling comes to rest with the last adapter item visible: with a
        // count of 20, the last visible position must be 19.
        if (isEnabled() && mFooterEnable && scrollState == SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() == view.getCount() - 1)
            mPtrHandler.onUpLoadBegin(this);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Every scroll callback is forwarded; the default handler ignores it.
        mPtrHandler.onContentScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
