/*
 * Handles the server's reply to a consultation delete. Code 1 removes the row at the stored
 * position and toasts the server message or a default delete string. Other codes, parse errors and
 * transport failures only toast.
 */
package com.zenvonex.pavo.doctor.ui.freeconsult;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除会诊结果回调
 *
 */
class DeleteConsultCallback implements HttpManager.HttpCallback {

  final ConsultListAdapter adapter;
  
  final int position;
  
  DeleteConsultCallback(ConsultListAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }
  
  @Override
  public void onSuccess(String result) {
    try {
      JSONObject jsonObj = new JSONObject(result);
      int code = jsonObj.optInt("code");
      // 成功
      if (1 == code) {
        jsonObj.optString("results");
        // The position was captured when the delete was sent, so it must still match the item's
        // index when the reply arrives.
        adapter.removeItem(position);
        ToastUtil.showToastOrRes(adapter.context, jsonObj.optString("message"), R.string.consult_delete);
      }
      // 请求成功,但失败
      else {
        ToastUtil.showToastOrRes(adapter.context, jsonObj.optString("message"), R.string.msg_http_error_del_failure);
      }

    } catch (JSONException e) {
      ToastUtil.showToast(adapter.context, adapter.context.getString(R.string.msg_json_error));
      e.printStackTrace();
    }
  }

  @Override
  public void onFailure(String strMsg) {
    ToastUtil.showToastOrRes(adapter.context, strMsg, R.string.msg_http_error_del_failure);
  }
  
}
