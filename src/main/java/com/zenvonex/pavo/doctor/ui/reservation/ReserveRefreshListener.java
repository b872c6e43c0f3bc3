package com.zenvonex.pavo.doctor.ui.reservation;

import android.widget.ListView;

import com.zenvonex.pavo.doctor.view.pull.PullToRefreshBase;

class ReserveRefreshListener implements PullToRefreshBase.a<ListView> {
    final TransactionReserveFragment fragment;

    ReserveRefreshListener(TransactionReserveFragment fragment) {
        this.fragment = fragment;
    }

    // Pull down: reload from the first page
    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        fragment.pageIndex = 0;
        fragment.loadReserveList(true);
    }

    // Pull up: load the next page
    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {
        fragment.pageIndex++;
        fragment.loadReserveList(false);
    }
}
