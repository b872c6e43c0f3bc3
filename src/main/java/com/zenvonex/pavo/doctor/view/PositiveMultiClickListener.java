/*
 * Forwards the multi-choice dialog's positive-button click to ButtonClickCallback with which as
 * BUTTON_POSITIVE; a null callback just lets the dialog close.
 */
package com.zenvonex.pavo.doctor.view;

import android.content.DialogInterface;

final class PositiveMultiClickListener implements DialogInterface.OnClickListener {
	final DialogHelper.ButtonClickCallback callback;

	PositiveMultiClickListener(DialogHelper.ButtonClickCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (callback != null) {
			callback.onButtonClick(dialog, which);
		}
	}
}
