/*
 * Handles the server reply after EditRecordActivity submits an edited record. The body is parsed
 * first, so malformed JSON goes straight to the catch block. The success flag and message come
 * from the app's own ResponseInfo, not the xUtils class of the same name. A failed request, a
 * failure code and an empty body each end in the same save-failed message.
 */
package com.zenvonex.pavo.doctor.ui.reservation;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.response.ResponseInfo;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Save response: on success it shows the message, sets result REQUEST_CODE_EDIT and finishes; otherwise it shows
 * a save-failed toast.
 */
class EditRecordSubmitCallback implements HttpManager.HttpCallback {
        final EditRecordActivity activity;

        EditRecordSubmitCallback(EditRecordActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(String json) {
            try {
                if (!StringUtils.isEmpty(json)) {
                    // The parsed object is kept only for its "message" field, used in the toasts
                    // below.
                    JSONObject result = new JSONObject(json);
                    // Progress is dismissed before the success check, so both outcomes leave the
                    // dialog closed.
                    activity.dismissProgress();
                    if (ResponseInfo.getResponseInfo(json).isSuccess()) {
                        ToastUtil.showToast(activity.getApplicationContext(), ResponseInfo.getResponseInfo(json).getMessage());
                        // The activity is closed with CaseRecordDetailActivity.REQUEST_CODE_EDIT
                        // as its result code, so the detail screen can tell that an edit was
                        // saved.
                        activity.setResult(CaseRecordDetailActivity.REQUEST_CODE_EDIT);
                        activity.finish();
                        // The second toast shows the message field, with msg_submit_success passed
                        // as the fallback resource.
                        ToastUtil.showToastOrRes(activity.getApplicationContext(), result.optString("message"), R.string.msg_submit_success);
                    } else {
                        ToastUtil.showToastOrRes(activity.getApplicationContext(), result.optString("message"), R.string.msg_http_error_save_data_failed);
                    }
                } else {
                    // An empty body is treated as a failed save.
                    ToastUtil.showToast(activity.getApplicationContext(), activity.getApplicationContext().getString(R.string.msg_http_error_save_data_failed));
                }
            } catch (JSONException e) {
                ToastUtil.showToast(activity.getApplicationContext(), activity.getApplicationContext().getString(R.string.msg_http_error_save_data_failed));
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String message) {
            // The toast shows the failure message, with the save-failed string as the fallback.
            ToastUtil.showToastOrRes(activity.getApplicationContext(), message, R.string.msg_http_error_save_data_failed);
            activity.dismissProgress();
        }
    }
