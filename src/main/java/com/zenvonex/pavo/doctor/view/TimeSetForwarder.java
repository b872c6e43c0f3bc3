/*
 * Bridges the time picker's set event to TimeSetCallback, passing the hour (0-23) and minute
 * unchanged; with a null callback the chosen time is dropped.
 */
package com.zenvonex.pavo.doctor.view;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

final class TimeSetForwarder implements TimePickerDialog.OnTimeSetListener {
	final DialogHelper.TimeSetCallback callback;

	TimeSetForwarder(DialogHelper.TimeSetCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		if (callback != null) {
			callback.onTimeSet(view, hourOfDay, minute);
		}
	}
}
