/*
 * Runs the splash install check: it builds a message carrying the replaceInstall result, fills the
 * activity cache, resets the free-login flag to false, then posts the message after
 * SPLASH_DELAY_MS.
 */
package com.zenvonex.pavo.doctor.ui;

import android.content.Context;
import android.os.Message;

import com.zenvonex.pavo.doctor.core.MyApplication;
import com.zenvonex.pavo.doctor.core.SplashManager;

class SplashLoginTask implements Runnable {

    final SplashActivity activity;

    SplashLoginTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message message = activity.routeHandler.obtainMessage();
        // The handler treats MSG_GO_GUIDE_ALT as "install check finished". obj carries the result of
        // replaceInstall.
        message.what = SplashActivity.MSG_GO_GUIDE_ALT;
        message.obj = SplashManager.getInstance().replaceInstall(activity.getApplicationContext(), activity.appVersionCode);
        activity.initCache();
        // commit writes synchronously, so the flag is already false by the time the delayed
        // message is handled.
        MyApplication
                .getAppContext()
                .getSharedPreferences("freelogin", Context.MODE_PRIVATE)
                .edit().putBoolean("freelogin", false).commit();
        activity.routeHandler.sendMessageDelayed(message, SplashActivity.SPLASH_DELAY_MS);

    }
}
