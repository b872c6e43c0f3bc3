/*
 * Relays a delete tap to the adapter's delete listener with the row's button, the position bound
 * at creation and that card's id as text. The adapter only creates it while a listener is set.
 */
package com.zenvonex.pavo.doctor.adapter;

import android.view.View;

class BankCardDeleteClickListener implements View.OnClickListener {
	final BankCardAdapter owner;
	final com.zenvonex.pavo.doctor.adapter.BankCardAdapter.BankCardViewHolder holder;
	final int position;
	BankCardDeleteClickListener(BankCardAdapter owner, com.zenvonex.pavo.doctor.adapter.BankCardAdapter.BankCardViewHolder holder, int position) {
		this.owner = owner;
		this.holder = holder;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		this.owner.deleteListener.onDeleteCardClick(holder.deleteButton,position,this.owner.banks.get(position).getId().toString());
	}
}
