/*
 * Row-tap listener for single-choice dialogs that forwards the selected zero-based index to
 * ItemClickCallback. The platform leaves the dialog open after the tap, and a null callback
 * ignores the tap.
 */
package com.zenvonex.pavo.doctor.view;

import android.content.DialogInterface;

final class SingleChoiceClickListener implements DialogInterface.OnClickListener {
	final DialogHelper.ButtonClickCallback positiveCallback;
	final DialogHelper.ItemClickCallback itemCallback;

	SingleChoiceClickListener(DialogHelper.ButtonClickCallback positiveCallback,
			DialogHelper.ItemClickCallback itemCallback) {
		this.positiveCallback = positiveCallback;
		this.itemCallback = itemCallback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (itemCallback != null) {
			itemCallback.onItemClick(dialog, which);
		}
	}
}
