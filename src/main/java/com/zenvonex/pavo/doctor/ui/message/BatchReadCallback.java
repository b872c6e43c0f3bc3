/*
 * Handles the reply to the batch mark-as-read request sent as the message screen closes: it parses
 * the JSON and reads its code, but no code value changes anything, and failures are ignored.
 */
package com.zenvonex.pavo.doctor.ui.message;

import com.zenvonex.pavo.doctor.http.HttpManager.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class BatchReadCallback implements HttpCallback {
  
  final MessageCenterActivity activity;
  
  BatchReadCallback(MessageCenterActivity activity){
    this.activity = activity;
  }

  @Override
  public void onSuccess(String response) {
    try {
      JSONObject respJson = new JSONObject(response);
      int code = respJson.optInt("code");
      switch (code) {
      default: {
        break;
      }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
  @Override
  public void onFailure(String msg) {
  }
}
