/*
 * Applies one page of income records from the server to the income record screen. The isRefresh
 * flag chooses between replacing the adapter's shared static list and appending to it, and which
 * pull indicator is closed on error. Paging state lives in the activity's pageNo and pageSize,
 * which the refresh listener reads to ask for the next page.
 */
package com.zenvonex.pavo.doctor.ui.income;

import android.view.View;
import android.widget.Toast;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.response.Incomellist;
import com.zenvonex.pavo.doctor.adapter.IncomeListAdapter;
import com.zenvonex.pavo.doctor.utils.GsonUtils;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;

class IncomeRecordLoadCallback implements HttpManager.HttpCallback {
    /**
     * True for a pull-down reload of the first page, false for a pull-up load of the next page.
     */
    final Boolean isRefresh;
    final IncomeRecordActivity activity;

    IncomeRecordLoadCallback(IncomeRecordActivity activity, Boolean isRefresh) {
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onSuccess(String msg) {
        Incomellist incomellist = GsonUtils.fromJson2(msg, Incomellist.class);
        if (incomellist != null && incomellist.isSuccess()) {
            if (isRefresh) {
                if (incomellist.getResults() != null && incomellist.getResults().size() > 0) {
                    IncomeListAdapter.incomes = incomellist.getResults();
                    activity.adapter.notifyDataSetChanged();
                    // A refresh resets paging to page 1 with 10 rows, so the next pull-up asks for
                    // page 2.
                    activity.pageSize = 10;
                    activity.pageNo = 1;
                    activity.pullListView.onPullDownRefreshComplete();
                } else {
                    // An empty refresh clears the previous rows from the adapter.
                    if (IncomeListAdapter.incomes != null) {
                        IncomeListAdapter.incomes.clear();
                    }
                    activity.adapter.notifyDataSetChanged();
                    activity.pullListView.onPullDownRefreshComplete();
                    activity.noDataLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(activity, "没有任何记录！", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (incomellist.getResults() != null && incomellist.getResults().size() > 0) {

                    IncomeListAdapter.incomes.addAll(incomellist.getResults());
                    // pageNo moves forward only when rows arrive. For example, after page 1, a
                    // non-empty page 2 sets pageNo to 2, and the next pull-up asks for page 3.
                    activity.pageNo += 1;
                    activity.adapter.notifyDataSetChanged();
                    activity.pullListView.onPullUpRefreshComplete();
                } else {
                    // An empty next page is treated as the end of the data, and further pull-up
                    // loads are turned off.
                    activity.noDataLayout.setVisibility(View.VISIBLE);
                    activity.pullListView.setHasMoreData(false);
                }
            }
        } else {
            if (incomellist != null && !StringUtils.isEmpty(incomellist.getMessage())) {
                ToastUtil.showToast(activity, incomellist.getMessage());
            } else {
                ToastUtil.showToastRes(activity, R.string.msg_get_data_failed);
            }
            completePull();
        }
    }

    @Override
    public void onFailure(String msg) {
        ToastUtil.showToastRes(activity, R.string.msg_get_data_failed);
        completePull();
    }

    /**
     * Closes the pull indicator that started this load, so the list does not keep its loading
     * state after an error reply or failure.
     */
    private void completePull() {
        if (isRefresh) {
            activity.pullListView.onPullDownRefreshComplete();
        } else {
            activity.pullListView.onPullUpRefreshComplete();
        }
    }
}
