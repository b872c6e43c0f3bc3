/*
 * Pull-to-refresh control whose content is a SwipeListView created in code, so rows can be swiped
 * open while the list also supports pull-down refresh and pull-up loading.
 */
package com.zenvonex.pavo.doctor.view.pull.delete;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可下拉刷新、上拉加载，行可侧滑出删除按钮的列表
 */
public class XPullListviewDelete extends PullToRefreshBaseDelete<SwipeListView> {

    public XPullListviewDelete(Context context) {
        super(context);
    }

    public XPullListviewDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected SwipeListView createRefreshableView(Context context, AttributeSet attrs) {
        return new SwipeListView(context);
    }
}
