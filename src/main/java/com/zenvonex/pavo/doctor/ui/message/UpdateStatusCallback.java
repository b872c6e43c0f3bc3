/*
 * Handles the reply to a single message's read-status update sent on tap. It parses the JSON and
 * reads its code, but no value changes anything, and failures are ignored.
 */
package com.zenvonex.pavo.doctor.ui.message;

import com.zenvonex.pavo.doctor.http.HttpManager.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateStatusCallback implements HttpCallback {

  final MessageCenterActivity activity;
  
  UpdateStatusCallback(MessageCenterActivity activity){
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
