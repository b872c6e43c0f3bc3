/*
 * Closes the patient detail dialog when the view this listener is set on is clicked; nothing else
 * in the dialog changes.
 */
package com.zenvonex.pavo.doctor.ui.onlineconsult;

import android.view.View;

/**
 * The patient dialog's cancel button: closes the dialog.
 */
class SkipConfirmListener implements View.OnClickListener {

	final ConsultActivity.PatientDetailDialog.Builder builder;
	final ConsultActivity.PatientDetailDialog dialog;

	SkipConfirmListener(ConsultActivity.PatientDetailDialog.Builder builder, ConsultActivity.PatientDetailDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
