package com.zenvonex.pavo.doctor.ui;

import com.zenvonex.pavo.doctor.utils.DateUtils;

import java.util.Date;

class TransactionCalendarListener
		implements com.zenvonex.pavo.doctor.view.calendar.CalendarView.OnDateSelectedListener {

	final MainTransactionFragment fragment;

	TransactionCalendarListener(MainTransactionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDateSelected(Date date) {
		// Selecting and unselecting a date both fetch that day, using the two formatDate forms.
		fragment.fetchDayTransactions(DateUtils.formatDate(date, 1),
				DateUtils.formatDate(date, 2), date);
	}

	@Override
	public void onDateUnselected(Date date) {
		fragment.fetchDayTransactions(DateUtils.formatDate(date, 1),
				DateUtils.formatDate(date, 2), date);
	}
}
