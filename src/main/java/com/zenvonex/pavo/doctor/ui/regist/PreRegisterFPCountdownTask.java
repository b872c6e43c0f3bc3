package com.zenvonex.pavo.doctor.ui.regist;

class PreRegisterFPCountdownTask implements Runnable {
    final PreRegisterFPActivity activity;

    PreRegisterFPCountdownTask(PreRegisterFPActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.handler5.sendEmptyMessage(1);
        activity.handler5.postDelayed(this, 1000);
    }
}
