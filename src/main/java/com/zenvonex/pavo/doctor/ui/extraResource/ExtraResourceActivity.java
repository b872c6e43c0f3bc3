package com.zenvonex.pavo.doctor.ui.extraResource;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.adapter.MyFragmentPagerAdapter;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.view.CanotSlidingViewpager;

import java.util.ArrayList;

/**
 * 加号服务: one ExtraResourceFragment page per status tab. Each tab's label is the entry of
 * R.array.ExtraReserveState at the status it lists (0 all, 1 new, 2 waiting for the visit).
 */
public class ExtraResourceActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

	/**
	 * Statuses of the tabs, in tab order; each is sent as the fragment's "status" argument.
	 */
	private static final int[] TAB_STATUS = { 1, 2, 0 };

	private CanotSlidingViewpager viewPager;
	private RadioGroup tabGroup;
	private RadioButton[] tabs;

	ArrayList<Fragment> fragments;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_extra_resource;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViewPager();
	}

	@Override
	protected void initViews() {
		setTitleText(R.string.extra_resource);
		initLeftButton();
		tabGroup = (RadioGroup) findViewById(R.id.rg_extra_resource_tab);
		tabs = new RadioButton[] { (RadioButton) findViewById(R.id.rb_extra_resource_new),
				(RadioButton) findViewById(R.id.rb_extra_resource_wait),
				(RadioButton) findViewById(R.id.rb_extra_resource_all) };
		String[] states = getResources().getStringArray(R.array.ExtraReserveState);
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setText(states[TAB_STATUS[i]]);
		}
	}

	@Override
	protected void initListeners() {
		tabGroup.setOnCheckedChangeListener(this);
	}

	private void initViewPager() {
		viewPager = (CanotSlidingViewpager) findViewById(R.id.vp_extra_resource);
		fragments = new ArrayList<Fragment>();
		for (int i = 0; i < TAB_STATUS.length; i++) {
			ExtraResourceFragment fragment = new ExtraResourceFragment();
			Bundle bundle = new Bundle();
			bundle.putString(ExtraResourceFragment.STATUS_KEY, String.valueOf(TAB_STATUS[i]));
			fragment.setArguments(bundle);
			fragments.add(fragment);
		}
		viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
		// All pages stay alive, so switching tabs keeps each list and its position.
		viewPager.setOffscreenPageLimit(fragments.size());
		tabs[0].setChecked(true);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		for (int i = 0; i < tabs.length; i++) {
			if (tabs[i].getId() == checkedId) {
				viewPager.setCurrentItem(i, false);
				break;
			}
		}
	}

	/**
	 * super is not called, so the pages are built afresh rather than restored.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}
}
