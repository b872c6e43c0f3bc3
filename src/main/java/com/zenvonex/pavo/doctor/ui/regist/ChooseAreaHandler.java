/*
 * A handler bound to the area screen that ignores every message it receives.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import android.os.Handler;
import android.os.Message;

class ChooseAreaHandler extends Handler {
	final ActiveChooseAreaActivity	activity;

	ChooseAreaHandler(ActiveChooseAreaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
	}
}
