/*
 * Ticks the countdown once a second: each run sends one MSG_COUNTDOWN to the activity's handler
 * and posts itself again 1000 ms later, until it is removed.
 */
package com.zenvonex.pavo.doctor.ui.regist;

class CountdownRunnable implements Runnable {
    final ForgetPswdActivity activity;

    CountdownRunnable(ForgetPswdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        activity.countdownHandler.sendEmptyMessage(ForgetPswdActivity.MSG_COUNTDOWN);
        activity.countdownHandler.postDelayed(this, 1000);
    }
}
