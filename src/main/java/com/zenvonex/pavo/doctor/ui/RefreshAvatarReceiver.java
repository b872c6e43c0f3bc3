/*
 * Broadcast receiver that logs each action it gets and, for the refresh-avatar action, redraws the
 * account fragment if MainActivity has created one.
 */
package com.zenvonex.pavo.doctor.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenvonex.pavo.doctor.utils.LogUtils;

class RefreshAvatarReceiver extends BroadcastReceiver {


  final MainActivity activity;

  RefreshAvatarReceiver(MainActivity activity) {
	this.activity = activity;
  }

  @Override
  public void onReceive(Context ctx, Intent intent) {
	LogUtils.info("MainActivity.BroadcastReceiver. action=" + intent.getAction());
	// Calling equals on the constant means an intent with no action simply fails the match.
	if ("com.zenvonex.pavo.doctor.BROADCAST.REFRESH.AVATAR".equals(intent.getAction())) {
	  if (null != activity.myAccountFragment) {
		activity.myAccountFragment.refreshMyAccountAndMessageUI();
	  }
	}
  }
}
