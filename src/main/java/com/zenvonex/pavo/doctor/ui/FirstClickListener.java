/*
 * Sends each click on its view to the BaseActivity's onLeftClick, passing the clicked View
 * unchanged.
 */
package com.zenvonex.pavo.doctor.ui;

import android.view.View;

class FirstClickListener implements View.OnClickListener {

  final BaseActivity activity;

  FirstClickListener(BaseActivity activity) {
	this.activity = activity;
  }

  @Override
  public void onClick(View v) {
	activity.onLeftClick(v);
  }
}
