/*
 * Handles the server reply to the activation submission. Both outcomes first dismiss the
 * activity's progress dialog. A reply whose JSON "code" is 1 shows the server message, or a
 * default success text, and then opens the main screen. Anything else, including a null or
 * unparseable body, shows the failure text.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import android.content.Intent;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager.HttpCallback;
import com.zenvonex.pavo.doctor.ui.MainActivity;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ActiveSecondCallback implements HttpCallback {
    final ActiveSecondActivity activity;

    ActiveSecondCallback(ActiveSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseString) {
        activity.progressDialog.dismiss();
        // 状态
        int code = 0;
        // 返回原因
        String msg = null;
        if (responseString != null) {
            try {
                JSONObject json = new JSONObject(responseString);
                code = json.optInt("code");
                // optString returns an empty string rather than null when "message" is absent, and
                // the isEmpty check below treats that as no message.
                msg = json.optString("message");
            } catch (JSONException e) {
                // A parse failure shows the JSON error toast and then, because code is still 0,
                // the activation failure toast as well.
                ToastUtil.showToast(activity.getApplicationContext(),
                        activity.getResources()
                                .getString(R.string.msg_json_error));
                e.printStackTrace();
            }
        }
        if (code == 1) {
            // 激活正常
            if (!StringUtils.isEmpty(msg)) {
                // 有返回消息
                ToastUtil.showToast(activity.getApplicationContext(), msg);
            } else {
                // 激活成功
                ToastUtil.showToastRes(activity.getApplicationContext(),
                        R.string.user_active_success);

            }

            Intent intent = new Intent(activity.getApplicationContext(),
                    MainActivity.class);
            activity.startActivity(intent);
        } else {
            // 激活服务器错误
            ToastUtil.showToastRes(activity.getApplicationContext(),
                    R.string.user_active_failed);

        }
    }

    @Override
    public void onFailure(String e) {
        activity.progressDialog.dismiss();
        ToastUtil.showFirstNonEmptyToast(activity.getApplicationContext(), e,
                activity.getResources().getString(R.string.user_active_failed));
    }
}
