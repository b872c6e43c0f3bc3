/*
 * Serves a caller-supplied list of fragments to a ViewPager by position.
 */
package com.zenvonex.pavo.doctor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

	private ArrayList<Fragment> fragments;

	public MyFragmentPagerAdapter(FragmentManager fm,
			ArrayList<Fragment> fraList) {
		super(fm);
		this.fragments = fraList;
	}

	@Override
	public int getCount() {
		// The list is used as given; a null list fails here.
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager treat every existing item as gone on notifyDataSetChanged,
		// so it destroys and re-instantiates each one.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);

	}

}
