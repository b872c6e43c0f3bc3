/*
 * Processes one page of withdrawal records for WithdrawalsRecordActivity. The reply is parsed into
 * WithDrawallist, and a null or unsuccessful result shows a message and ends the matching pull
 * indicator. On success, a refresh replaces the static WithdrawAdapter.withdrawList, or clears it
 * when the page is empty, and resets paging to size 10, page 1. A load-more appends and advances
 * pageNo, and turns loading off once a page comes back empty. Because the list is static, every
 * WithdrawAdapter user shares it.
 */
package com.zenvonex.pavo.doctor.ui.income;

import android.view.View;
import android.widget.Toast;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.adapter.WithdrawAdapter;
import com.zenvonex.pavo.doctor.http.HttpManager.HttpCallback;
import com.zenvonex.pavo.doctor.response.WithDrawallist;
import com.zenvonex.pavo.doctor.utils.GsonUtils;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;

class WithdrawalsRecordCallback implements HttpCallback {
    final WithdrawalsRecordActivity activity;
    final Boolean isRefresh;

    WithdrawalsRecordCallback(WithdrawalsRecordActivity withdrawalsRecordActivity, Boolean isRefresh){
        this.activity = withdrawalsRecordActivity;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onSuccess(String responseString) {

        WithDrawallist resultData = GsonUtils.fromJson2(responseString, WithDrawallist.class);

        if (resultData == null || !resultData.isSuccess()) {
            // The server's message is shown when present; otherwise a generic resource string is
            // shown.
            if (resultData != null && !StringUtils.isEmpty(resultData.getMessage())) {
                ToastUtil.showToast(activity, resultData.getMessage());
            } else {
                ToastUtil.showToastRes(activity, R.string.msg_get_data_failed);
            }
            completePull();
        } else {
            if (isRefresh) {
                if(resultData.getResults() != null && resultData.getResults().size() > 0){
                    // Stores the result list itself, so the adapter reads the parsed list
                    // directly.
                    WithdrawAdapter.withdrawList = resultData.getResults();
                    activity.adapter.notifyDataSetChanged();
                    activity.pageSize = 10;
                    activity.pageNo=1;
                    activity.pullListView.onPullDownRefreshComplete();
                }else {
                    // Clears the list in place; a list that is still null stays null.
                    if (WithdrawAdapter.withdrawList != null) {
                        WithdrawAdapter.withdrawList.clear();
                    }
                    activity.adapter.notifyDataSetChanged();
                    activity.pullListView.onPullDownRefreshComplete();
                    activity.emptyView.setVisibility(View.VISIBLE);
                    Toast.makeText(activity,"\u6ca1\u6709\u4efb\u4f55\u8bb0\u5f55\uff01",Toast.LENGTH_SHORT).show();

                }
            } else {
                if(resultData.getResults() != null && resultData.getResults().size() > 0){
                    // Requires an earlier refresh to have set withdrawList, since this appends to
                    // it.
                    WithdrawAdapter.withdrawList.addAll(resultData.getResults());
                    // pageNo advances only when a page actually brought records, so an empty page
                    // is not counted.
                    activity.pageNo++;
                    activity.adapter.notifyDataSetChanged();
                    activity.pullListView.onPullUpRefreshComplete();
                }else{
                    activity.pullListView.onPullUpRefreshComplete();
                    // The empty view and toast appear only when nothing at all is held, not merely
                    // when the latest page was empty.
                    if (WithdrawAdapter.withdrawList == null || WithdrawAdapter.withdrawList.isEmpty()) {
                        activity.emptyView.setVisibility(View.VISIBLE);
                        Toast.makeText(activity,"\u6ca1\u6709\u4efb\u4f55\u8bb0\u5f55\uff01",Toast.LENGTH_SHORT).show();
                    }
                    // An empty page ends load-more, and nothing in this class turns it back on.
                    activity.pullListView.setPullLoadEnabled(false);
                }
            }
        }


    }

    @Override
    public void onFailure(String errorMessage) {
        ToastUtil.showToastRes(activity, R.string.msg_get_data_failed);
        completePull();
    }

    /**
     * Ends only the indicator that matches the request kind; both error paths use it.
     */
    private void completePull() {
        if (isRefresh) {
            activity.pullListView.onPullDownRefreshComplete();
        } else {
            activity.pullListView.onPullUpRefreshComplete();
        }
    }
}
