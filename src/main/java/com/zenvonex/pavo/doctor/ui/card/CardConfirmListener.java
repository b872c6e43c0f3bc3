/*
 * Confirmation dialog handler for CustomizedCardActivity: only the positive button calls
 * submitCard, and the dialog is dismissed whichever button is pressed.
 */
package com.zenvonex.pavo.doctor.ui.card;

import android.content.DialogInterface;

import com.zenvonex.pavo.doctor.view.DialogHelper;

/**
 * 确认提交的对话框事件
 * 
 */
class CardConfirmListener implements DialogHelper.ButtonClickCallback {
	final CustomizedCardActivity activity;

	CardConfirmListener(CustomizedCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			activity.submitCard();
			break;
		default:
			break;
		}
		dialog.dismiss();
	}
}
