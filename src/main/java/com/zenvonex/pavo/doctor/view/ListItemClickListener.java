/*
 * Row-tap listener for DialogHelper list dialogs. The tapped row's zero-based index goes to
 * ItemClickCallback, and a null item callback makes taps do nothing.
 */
package com.zenvonex.pavo.doctor.view;

import android.content.DialogInterface;

final class ListItemClickListener implements DialogInterface.OnClickListener {
	final DialogHelper.ButtonClickCallback callback;
	final DialogHelper.ItemClickCallback itemCallback;

	ListItemClickListener(DialogHelper.ButtonClickCallback callback,
			DialogHelper.ItemClickCallback itemCallback) {
		this.callback = callback;
		this.itemCallback = itemCallback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (itemCallback != null) {
			itemCallback.onItemClick(dialog, which);
		}
	}

}
