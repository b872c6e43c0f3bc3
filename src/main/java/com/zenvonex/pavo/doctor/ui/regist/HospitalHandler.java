package com.zenvonex.pavo.doctor.ui.regist;

import android.os.Handler;
import android.os.Message;

/**
 * A handler bound to the hospital screen that ignores every message it receives.
 */
class HospitalHandler extends Handler {
	final ActiveChooseHosptActivity activity;

	HospitalHandler(ActiveChooseHosptActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
	}
}
