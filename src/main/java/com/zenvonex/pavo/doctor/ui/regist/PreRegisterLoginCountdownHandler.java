/*
 * Drives the auth code button of PreRegisterLoginActivity. Each COUNTDOWN_MSG from the countdown
 * task counts activity.countdownSeconds down while the button is grey, and the tick that finds
 * zero stops the task and restores the blue button.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import android.os.Handler;
import android.os.Message;

import com.zenvonex.pavo.doctor.R;

/**
 * Countdown handler of the auth code button in PreRegisterLoginActivity.
 */
class PreRegisterLoginCountdownHandler extends Handler {
    final PreRegisterLoginActivity activity;
    PreRegisterLoginCountdownHandler(PreRegisterLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case PreRegisterLoginActivity.COUNTDOWN_MSG: {
            // removeCallbacks drops the repost the task queued right after sending this message,
            // which ends the loop.
            if  (activity.countdownSeconds == 0) {
                // 停止发送
                activity.countdownHandler.removeCallbacks(activity.countdownTask);
                activity.authcodeButton.setBackgroundResource(R.drawable.btn_round_rectangle_blue);
                activity.authcodeButton.setText(activity.getResources().getString(R.string.operate_get_code));
                // Reset for the next round. Starting from 60, the button shows 60s down to 1s, and
                // the 61st tick ends the countdown.
                activity.countdownSeconds = 60;
            } else {

                // Builds the label with full-width brackets, e.g. the get-again text followed by
                // （42s） when 42 seconds remain.
                String str = activity.getResources().getString(R.string.operate_get_code_again)
                        + "（" + activity.countdownSeconds + "s）";
                activity.authcodeButton.setBackgroundResource(R.drawable.btn_round_rectangle_gray);
                activity.authcodeButton.setText(str);
                activity.countdownSeconds--;
            }
        }
        break;
        default:
            break;
        }
    }
}
