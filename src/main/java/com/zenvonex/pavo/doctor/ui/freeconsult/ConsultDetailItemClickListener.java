/*
 * Item click listener for ConsultDetailActivity's list that does nothing when a row is tapped, so
 * taps on detail rows have no effect.
 */
package com.zenvonex.pavo.doctor.ui.freeconsult;

import android.view.View;
import android.widget.AdapterView;

class ConsultDetailItemClickListener implements AdapterView.OnItemClickListener {
	final ConsultDetailActivity activity;

	ConsultDetailItemClickListener(ConsultDetailActivity act) {
		this.activity = act;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// 点击条目无操作
	}
}
