/*
 * Click handler tied to a flipper whose onClick does nothing, so clicks on its view have no
 * effect.
 */
package com.zenvonex.pavo.doctor.view;

import android.view.View;

class AdFlipperClickListener implements View.OnClickListener {
	final ADLoopViewFlipper flipper;

	AdFlipperClickListener(ADLoopViewFlipper flipper) {
		this.flipper = flipper;
	}

	@Override
	public void onClick(View v) {
		// Clicks are ignored.
	}
}
