/*
 * Shows the arrow only when the content text runs past two lines.
 */
package com.zenvonex.pavo.doctor.view;

import android.view.View;

class ExpandCheckRunnable implements Runnable {
	final ExpandableTextView expandableTextView;

	ExpandCheckRunnable(ExpandableTextView view) {
		this.expandableTextView = view;
	}

	@Override
	public void run() {
		// getLineCount returns 0 before layout, which would hide the arrow, so run this after the
		// text is laid out.
		if (expandableTextView.contentText.getLineCount() <= 2) {
			expandableTextView.arrow.setVisibility(View.GONE);
		} else {
			expandableTextView.arrow.setVisibility(View.VISIBLE);
		}
	}
}
