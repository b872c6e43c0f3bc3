/*
 * Prepares the splash route. It builds a MSG_GO_GUIDE message whose payload is the firstInstall
 * result for the app version code, initializes the cache and stores false for the freelogin flag.
 * Only then does it post the message after SPLASH_DELAY_MS.
 */
package com.zenvonex.pavo.doctor.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;

import com.zenvonex.pavo.doctor.core.MyApplication;
import com.zenvonex.pavo.doctor.core.SplashManager;

class SplashLoadRunnable implements Runnable {
	final SplashActivity activity;

	SplashLoadRunnable(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = activity.routeHandler.obtainMessage();
		msg.what = SplashActivity.MSG_GO_GUIDE;
		msg.obj = SplashManager.getInstance().firstInstall(
				activity.getApplicationContext(), activity.appVersionCode);
		activity.initCache();

		SharedPreferences prefs = MyApplication.getAppContext()
				.getSharedPreferences("freelogin", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// commit writes synchronously, so the flag is stored before routing starts.
		editor.putBoolean("freelogin", false)
				.commit();

		activity.routeHandler.sendMessageDelayed(msg, SplashActivity.SPLASH_DELAY_MS);
	}
}
