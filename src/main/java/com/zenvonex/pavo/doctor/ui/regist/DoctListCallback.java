/*
 * Fills the doctor list on the activation doctor-selection screen from a server reply. The body is
 * parsed with Gson into DoctInfo. A code of 1 with results hides the loading layout and hands the
 * list to the adapter, and a code of 1 with no results shows the empty view. Any other code shows
 * the failed view plus a toast. Network errors also show the failed view.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager.HttpCallback;
import com.zenvonex.pavo.doctor.response.DoctInfo;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

class DoctListCallback implements HttpCallback {
    final ActiveSelectDoctActivity activity;

    DoctListCallback(ActiveSelectDoctActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseString) {
        // An empty body only shows a toast and leaves the loading layout as it was.
        if (!StringUtils.isEmpty(responseString)) {
            Gson gson = new Gson();
            DoctInfo res;
            try {
                res = gson.fromJson(responseString, DoctInfo.class);
            } catch (JsonParseException e) {
                // A malformed body becomes null, which skips every UI update below without any
                // toast.
                res = null;
            }
            String msg = res == null ? null : res.getMessage();
            List<DoctInfo.Result> data = new ArrayList<DoctInfo.Result>();
            data = res == null ? null : res.getResults();
            if (res != null) {
                // Concatenating with an empty string turns the code into text, so whatever type
                // getCode returns, success means its string form is exactly "1".
                if ("1".equals("" + res.getCode())) {
                    // 列表获取成功
                    if (data == null || data.size() <= 0) {
                        // 没有医生数据
                        activity.loadingLayout.showEmptyWithResources(
                                R.drawable.active_second_no_doct, -1);
                    } else {
                        // 有数据
                        activity.loadingLayout.setVisibility(View.GONE);
                        // The adapter's doctors field is replaced with this list, and the notify
                        // call that follows makes the list view redraw with the new rows.
                        activity.doctorAdapter.doctors = res.getResults();
                        activity.doctorAdapter.notifyDataSetChanged();
                    }
                } else {
                    // 列表获取失败
                    activity.loadingLayout.showFailed();
                    ToastUtil.showToastOrRes(activity.getApplicationContext(),
                            msg, R.string.msg_http_error_get_data_failed);
                }
            }
        } else {
            // 列表获取失败
            ToastUtil.showToast(activity.getApplicationContext(), activity
                    .getResources().getString(R.string.msg_json_error));

        }

    }

    @Override
    public void onFailure(String error) {
        // 列表获取失败
        activity.loadingLayout.showFailed();
        ToastUtil.showFirstNonEmptyToast(activity.getApplicationContext(), error,
                activity.getResources().getString(R.string.msg_json_error));
    }
}
