/*
 * Turns pull gestures into list reloads. Pulling down resets the activity's stateCode to 0 and
 * loads with refresh true. Pulling up advances stateCode and loads with refresh false.
 */
package com.zenvonex.pavo.doctor.ui.myorder;

import android.widget.ListView;

import com.zenvonex.pavo.doctor.view.pull.PullToRefreshBase;

/**
 * 下拉刷新列表
 */
 class ExtraReservePullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final ExtraReserveListActivity activity;

    ExtraReservePullRefreshListener(ExtraReserveListActivity activity) {
        this.activity  =activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.stateCode = 0;
        activity.loadOrders(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Incremented before loadOrders so the request sees the new value.
        activity.stateCode++;
        activity.loadOrders(false);
    }

}
