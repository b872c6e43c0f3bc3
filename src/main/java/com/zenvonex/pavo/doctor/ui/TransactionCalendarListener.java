package com.zenvonex.pavo.doctor.ui;

import com.zenvonex.pavo.doctor.utils.DateUtils;

import java.util.Date;

class TransactionCalendarListener
		implements com.zenvonex.pavo.doctor.view.calendar.CalendarView.OnDateChangedListener {

	final MainTransactionFragment fragment;

	TransactionCalendarListener(MainTransactionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDateChanged(Date date) {
		// A changed and a reset month both fetch that month's days, using the two formatDate forms.
		fragment.fetchDayTransactions(DateUtils.formatDate(date, 1),
				DateUtils.formatDate(date, 2), date);
	}

	@Override
	public void onDateReset(Date date) {
		fragment.fetchDayTransactions(DateUtils.formatDate(date, 1),
				DateUtils.formatDate(date, 2), date);
	}
}
