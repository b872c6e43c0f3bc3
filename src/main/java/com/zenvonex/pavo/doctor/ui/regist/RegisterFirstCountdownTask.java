/*
 * Sends MSG_COUNTDOWN to countdownHandler and reposts itself one second later, so it ticks once a
 * second for as long as it stays posted.
 */
package com.zenvonex.pavo.doctor.ui.regist;

class RegisterFirstCountdownTask implements Runnable {
	final RegisterFirstActivity	activity;

	RegisterFirstCountdownTask(RegisterFirstActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.countdownHandler.sendEmptyMessage(RegisterFirstActivity.MSG_COUNTDOWN);
		activity.countdownHandler.postDelayed(this, 1000);
	}
}
