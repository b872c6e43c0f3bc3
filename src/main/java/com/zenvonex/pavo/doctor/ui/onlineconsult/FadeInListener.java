/*
 * Opens one picture from the patient dialog full screen: a click starts BigImageViewActivity with
 * the stored url as its extra.
 */
package com.zenvonex.pavo.doctor.ui.onlineconsult;

import android.content.Intent;
import android.view.View;

/**
 * A picture in the patient dialog: opens it full screen.
 */
class FadeInListener implements View.OnClickListener {

	final ConsultActivity.PatientDetailDialog.Builder builder;
	final String url;

	FadeInListener(ConsultActivity.PatientDetailDialog.Builder builder, String url) {
		this.builder = builder;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		// The clicked view's own context starts the screen, so no activity reference is needed.
		Intent intent = new Intent(v.getContext(), BigImageViewActivity.class);
		intent.putExtra(BigImageViewActivity.EXTRA_URL, url);
		v.getContext().startActivity(intent);
	}
}
