/*
 * Forwards a tap on a row's delete button as a delete request for the position bound with the row,
 * and does nothing while no listener is set.
 */
package com.zenvonex.pavo.doctor.adapter;

import android.view.View;

class DeleteItemClickListener implements View.OnClickListener {
	final AddCaseRecordAdapter owner;
	final int position;
	DeleteItemClickListener(AddCaseRecordAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		if(this.owner.itemListener != null)
		{
			this.owner.itemListener.onDeleteClick(position);
		}
		
	}
}
