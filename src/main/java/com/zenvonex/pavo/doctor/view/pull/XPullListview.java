/*
 * Pull-to-refresh control whose content is a plain ListView created in code, so the list is
 * reached through getRefreshableView and the XML attributes are not passed to it.
 */
package com.zenvonex.pavo.doctor.view.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 可下拉刷新、上拉加载的ListView
 */
public class XPullListview extends PullToRefreshBase<ListView> {

    public XPullListview(Context context) {
        super(context);
    }

    public XPullListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        return new ListView(context);
    }
}
