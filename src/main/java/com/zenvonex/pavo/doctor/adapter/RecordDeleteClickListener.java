/*
 * Handles a row's delete button: it tells the adapter's listener first, then removes the record at
 * the captured position and refreshes the list.
 */
package com.zenvonex.pavo.doctor.adapter;

import android.view.View;

// DeleteClick
class RecordDeleteClickListener implements View.OnClickListener {
	final EditRecordAdapter adapter;
	final int position;

	RecordDeleteClickListener(EditRecordAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		adapter.listener.onDeleteClick(position);
		adapter.records.remove(position);
		adapter.notifyDataSetChanged();
	}
}
