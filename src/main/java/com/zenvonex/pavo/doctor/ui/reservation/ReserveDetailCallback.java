/*
 * Loads the reservation detail into ReserveDetailActivity. On code 1 the results are parsed by
 * Gson into a ReserveDetailData. Any other code or malformed JSON sets the loading layout to its
 * failed state and shows a toast.
 */
package com.zenvonex.pavo.doctor.ui.reservation;

import android.view.View;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.entity.ReserveDetailData;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.utils.GsonUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ReserveDetailCallback implements HttpManager.HttpCallback {
        final ReserveDetailActivity activity;

        ReserveDetailCallback(ReserveDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(String json) {
            try {
                JSONObject object = new JSONObject(json);
                // A missing "code" reads as 0 and takes the default branch.
                switch (object.optInt("code")) {
                    case 1:
                        JSONObject results = object.optJSONObject("results");
                        // The parsed detail is assigned first, then initTitleBar is called, then
                        // the loading layout is hidden.
                        activity.patientDetail = GsonUtils.fromJson2(results.toString(), ReserveDetailData.class);
                        activity.initTitleBar();
                        activity.loadingLayout.setVisibility(View.GONE);
                        break;
                    default:
                        activity.loadingLayout.showFailed();
                        // The server message is shown, with the get-data-failed string as the
                        // fallback.
                        ToastUtil.showToastOrRes(activity.getApplicationContext(), object.optString("message"), R.string.msg_http_error_get_data_failed);
                        break;
                }
            } catch (JSONException e) {
                activity.loadingLayout.showFailed();
                ToastUtil.showToast(activity, activity.getString(R.string.msg_json_error));
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String message) {
            // A network failure shows the failed state and toasts, like the code and parse failures.
            activity.loadingLayout.showFailed();
            ToastUtil.showToastOrRes(activity.getApplicationContext(), message, R.string.msg_http_error_get_data_failed);
        }
    }
