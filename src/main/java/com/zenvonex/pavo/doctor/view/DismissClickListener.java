/*
 * Click handler that dismisses the dialog it was built with, whichever view it is attached to.
 */
package com.zenvonex.pavo.doctor.view;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	final Dialog dialog;

	DismissClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
