/*
 * Bridges the platform date-set event to DialogHelper.DateSetCallback, passing the year, the
 * zero-based month and the day unchanged; a null callback drops the selection.
 */
package com.zenvonex.pavo.doctor.view;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class DateSetForwarder implements DatePickerDialog.OnDateSetListener {
	final DialogHelper.DateSetCallback callback;

	DateSetForwarder(DialogHelper.DateSetCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		if (callback != null) {
			callback.onDateSet(view, year, monthOfYear, dayOfMonth);
		}
	}
}
