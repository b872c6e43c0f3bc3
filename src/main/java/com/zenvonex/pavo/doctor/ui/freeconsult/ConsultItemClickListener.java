/*
 * Click listener for a row's right part that forwards the click and the row position to the
 * adapter's item listener, and does nothing when none is set.
 */
package com.zenvonex.pavo.doctor.ui.freeconsult;

import android.view.View;

class ConsultItemClickListener implements View.OnClickListener {
	final ConsultDeleteAdapter adapter;
	final int position;

	ConsultItemClickListener(ConsultDeleteAdapter adap, int pos) {
		this.adapter = adap;
		this.position = pos;
	}

	@Override
	public void onClick(View v) {
		if (adapter.itemListener != null) {
	        adapter.itemListener.onItemButtonClick(v, position);
		}
	}
}
