/*
 * Forwards cancellation of a progress dialog to an optional CancelCallback; with none given,
 * cancelling only closes the dialog.
 */
package com.zenvonex.pavo.doctor.view;

import android.content.DialogInterface;

final class ProgressCancelListener implements DialogInterface.OnCancelListener {
	final DialogHelper.CancelCallback callback;

	ProgressCancelListener(DialogHelper.CancelCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (callback != null) {
			callback.onCancel(dialog);
		}
	}
}
