/*
 * Parses the doctor-detail reply into a PageResponse and passes it to bindDoctorDetail only when
 * isSuccess() is true. An unsuccessful reply shows nothing, and a transport failure toasts the
 * error text.
 */
package com.zenvonex.pavo.doctor.ui.center;

import com.zenvonex.pavo.doctor.http.HttpManager.HttpCallback;
import com.zenvonex.pavo.doctor.response.PageResponse;
import com.zenvonex.pavo.doctor.utils.GsonUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;

class DoctorDetailCallback implements HttpCallback {

    final DoctorDetailActivity activity;

    DoctorDetailCallback(DoctorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        try {
            PageResponse response = GsonUtils.fromJson2(data, PageResponse.class);
            if (response.isSuccess()) {
                activity.bindDoctorDetail(response);
            }
        } catch (NullPointerException e) {
            ToastUtil.showToast(activity, "服务器数据异常");
        }
    }

    @Override
    public void onFailure(String error) {
        ToastUtil.showToast(activity, error);
    }
}
