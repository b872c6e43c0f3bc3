/*
 * Sends COUNTDOWN_MSG to the activity's countdownHandler and reposts itself one second later.
 * Ticks therefore repeat until the handler removes the task.
 */
package com.zenvonex.pavo.doctor.ui.regist;

/**
 * Ticks the countdown of PreRegisterLoginActivity once per second.
 */
 class PreRegisterLoginCountdownTask implements Runnable {
     final PreRegisterLoginActivity activity;

     PreRegisterLoginCountdownTask(PreRegisterLoginActivity activity) {
         this.activity = activity;
     }

    @Override
    public void run() {
        activity.countdownHandler.sendEmptyMessage(PreRegisterLoginActivity.COUNTDOWN_MSG);
        activity.countdownHandler.postDelayed(this, 1000);
    }
}
