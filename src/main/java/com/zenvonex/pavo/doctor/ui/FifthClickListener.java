/*
 * Routes every click on the view it is attached to into the activity's onLeftClick handler.
 */
package com.zenvonex.pavo.doctor.ui;

import android.view.View;

class FifthClickListener implements View.OnClickListener {

  final BaseActivity activity;

  FifthClickListener(BaseActivity activity) {
	this.activity = activity;
  }

  @Override
  public void onClick(View v) {
	activity.onLeftClick(v);
  }
}
