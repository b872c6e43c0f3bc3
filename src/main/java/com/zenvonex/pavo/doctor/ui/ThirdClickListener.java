/*
 * Hands each click to BaseActivity.onRightClick with the clicked View, doing nothing else itself.
 */
package com.zenvonex.pavo.doctor.ui;

import android.view.View;

class ThirdClickListener implements View.OnClickListener {

  final BaseActivity activity;

  ThirdClickListener(BaseActivity activity) {
	this.activity = activity;
  }

  @Override
  public void onClick(View v) {
	activity.onRightClick(v);
  }
}
