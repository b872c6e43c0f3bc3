/*
 * Keeps the viewer's page counter in step with the pager by turning the 0-based page position into
 * 1-based text, so position 0 shows 1.
 */
package com.zenvonex.pavo.doctor.ui.freeconsult;

import android.support.v4.view.ViewPager;

class ShowBigImagePageListener implements ViewPager.OnPageChangeListener {
	final ShowBigImageActivity activity;

	ShowBigImagePageListener(ShowBigImageActivity act) {
		this.activity = act;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.pageNumText.setText("" + (position + 1));
	}
}
