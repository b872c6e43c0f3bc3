/*
 * Handles the HTTP reply for AddBankCardActivity. A reply that parses to a successful BaseResponse
 * shows a toast, sets result code 1 with the activity's resultIntent and closes the activity. Any
 * other reply, including text that does not parse, only shows an error toast and leaves the
 * activity open.
 */
package com.zenvonex.pavo.doctor.ui.income;

import android.widget.Toast;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager.HttpCallback;
import com.zenvonex.pavo.doctor.response.BaseResponse;
import com.zenvonex.pavo.doctor.utils.GsonUtils;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;

class AddBankCardCallback implements HttpCallback {
    final AddBankCardActivity activity;

    AddBankCardCallback(final AddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        BaseResponse result = GsonUtils.fromJson2(response, BaseResponse.class);
        if (result != null && result.isSuccess()) {
            // 如果有则使用后台的提示消息，否则使用本地的提示消息
            if (!StringUtils.isEmpty(result.getMessage())) {
                ToastUtil.showToast(activity.getApplicationContext(), result.getMessage());
            } else {
                ToastUtil.showToastRes(activity.getApplicationContext(), R.string.msg_submit_success);
            }
            // setResult comes before finish so that code 1 and resultIntent reach the caller's
            // onActivityResult.
            activity.setResult(1, activity.resultIntent);
            activity.finish();
        } else if (result != null && !StringUtils.isEmpty(result.getMessage())) {
            // An unsuccessful reply that has a message shows that message; no result is set and
            // the activity stays open.
            ToastUtil.showToast(activity.getApplicationContext(), result.getMessage());
        } else {
            ToastUtil.showToastRes(activity.getApplicationContext(), R.string.msg_http_error_operate_failure);
        }
    }

    @Override
    public void onFailure(String error) {
        // Transport failure: the activity stays open and no result is set.
        Toast.makeText(activity, "添加失败" + error.toString(), Toast.LENGTH_SHORT).show();
    }
}
