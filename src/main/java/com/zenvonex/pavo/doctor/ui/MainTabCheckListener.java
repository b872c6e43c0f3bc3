/*
 * Turns a checked bottom tab into a ViewPager page switch, then asks MainActivity for fresh user
 * info.
 */
package com.zenvonex.pavo.doctor.ui;

import android.widget.RadioGroup;

import com.zenvonex.pavo.doctor.R;

/**
 * tab点击事件
 */
class MainTabCheckListener implements RadioGroup.OnCheckedChangeListener {

	final MainActivity activity;

	MainTabCheckListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Unknown ids switch no page but still reach requestUserInfo, which runs on every check
		// change.
		switch (checkedId) {
			case R.id.rb_work_desk: // 工作台
				activity.setCurrentTab(0);
				break;
			case R.id.rb_myartical:// 我的患者
				activity.setCurrentTab(1);
				break;
			case R.id.rb_my_account: // 我的帐号
				activity.setCurrentTab(2);
				break;
		}
		activity.requestUserInfo();
	}
}
