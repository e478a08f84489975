/*
 * Callbacks that PtrFrameLayout calls. Subclasses must supply the refresh and load-more actions.
 * The refresh gate and the scroll hook have defaults that can be overridden.
 */
package com.android.tiku.architect.common.ui.ptr;

import android.view.View;
import android.widget.AbsListView;

/**
 * PtrFrameLayout 的回调。默认内容滚到顶部时才允许下拉刷新，滚动事件不处理。
 */
public abstract class PtrDefaultHandler {

    public abstract void onRefreshBegin(PtrFrameLayout frame);

    public abstract void onUpLoadBegin(PtrFrameLayout frame);

    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // canScrollVertically(-1) is false only when the content cannot scroll further up, so a
        // refresh is allowed only at the top. The header argument is not used; PtrFrameLayout
        // passes null for it.
        return !content.canScrollVertically(-1);
    }

    public void onContentScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
