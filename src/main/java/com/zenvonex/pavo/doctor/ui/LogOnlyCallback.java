/*
 * HTTP callback that ignores a successful response and, on failure, logs one fixed error line
 * under tag "11" without errorDesc.
 */
package com.zenvonex.pavo.doctor.ui;

import android.util.Log;

import com.zenvonex.pavo.doctor.http.HttpManager;

class LogOnlyCallback implements HttpManager.HttpCallback {

  final MainActivity activity;



  LogOnlyCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String result) {
  }

  @Override
  public void onFailure(String errorDesc) {
    Log.e("11", "onError: ");
  }
}
