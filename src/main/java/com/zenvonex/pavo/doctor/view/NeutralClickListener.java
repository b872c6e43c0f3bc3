/*
 * Forwards the alert dialog's neutral-button click to ButtonClickCallback, which receives which as
 * BUTTON_NEUTRAL; a null callback leaves only the dialog's own dismissal.
 */
package com.zenvonex.pavo.doctor.view;

import android.content.DialogInterface;

final class NeutralClickListener implements DialogInterface.OnClickListener {
	final DialogHelper.ButtonClickCallback callback;

	NeutralClickListener(DialogHelper.ButtonClickCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (callback != null) {
			callback.onButtonClick(dialog, which);
		}
	}

}
