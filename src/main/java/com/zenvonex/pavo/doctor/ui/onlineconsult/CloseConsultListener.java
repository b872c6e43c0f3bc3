package com.zenvonex.pavo.doctor.ui.onlineconsult;

import android.content.DialogInterface;

import com.zenvonex.pavo.doctor.view.DialogHelper;

/**
 * The close-consultation dialog of the title bar: "确定" leaves the chat, any button closes the
 * dialog.
 */
class CloseConsultListener implements DialogHelper.ButtonClickCallback {

	final ConsultActivity activity;

	CloseConsultListener(ConsultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (which == DialogInterface.BUTTON_POSITIVE) {
			activity.finish();
		}
	}
}
