/*
 * Applies one page of the consult-order list response to MainPatientsFragment. A first-page result
 * replaces the static CosultDataAdapter.orders list, while a later page is appended and advances
 * fragment.pageNo; each path then ends the matching pull-to-refresh gesture. An unparsable or
 * unsuccessful body, and an HTTP failure, both show the loading layout's error state with a toast.
 */
package com.zenvonex.pavo.doctor.ui;

import android.view.View;
import android.widget.Toast;

import com.zenvonex.pavo.doctor.adapter.CosultDataAdapter;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.response.ConsultData;
import com.zenvonex.pavo.doctor.utils.GsonUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;

class PatientsDataCallback implements HttpManager.HttpCallback {

    final MainPatientsFragment fragment;
    /**
     * Chooses between replacing the order list and appending to it in onSuccess.
     */
    final boolean isFirstPage;

    PatientsDataCallback(MainPatientsFragment fragment, boolean isFirstPage) {
        this.fragment = fragment;
        this.isFirstPage = isFirstPage;
    }

    @Override
    public void onSuccess(String response) {
        //显示listview
        fragment.loadingLayout.setVisibility(View.GONE);

        // A null parse result and an isSuccess() of false both lead to the error branch at the
        // end.
        ConsultData consultData = GsonUtils.fromJson2(response, ConsultData.class);
        if (consultData != null && consultData.isSuccess()) {
            if (isFirstPage) {
                if (consultData.getResults() != null) {
                    // Orders live in a static field on the adapter class, so this replacement is
                    // seen by every reader of CosultDataAdapter.orders.
                    CosultDataAdapter.orders = consultData.getResults();
                    fragment.adapter.notifyDataSetChanged();
                    fragment.lvPtientsRecord.onPullDownRefreshComplete();
                } else {
                    if (CosultDataAdapter.orders != null) {
                        CosultDataAdapter.orders.clear();
                    }
                    fragment.adapter.notifyDataSetChanged();
                    Toast.makeText(fragment.getActivity(), "没有任何记录！", Toast.LENGTH_SHORT).show();
                    fragment.lvPtientsRecord.onPullDownRefreshComplete();
                }

            } else {
                // pageNo only grows when a non-empty page arrives, so an empty page leaves it as
                // is: with pageNo 2, the next pull-up asks for page 3 again.
                if (consultData.getResults() != null && consultData.getResults().size() > 0) {
                    CosultDataAdapter.orders.addAll(consultData.getResults());
                    fragment.adapter.notifyDataSetChanged();
                    fragment.pageNo++;
                    fragment.lvPtientsRecord.onPullUpRefreshComplete();
                } else {
                    Toast.makeText(fragment.getActivity(), "没有更多记录！", Toast.LENGTH_SHORT).show();
                    fragment.lvPtientsRecord.onPullUpRefreshComplete();
                }
            }

        } else {
            fragment.loadingLayout.showError();
            ToastUtil.showToast(fragment.getActivity(), "获取数据失败");
        }
    }

    @Override
    public void onFailure(String errorDesc) {
        fragment.loadingLayout.showError();
        ToastUtil.showToast(fragment.getActivity(), errorDesc);
    }
}
