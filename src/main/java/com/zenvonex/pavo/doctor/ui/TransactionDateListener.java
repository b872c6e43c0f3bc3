/*
 * Reacts to a calendar day being selected or unselected in MainTransactionFragment. Both callbacks
 * run the same steps: reload the list for that date, hide the static calendar layout, write the
 * date and weekday header texts, and label how many days the date lies before or after today.
 */
package com.zenvonex.pavo.doctor.ui;

import android.view.View;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.utils.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

class TransactionDateListener implements com.zenvonex.pavo.doctor.view.calendar.CalendarView.OnDateSelectedListener {

	final MainTransactionFragment fragment;

	TransactionDateListener(MainTransactionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDateSelected(Date date) {
		fragment.updateListForDate(date);
		MainTransactionFragment.calendarLayout.setVisibility(View.GONE);
		// Both substrings assume formatDate(date, 0) returns at least nine characters; a shorter
		// string throws StringIndexOutOfBoundsException.
		fragment.currentDateText.setText(DateUtils.formatDate(date, 0).substring(0, 6));
		fragment.dayOfWeekText.setText(DateUtils.formatDate(date, 0).substring(9));
		// Subtracts whole days since the epoch, cut at local midnight.
		// For example, 3 days ahead gives 3, and yesterday gives -1, shown as 1 with before_day.
		long now = Calendar.getInstance().getTimeInMillis();
		// getOffset is asked for each instant separately, so a daylight-saving change between the
		// two dates is taken into account.
		long afterDay = (date.getTime() + TimeZone.getDefault().getOffset(date.getTime())) / 86400000L
				- (now + TimeZone.getDefault().getOffset(now)) / 86400000L;
		if (afterDay < 0) {
			fragment.afterDayText.setText(Math.abs(afterDay)
					+ fragment.getResources().getString(R.string.before_day));
		} else if (afterDay > 0) {
			fragment.afterDayText
					.setText(afterDay + fragment.getResources().getString(R.string.after_day));
		} else {
			// Zero means the same local calendar day, even when the selected time is hours earlier
			// or later than now.
			fragment.afterDayText.setText(R.string.today);
		}
	 }

	/**
	 * Same display steps as onDateSelected.
	 */
	@Override
	public void onDateUnselected(Date date) {
		fragment.updateListForDate(date);
		MainTransactionFragment.calendarLayout.setVisibility(View.GONE);
		fragment.currentDateText.setText(DateUtils.formatDate(date, 0).substring(0, 6));
		fragment.dayOfWeekText.setText(DateUtils.formatDate(date, 0).substring(9));
		// Any change to the header or day-count logic has to be made here and in onDateSelected
		// alike.
		long now = Calendar.getInstance().getTimeInMillis();
		long afterDay = (date.getTime() + TimeZone.getDefault().getOffset(date.getTime())) / 86400000L
				- (now + TimeZone.getDefault().getOffset(now)) / 86400000L;
		if (afterDay < 0) {
			fragment.afterDayText.setText(Math.abs(afterDay)
					+ fragment.getResources().getString(R.string.before_day));
		} else if (afterDay > 0) {
			fragment.afterDayText
					.setText(afterDay + fragment.getResources().getString(R.string.after_day));
		} else {
			fragment.afterDayText.setText(R.string.today);
		}
	}
}
