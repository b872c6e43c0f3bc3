/*
 * Handles the server reply to a bank card delete request from the card list screen. It parses the
 * JSON body and shows the outcome as a toast. On success it reloads the cards, so the deleted card
 * drops off the list.
 */
package com.zenvonex.pavo.doctor.ui.income;

import android.util.Log;
import android.widget.Toast;

import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.response.BaseResponse;
import com.zenvonex.pavo.doctor.utils.GsonUtils;

class BankCardDeleteCallback implements HttpManager.HttpCallback {
    final BankCardListActivity activity;

    BankCardDeleteCallback(BankCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String msg) {
        BaseResponse response = GsonUtils.fromJson2(msg, BaseResponse.class);
        // A body that does not parse gives the same fixed failure text as a network failure.
        if (response == null) {
            Toast.makeText(activity, "删除银行卡失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both the success flag and code 1 are needed. A reply marked successful with any other
        // code goes to the error branch and shows the server's message.
        if (response.isSuccess()&&response.getCode()==1) {
            Toast.makeText(activity, "删除银行卡成功", Toast.LENGTH_SHORT).show();
            activity.loadBankCards();
        } else {
            Log.e("TAG", "onSuccess: 111");
            Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(String msg) {
        Log.e("TAG", "onError: " + msg);
        Toast.makeText(activity, "删除银行卡失败", Toast.LENGTH_SHORT).show();
    }
}
