/*
 * Keeps the bottom radio tabs in step with ViewPager swipes; selecting page 1 also reloads the
 * patients list before its tab is checked.
 */
package com.zenvonex.pavo.doctor.ui;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

/**
 * ViewPagere滑动监听
 */
class MainPageChangeListener implements ViewPager.OnPageChangeListener {

  private int selectedPosition;

  final MainActivity activity;

  MainPageChangeListener(MainActivity activity) {
	this.activity = activity;
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

	@Override
	public void onPageSelected(int position) {
		// Page indexes 0, 1 and 2 map to radio children 0, 2 and 4, so a new page or group child
		// must keep this mapping; other positions check nothing.
		switch (position) {
			case 0: //工作台
				((RadioButton) activity.menuGroup.getChildAt(0)).setChecked(true);
				break;
			case 1: //我的患者
				activity.patientsFragment.refreshOrders();
				((RadioButton) activity.menuGroup.getChildAt(2)).setChecked(true);
				break;
			case 2: //我的帐号
				((RadioButton) activity.menuGroup.getChildAt(4)).setChecked(true);
				break;
		}

    this.selectedPosition = position;
  }
}
