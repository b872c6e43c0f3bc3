/*
 * Handles the exit dialog's buttons. The positive button closes the activation screen, clears
 * stored data through FileUtils.clearAll and opens MainActivity.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import android.content.DialogInterface;
import android.content.Intent;

import com.zenvonex.pavo.doctor.ui.MainActivity;
import com.zenvonex.pavo.doctor.utils.FileUtils;
import com.zenvonex.pavo.doctor.view.DialogHelper;

class ExitDialogListener implements DialogHelper.ButtonClickCallback {
	final ActiveFirstActivity	activity;

	ExitDialogListener(ActiveFirstActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonClick(DialogInterface di, int buttonId) {
		switch (buttonId) {
		case DialogInterface.BUTTON_POSITIVE:
			activity.finish();
			FileUtils.clearAll(activity);
			Intent intent = new Intent(activity, MainActivity.class);
			activity.startActivity(intent);
			break;
		}
		// Every button, positive or not, ends by dismissing the dialog.
		di.dismiss();
	}
}
