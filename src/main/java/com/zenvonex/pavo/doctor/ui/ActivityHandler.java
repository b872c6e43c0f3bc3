/*
 * Forwards each Message this Handler receives straight to handleMessage2 on the BaseActivity
 * passed at construction.
 */
package com.zenvonex.pavo.doctor.ui;

import android.os.Handler;
import android.os.Message;

class ActivityHandler extends Handler {

  final BaseActivity activity;

  ActivityHandler(BaseActivity activity) {
	this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
	activity.handleMessage2(msg);
  }
}
