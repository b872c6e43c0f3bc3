/*
 * Asks its PullToRefreshBase to load more when the list goes idle or starts a fling while its last
 * item is visible; the owner then checks its own flags and busy state before loading.
 */
package com.zenvonex.pavo.doctor.view.pull;

import android.widget.AbsListView;

/**
 * 列表停止滚动（或惯性滚动）时已到最后一项，通知刷新控件加载更多
 */
class ScrollLoadListener implements AbsListView.OnScrollListener {
    final PullToRefreshBase<?> pullView;

    ScrollLoadListener(PullToRefreshBase<?> pullView) {
        this.pullView = pullView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING) {
            if (view.getCount() > 0
                    && view.getLastVisiblePosition() >= view.getCount() - 1) {
                pullView.onScrolledToEnd();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
