/*
 * Opens ExtraResourceDetailActivity for the tapped row and passes the item's extraResourceId as
 * the recordId extra.
 */
package com.zenvonex.pavo.doctor.ui.extraResource;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {

	final ExtraResourceFragment fragment;
	
	ItemClickListener(ExtraResourceFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The index comes from the adapter's getItemId, not from position, so the adapter's id
		// must be a valid index into fragment.items.
		int index = (int) parent.getAdapter().getItemId(position);
		Intent intent = new Intent(fragment.context, ExtraResourceDetailActivity.class);
		intent.putExtra("recordId", fragment.items.get(index).getExtraResourceId()); // 病历ID
		fragment.startActivity(intent);
	}

}
