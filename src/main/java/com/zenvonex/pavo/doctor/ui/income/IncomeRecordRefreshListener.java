/*
 * Pull listener for the income record list that hides the empty layout and starts a load in the
 * matching mode.
 */
package com.zenvonex.pavo.doctor.ui.income;

import android.view.View;

import com.zenvonex.pavo.doctor.view.pull.delete.PullToRefreshBaseDelete;
import com.zenvonex.pavo.doctor.view.pull.delete.SwipeListView;

class IncomeRecordRefreshListener implements PullToRefreshBaseDelete.OnPullListener<SwipeListView> {
    final IncomeRecordActivity activity;

    IncomeRecordRefreshListener(IncomeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBaseDelete<SwipeListView> refreshView) {
        activity.noDataLayout.setVisibility(View.GONE);
        // Pull-down restarts at page 1 with 10 rows.
        activity.loadIncomeList(true, 10, 1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBaseDelete<SwipeListView> refreshView) {
        activity.noDataLayout.setVisibility(View.GONE);
        // Pull-up asks for the page after the activity's current pageNo. The load callback moves
        // pageNo forward only on a non-empty page.
        activity.loadIncomeList(false, activity.pageSize, activity.pageNo+1);
    }
}
