/*
 * Forwards a tap on a row's image as an add request, only for rows bound with an empty path and
 * only while a listener is registered.
 */
package com.zenvonex.pavo.doctor.adapter;

import android.text.TextUtils;
import android.view.View;

class AddImageClickListener implements View.OnClickListener {
	final AddCaseRecordAdapter owner;
	final String path;
	final int position;

	AddImageClickListener(AddCaseRecordAdapter owner, String path,int position) {
		this.owner = owner;
		this.path = path;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if(this.owner.itemListener != null && TextUtils.isEmpty(path))
		{
			this.owner.itemListener.onAddClick(position);
		}
	}
}
