/*
 * Pages through a caller-supplied list of guide views. instantiateItem adds the page to the
 * ViewPager and wires the close button, and on the last page also wires the start button.
 * destroyItem removes that same page view. The page view itself serves as the page object, which
 * isViewFromObject checks by identity.
 */
package com.zenvonex.pavo.doctor.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.zenvonex.pavo.doctor.R;

import java.util.List;

/**
 * 
 * 引导页数据适配器
 */
public class GuideViewPagerAdapter extends PagerAdapter {
	private List<View> pages;
	Activity activity;

	public GuideViewPagerAdapter(List<View> pages, Activity activity) {
		this.pages = pages;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return pages != null ? pages.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(pages.get(position));
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(pages.get(position), 0);

		// 添加 跳过按钮
		ImageButton ibClose = (ImageButton) container.findViewById(R.id.ib_close);
		// The page was inserted at child index 0, so container.findViewById searches it before
		// other pages that also hold ib_close.
		ibClose.setOnClickListener(new GuideEnterClickListener(this));
		
		// 添加开始按钮事件处理
		if(position == pages.size() - 1){
			// btn_start is wired only on the final position.
			Button button = (Button)container.findViewById(R.id.btn_start);
			button.setOnClickListener(new GuideSkipClickListener(this));
		}

		return pages.get(position);
	}
}
