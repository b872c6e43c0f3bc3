/*
 * Receives the doctor's bank card list for the withdraw screen. On success it stores the list on
 * the activity and opens the card picker dialog; otherwise it toasts the server message or a
 * generic failure text.
 */
package com.zenvonex.pavo.doctor.ui.income;

import android.widget.Toast;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.response.BankList;
import com.zenvonex.pavo.doctor.utils.GsonUtils;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;

class WithdrawBankListCallback implements HttpManager.HttpCallback {
    final WithdrawMoneyActivity activity;

    WithdrawBankListCallback(WithdrawMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String msg) {
        BankList bandList = GsonUtils.fromJson2(msg, BankList.class);
        if (bandList != null && bandList.isSuccess() && bandList.getResults() != null) {
            // bankList must be set before showBankListDialog, because the picker's item click
            // reads cards from it by position.
            activity.bankList = bandList.getResults();
            activity.showBankListDialog();
        } else {
            if (bandList != null && !StringUtils.isEmpty(bandList.getMessage())) {
                ToastUtil.showToast(activity, bandList.getMessage());
            } else {
                ToastUtil.showToastRes(activity, R.string.msg_get_data_failed);
            }
        }
    }

    @Override
    public void onFailure(String msg) {
        // The concatenation turns a null msg into the text null.
        Toast.makeText(activity,"" +msg,Toast.LENGTH_SHORT).show();
    }
}
