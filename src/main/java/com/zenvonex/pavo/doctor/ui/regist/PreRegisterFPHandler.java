/*
 * Handler for the pre-registration screen that ignores every message it gets, so it is useful only
 * for posting runnables.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import android.os.Handler;
import android.os.Message;

class PreRegisterFPHandler extends Handler {
    final PreRegisterFPActivity activity;

    PreRegisterFPHandler(PreRegisterFPActivity activity){
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                break;
        }
    }
}
