/*
 * Ties the pull-to-refresh list to paging through fragment.stateCode, the page counter: pull down
 * resets it to 0 and pull up raises it before requestReserveList runs.
 */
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
        fragment.stateCode = 0;
        // refresh true stops a failed reload from replacing the list with the failed view.
        TransactionReserveFragment.requestReserveList(fragment, true);
    }

    // Pull up: load the next page
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.stateCode++;
        TransactionReserveFragment.requestReserveList(fragment, false);
    }
}
