/*
 * Handles a row's image click: it notifies the adapter's listener only when a listener exists and
 * the adapter's currentImageUrl is null or empty.
 */
package com.zenvonex.pavo.doctor.adapter;

import android.text.TextUtils;
import android.view.View;

// ImageClick
class RecordImageClickListener implements View.OnClickListener {
	final EditRecordAdapter adapter;
	final int position;

	RecordImageClickListener(EditRecordAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		if (adapter.listener != null) {
			if (!TextUtils.isEmpty(adapter.currentImageUrl)) {
			} else {
				adapter.listener.onImageClick(position);
			}
		}
	}
}
