/*
 * Fills the income overview screen with the doctor's account totals from the server reply. If the
 * reply is not usable, it switches the loading layout to its failed state so the user can retry.
 */
package com.zenvonex.pavo.doctor.ui.income;

import android.view.View;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.response.DocAccount;
import com.zenvonex.pavo.doctor.utils.GsonUtils;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;

class IncomeSystemAccountCallback implements HttpManager.HttpCallback {
    final IncomeSystemActivity activity;

    IncomeSystemAccountCallback(IncomeSystemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String msg) {
        // The loading layout is hidden first on every reply; the failure branch then calls
        // showFailed on it.
        activity.loadingLayout.setVisibility(View.GONE);
        DocAccount docAccount = GsonUtils.fromJson2(msg, DocAccount.class);
        if (docAccount != null && docAccount.isSuccess() && docAccount.getResults() != null) {
            // Joining with an empty string turns each value into a String. An int passed straight
            // to setText would pick the overload that takes a resource id.
            activity.incomeAmount.setText("" + docAccount.getResults().getIncomeAmount());
            activity.tvDoctOrdercount.setText("" + docAccount.getResults().getOrderCount());
            activity.tvDoctOrderincome.setText("" + docAccount.getResults().getOrderIncome());
            activity.tvDoctBankcardcount.setText("" + docAccount.getResults().getBankCardCount());
        } else {
            activity.loadingLayout.showFailed();
            if (docAccount != null && !StringUtils.isEmpty(docAccount.getMessage())) {
                ToastUtil.showToast(activity, docAccount.getMessage());
            } else {
                ToastUtil.showToastRes(activity, R.string.msg_get_data_failed);
            }
        }
    }

    @Override
    public void onFailure(String msg) {
        // A transport failure shows the failed state with no toast, unlike an error reply.
        activity.loadingLayout.showFailed();
    }
}
