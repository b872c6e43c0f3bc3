/*
 * Shows the guide as a three-page ViewPager with a row of indicator images beneath it. onCreate
 * must build the pages before the indicators, because the indicator array is sized from the page
 * list. On each swipe, onPageSelected moves the disabled state from the old indicator to the new
 * one, so the disabled image marks the current page.
 */
package com.zenvonex.pavo.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenvonex.pavo.adapter.GuideViewPagerAdapter;
import com.zenvonex.pavo.doctor.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements OnPageChangeListener {

	private ViewPager viewPager; // 对应的viewPager
	private GuideViewPagerAdapter adapter;
	private List guideViews; // 各个页面列表
	private ImageView[] indicators; // 指示器数组
	private int currentIndex; // 当前位置

	private void selectPage(int index) {
		// 0-2
		if (index < 0 || index > guideViews.size() - 1)
			return;

		// Reselecting the current page returns here; otherwise the next two lines would disable
		// and then re-enable the same indicator.
		if (currentIndex == index)
			return;

		// Moving from page 0 to page 2 disables indicator 2, re-enables indicator 0, then sets
		// currentIndex to 2.
		indicators[index].setEnabled(false);
		indicators[currentIndex].setEnabled(true);
		currentIndex = index;
	}

	// 初始化底部指示器
	private void initIndicators() {
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll);
		indicators = new ImageView[guideViews.size()];

		for (int i = 0; i < guideViews.size(); i++) {
			// Takes the first children of the ll layout in order, so it must hold at least as many
			// ImageViews as there are pages.
			indicators[i] = (ImageView) linearLayout.getChildAt(i);
			indicators[i].setEnabled(true);
		}

		currentIndex = 0;

		indicators[currentIndex].setEnabled(false);
	}

	public void initViews() {
		LayoutInflater inflater = LayoutInflater.from(this);

		guideViews = new ArrayList();
		guideViews.add(inflater.inflate(R.layout.guide_one, null));
		guideViews.add(inflater.inflate(R.layout.guide_two, null));
		guideViews.add(inflater.inflate(R.layout.guide_three, null));

		adapter = new GuideViewPagerAdapter(guideViews, this);

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(adapter);

		viewPager.setOnPageChangeListener(this);
	}

	public void initData() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		initViews();
		initData();
		initIndicators();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		selectPage(position);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
