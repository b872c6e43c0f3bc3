/*
 * Drives the resend-code countdown on the forgot-password screen. Each MSG_COUNTDOWN message shows
 * the remaining seconds on a gray button and decrements the counter. When the counter reaches 0,
 * it removes the repeating runnable, restores the blue button and its label, and resets the
 * counter to 60.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import android.os.Handler;
import android.os.Message;

import com.zenvonex.pavo.doctor.R;

class CountdownHandler extends Handler {
    final ForgetPswdActivity activity;

    CountdownHandler(ForgetPswdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case ForgetPswdActivity.MSG_COUNTDOWN:
                // Starting from 60, the first tick shows 60s and the last shows 1s; the reset
                // happens on the 61st tick, about a minute after the first.
                if (activity.countdownSeconds != 0) {
                    activity.getCodeButton.setBackgroundResource(R.drawable.btn_round_rectangle_gray);
                    activity.getCodeButton.setText(activity.getResources()
                            .getString(R.string.operate_get_code_again)
                            + "（" + activity.countdownSeconds + "s）");
                    activity.countdownSeconds--;
                } else {
                    activity.countdownHandler.removeCallbacks(activity.countdownRunnable);
                    activity.getCodeButton.setBackgroundResource(R.drawable.btn_round_rectangle_blue);
                    activity.getCodeButton.setText(activity.getResources().getString(
                            R.string.operate_get_code));
                    activity.countdownSeconds = 60;
                }
                break;
            default:
                break;
        }
    }
}
