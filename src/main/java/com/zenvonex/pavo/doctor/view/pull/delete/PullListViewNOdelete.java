/*
 * Same as a plain pull list but built on PullToRefreshBaseDelete, so it takes an OnPullListener;
 * it has only the XML constructor.
 */
package com.zenvonex.pavo.doctor.view.pull.delete;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 可下拉刷新、上拉加载的普通列表（行不可侧滑）
 */
public class PullListViewNOdelete extends PullToRefreshBaseDelete<ListView> {

    public PullListViewNOdelete(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        return new ListView(context);
    }
}
