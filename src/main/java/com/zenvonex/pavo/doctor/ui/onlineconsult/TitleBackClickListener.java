package com.zenvonex.pavo.doctor.ui.onlineconsult;

import android.view.View;

/**
 * The title bar's back button: the same confirmation as the screen's left button.
 */
class TitleBackClickListener implements View.OnClickListener {

	final ConsultActivity activity;

	TitleBackClickListener(ConsultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onLeftClick(v);
	}
}
