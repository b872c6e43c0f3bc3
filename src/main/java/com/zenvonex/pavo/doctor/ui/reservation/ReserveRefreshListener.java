package com.zenvonex.pavo.doctor.ui.reservation;

import android.widget.ListView;

import com.zenvonex.pavo.doctor.view.pull.PullToRefreshBase;

class ReserveRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final TransactionReserveFragment fragment;

    ReserveRefreshListener(TransactionReserveFragment fragment) {
        this.fragment = fragment;
    }

    // Pull down: reload from the first page
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.pageIndex = 0;
        fragment.loadReserveList(true);
    }

    // Pull up: load the next page
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.pageIndex++;
        fragment.loadReserveList(false);
    }
}
