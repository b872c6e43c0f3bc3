/*
 * Forwards each checkbox toggle in a multi-choice dialog to MultiChoiceCallback, with the row
 * index and its new checked state; a null callback ignores toggles.
 */
package com.zenvonex.pavo.doctor.view;

import android.content.DialogInterface;

final class MultiChoiceClickListener implements DialogInterface.OnMultiChoiceClickListener {
	final DialogHelper.MultiChoiceCallback callback;

	MultiChoiceClickListener(DialogHelper.MultiChoiceCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		if (callback != null) {
			callback.onMultiChoice(dialog, which, isChecked);
		}
	}
}
