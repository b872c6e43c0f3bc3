/*
 * Pull listener for the withdrawal record list that hides the empty view and starts a records
 * load, either a reload or the next page.
 */
package com.zenvonex.pavo.doctor.ui.income;

import android.view.View;

import com.zenvonex.pavo.doctor.view.pull.delete.PullToRefreshBaseDelete;
import com.zenvonex.pavo.doctor.view.pull.delete.SwipeListView;

class WithdrawalsRecordRefreshListener implements PullToRefreshBaseDelete.OnPullListener<SwipeListView> {
    final WithdrawalsRecordActivity activity;

    WithdrawalsRecordRefreshListener(WithdrawalsRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBaseDelete<SwipeListView> refreshView) {
        activity.emptyView.setVisibility(View.GONE);
        // Pull-down reloads from page 1 with 10 rows.
        activity.loadRecords(true, 10, 1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBaseDelete<SwipeListView> refreshView) {
        activity.emptyView.setVisibility(View.GONE);
        // Pull-up asks for pageNo+1 with the activity's current page size; with pageNo at 3 it
        // asks for page 4.
        activity.loadRecords(false, activity.pageSize, activity.pageNo+1);
    }
}
