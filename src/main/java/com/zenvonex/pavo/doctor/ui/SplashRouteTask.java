package com.zenvonex.pavo.doctor.ui;

import android.content.Context;
import android.os.Message;

/**
 * Splash step for the routing path. It picks the next screen code from the login state and the
 * free-login flag.
 */
class SplashRouteTask implements Runnable {
    final SplashActivity activity;

    SplashRouteTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message message = activity.routeHandler.obtainMessage();
        if (this.activity.loggedIn) {
            // MSG_GO_MAIN only when the user is logged in and the free-login flag is true. A missing flag
            // counts as false.
            if (this.activity.getSharedPreferences("freelogin", Context.MODE_PRIVATE)
                    .getBoolean("freelogin", false)) {
                message.what = SplashActivity.MSG_GO_MAIN;
            } else {
                message.what = SplashActivity.MSG_GO_LOGIN;
            }

        } else {
            // Every other combination yields MSG_GO_LOGIN.
            message.what = SplashActivity.MSG_GO_LOGIN;
        }
        this.activity.initCache();
        // Sent one second later, after the cache init has run.
        this.activity.routeHandler.sendMessageDelayed(message, SplashActivity.SPLASH_DELAY_MS);
    }

}
