/*
 * Cancel listener for alert dialogs that forwards the cancel event to an optional CancelCallback;
 * with none given, cancelling only closes the dialog.
 */
package com.zenvonex.pavo.doctor.view;

import android.content.DialogInterface;

final class AlertCancelListener implements DialogInterface.OnCancelListener {
	final DialogHelper.CancelCallback callback;

	AlertCancelListener(DialogHelper.CancelCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (callback != null) {
			callback.onCancel(dialog);
		}
	}
}
