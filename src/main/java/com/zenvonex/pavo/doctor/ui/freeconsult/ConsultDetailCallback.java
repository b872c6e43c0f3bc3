/*
 * Turns the consultation-detail response into the detail screen's header item and puts it at the
 * top of the reply list. On code 1 it fills the header from the results object, inserts it,
 * refreshes the adapter, hides the loading view, titles the screen with the patient name plus a
 * suffix string and sets loadingMore. Any other code, or bad JSON, shows the failed state and a
 * toast.
 */
package com.zenvonex.pavo.doctor.ui.freeconsult;

import android.view.View;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 咨询详情加载结果回调
 *
 */
class ConsultDetailCallback implements HttpManager.HttpCallback {

  ConsultDetailCallback(ConsultDetailActivity activity) {
    this.activity = activity;
  }
  
  final ConsultDetailActivity activity;

  @Override
  public void onSuccess(String result) {
    try {
      JSONObject jsonObj = new JSONObject(result);
      int code = jsonObj.optInt("code");
      // 成功
      if (1 == code) {
        JSONObject cp = jsonObj.getJSONObject("results");
        activity.consultationHeader.setUserHeadImg(cp.optString("userHeadImg"));
        activity.consultationHeader.setUserName(cp.optString("patientName"));
        activity.consultationHeader.setCreateTime(cp.optString("createTime"));
        activity.consultationHeader.setTitle(cp.optString("consultationTitle"));
        activity.consultationHeader.setContent(cp.optString("consultationSummary"));
        activity.consultationHeader.setImgUrls(cp.optString("diseaseInfoImgUrls"));
        
        // Index 0 keeps the header above any replies already added to solutions.
        activity.solutions.add(0, activity.consultationHeader);
        activity.adapter.notifyDataSetChanged();
        activity.loadingContainer.setVisibility(View.GONE);
        // getUserName holds the patientName stored above.
        activity.titleText.setText(activity.consultationHeader.getUserName() + activity.getResources().getString(R.string.consult_detail_title));
        
        activity.loadingMore = true;
      }
      // 请求成功,但失败
      else {
        activity.loadingLayout.showFailed();
        ToastUtil.showToast(activity.context, jsonObj.optString("message"));
      }

    } catch (JSONException e) {
      activity.loadingLayout.showFailed();
      ToastUtil.showToast(activity.context, activity.getResources().getString(R.string.msg_json_error));
      e.printStackTrace();
    }
  }

  @Override
  public void onFailure(String strMsg) {
    // Unlike the other failure branches, this one only toasts and leaves the loading layout as it
    // is.
    ToastUtil.showToast(activity.context, strMsg, activity.getResources().getString(R.string.msg_http_error_get_data_failed));
  }
  
}
