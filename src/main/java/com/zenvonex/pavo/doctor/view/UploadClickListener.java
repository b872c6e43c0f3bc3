/*
 * Click handler that asks the upload view's listener to remove that view; with no listener set,
 * the click does nothing.
 */
package com.zenvonex.pavo.doctor.view;

import android.view.View;

class UploadClickListener implements View.OnClickListener {
	final UploadImageView uploadView;

	UploadClickListener(UploadImageView view) {
		this.uploadView = view;
	}

	@Override
	public void onClick(View v) {
		if (uploadView.listener != null) {
			uploadView.listener.onRemove(uploadView);
		}
	}
}
