/*
 * Row click handler for the radio dialog. It dismisses the dialog first, then passes the row's
 * current text to ItemSelectListener, which must be non-null since it is called without a check.
 */
package com.zenvonex.pavo.doctor.view;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

final class RadioItemClickListener implements View.OnClickListener {
	final Dialog dialog;
	final RadioDialogUtil.ItemSelectListener listener;
	final TextView textView;
	
	RadioItemClickListener(Dialog dialog, RadioDialogUtil.ItemSelectListener listener, TextView textView) {
		this.dialog = dialog;
		this.listener = listener;
		this.textView = textView;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		listener.onItemSelected(textView.getText().toString());
	}
}
