/*
 * Pager adapter with one zoomable image page per URL of ShowBigImageActivity, loaded through the
 * shared ImageLoader with the activity's display options. Each created view is added to the
 * container and stored in imageViews by position, and destroyItem removes that stored view.
 * isViewFromObject compares by identity because instantiateItem returns the view itself.
 */
package com.zenvonex.pavo.doctor.ui.freeconsult;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zenvonex.pavo.doctor.view.ZoomImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

class ShowBigImagePagerAdapter extends PagerAdapter {
	final ShowBigImageActivity activity;

	ShowBigImagePagerAdapter(ShowBigImageActivity act) {
		this.activity = act;
	}

	@Override
	public int getCount() {
		return activity.urls.length;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(activity.imageViews[position]);
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ZoomImageView imageView = new ZoomImageView(activity.getApplicationContext());
		ImageLoader.getInstance().displayImage(activity.urls[position], imageView, activity.displayOptions);
		container.addView(imageView);
		activity.imageViews[position] = imageView;
		return imageView;
	}

}
