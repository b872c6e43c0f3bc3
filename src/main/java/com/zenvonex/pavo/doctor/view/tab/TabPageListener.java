/*
 * Forwards ViewPager page events to SlidingTabLayout.onPageScrolled: scroll progress moves the
 * indicator, and a selected page snaps it into place with offset 0; scroll state changes are
 * ignored.
 */
package com.zenvonex.pavo.doctor.view.tab;

import android.support.v4.view.ViewPager;

/**
 * 页面切换时更新标签栏
 */
class TabPageListener implements ViewPager.OnPageChangeListener {
    final SlidingTabLayout tabLayout;

    TabPageListener(SlidingTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        tabLayout.onPageScrolled(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        tabLayout.onPageScrolled(position, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
