/*
 * Feeds a ViewPager from a list of ready-made Views, adding each page when it is shown and
 * removing it when released. The object returned for a page is the View itself, so
 * isViewFromObject matches pages by identity. On the last page it attaches a StartClickListener to
 * the start button.
 */
package com.zenvonex.pavo.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.zenvonex.pavo.doctor.R;

import java.util.List;

public class GuideViewPagerAdapter extends PagerAdapter {

	// 存放View的List
	private List views;
	
	Activity activity;

	public GuideViewPagerAdapter(List views, Activity activity) {
		this.views = views;
		this.activity = activity;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) views.get(position));
	}

	// 获得View的数量
	@Override
	public int getCount() {
		return views != null ? views.size() : 0;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) views.get(position), 0);
		// With three pages this runs for position 2; the page was just added to the container, so
		// findViewById can reach btn_start through the pager.
		if (position == views.size() - 1) {
			Button btn_start = (Button) container.findViewById(R.id.btn_start);
			btn_start.setOnClickListener(new StartClickListener(this));
		}
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

}
