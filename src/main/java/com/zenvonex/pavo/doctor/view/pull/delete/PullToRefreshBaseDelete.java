/*
 * Adds an OnPullListener overload of setOnRefreshListener that wraps the listener in a
 * PullListenerBridge and installs it through the base setter; all other behaviour comes from
 * PullToRefreshBase.
 */
package com.zenvonex.pavo.doctor.view.pull.delete;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zenvonex.pavo.doctor.view.pull.PullToRefreshBase;

/**
 * 下拉刷新、上拉加载的基类（可侧滑删除的列表使用），监听器为OnPullListener
 */
public abstract class PullToRefreshBaseDelete<T extends View> extends PullToRefreshBase<T> {

    /**
     * 刷新监听
     */
    public interface OnPullListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBaseDelete<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBaseDelete<V> refreshView);
    }

    public PullToRefreshBaseDelete(Context context) {
        super(context);
    }

    public PullToRefreshBaseDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnPullListener<T> listener) {
        // A null listener clears the base listener instead of being wrapped, so the base code sees
        // no listener at all.
        setOnRefreshListener(listener == null ? null : new PullListenerBridge<T>(this, listener));
    }
}
