/*
 * Confirmation dialog handler: only the positive button calls cancelRecord and sets cancelPending,
 * which DetailActionCallback later clears, and every button dismisses the dialog.
 */
package com.zenvonex.pavo.doctor.ui.extraResource;

import android.content.DialogInterface;

import com.zenvonex.pavo.doctor.view.DialogHelper;

class DetailDialogClickListener implements DialogHelper.ButtonClickCallback {

	final ExtraResourceDetailActivity activity;
	
	DetailDialogClickListener(ExtraResourceDetailActivity act) {
		activity = act;
	}
	
	@Override
	public void onButtonClick(DialogInterface dialog, int which) {
		switch(which) {
		case DialogInterface.BUTTON_POSITIVE:
			activity.cancelRecord();
			activity.cancelPending = true;
			break;
		}
		dialog.dismiss();
	}

}
