/*
 * Adapts the base OnRefreshListener to an OnPullListener. Each base callback is forwarded with the
 * stored PullToRefreshBaseDelete instead of the refreshView argument, so listeners get the
 * subclass type without casting.
 */
package com.zenvonex.pavo.doctor.view.pull.delete;

import android.view.View;

import com.zenvonex.pavo.doctor.view.pull.PullToRefreshBase;

/**
 * 把基类的刷新回调转给OnPullListener
 */
class PullListenerBridge<V extends View> implements PullToRefreshBase.OnRefreshListener<V> {
    final PullToRefreshBaseDelete<V> pullView;
    final PullToRefreshBaseDelete.OnPullListener<V> listener;

    PullListenerBridge(PullToRefreshBaseDelete<V> pullView, PullToRefreshBaseDelete.OnPullListener<V> listener) {
        this.pullView = pullView;
        this.listener = listener;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<V> refreshView) {
        listener.onPullDownToRefresh(pullView);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<V> refreshView) {
        listener.onPullUpToRefresh(pullView);
    }
}
