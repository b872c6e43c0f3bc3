/*
 * Routes every click on the view it is attached to into the activity's onRightClick handler.
 */
package com.zenvonex.pavo.doctor.ui;

import android.view.View;

class SecondClickListener implements View.OnClickListener {

  final BaseActivity activity;

  SecondClickListener(BaseActivity activity) {
	this.activity = activity;
  }

  @Override
  public void onClick(View v) {
	activity.onRightClick(v);
  }
}
