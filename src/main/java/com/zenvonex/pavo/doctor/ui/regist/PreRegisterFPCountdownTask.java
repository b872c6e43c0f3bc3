/*
 * Ticks a countdown for PreRegisterFPActivity by sending COUNTDOWN_MSG to its handler once every
 * 1000 ms.
 */
package com.zenvonex.pavo.doctor.ui.regist;

class PreRegisterFPCountdownTask implements Runnable {
    final PreRegisterFPActivity activity;

    PreRegisterFPCountdownTask(PreRegisterFPActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.countdownHandler.sendEmptyMessage(PreRegisterFPActivity.COUNTDOWN_MSG);
        // Reposting itself keeps the ticks going until this runnable is removed from the handler.
        activity.countdownHandler.postDelayed(this, 1000);
    }
}
