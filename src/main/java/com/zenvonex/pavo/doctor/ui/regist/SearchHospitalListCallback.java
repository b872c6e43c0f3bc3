/*
 * Fills the left hospital list from a search response. The status is first checked through
 * ResponseInfo, then the whole body is parsed with Gson into a HospitalList whose results replace
 * the adapter's hospitals. An unsuccessful status or an empty result list shows the data-failed
 * toast and keeps the old list.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.response.HospitalList;
import com.zenvonex.pavo.doctor.response.ResponseInfo;
import com.zenvonex.pavo.doctor.utils.GsonUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;

class SearchHospitalListCallback implements HttpManager.HttpCallback {

    final ActiveSearchHosptActivity activity;

    SearchHospitalListCallback(ActiveSearchHosptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {

        if (ResponseInfo.getResponseInfo(result).isSuccess()) {
            final HospitalList hospitalResultList = GsonUtils.fromJson2(
                    result, HospitalList.class);
            if (hospitalResultList.getResults() != null
                    && hospitalResultList.getResults().size() > 0) {
                // The adapter's list reference is replaced, not merged, so a new search shows only
                // its own hospitals.
                activity.leftAdapter.hospitals = hospitalResultList.getResults();
                activity.leftAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToast(
                        activity.getApplicationContext(),
                        activity.getResources().getString(
                                R.string.msg_http_error_get_data_failed));
            }
        } else {
            ToastUtil.showToast(
                    activity.getApplicationContext(),
                    activity.getResources().getString(
                            R.string.msg_http_error_get_data_failed));
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        ToastUtil.showFirstNonEmptyToast(
                activity.getApplicationContext(),errorMsg,
                activity.getResources().getString(
                        R.string.msg_http_error_get_data_failed));
    }

}
