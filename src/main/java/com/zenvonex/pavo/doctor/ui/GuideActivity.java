/*
 * Shows a three-page welcome pager with a row of dot indicators, where the dot for the current
 * page is disabled and all others enabled. initViews inflates the pages and attaches the adapter
 * during the base onCreate; the indicator setup runs afterwards because it sizes the dot array
 * from the page list. Page changes reach onPageSelected, which moves the disabled state from the
 * old dot to the new one.
 */
package com.zenvonex.pavo.doctor.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.adapter.GuideViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎页
 */
public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private GuideViewPagerAdapter pagerAdapter;
    private List<View> pages;
    private ImageView[] indicators;
    private int currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls this class's own private method, separate from the base's private one of the same
        // name; it must follow super.onCreate because pages is filled inside initViews and is null
        // before that.
        initTitleBar();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initViews() {
        LayoutInflater inflater = LayoutInflater.from(this);
        pages = new ArrayList<>();

        // 绑定布局
        pages.add(inflater.inflate(R.layout.guide_one, null));
        pages.add(inflater.inflate(R.layout.guide_two, null));
        pages.add(inflater.inflate(R.layout.guide_three, null));

        // 实例化ViewPageAdapter
        pagerAdapter = new GuideViewPagerAdapter(pages, this);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    protected void initListeners() {
    }

    private void initTitleBar() {
        LinearLayout ll = (LinearLayout) findViewById(R.id.ll);
        /* 查找所有小圆点 */
        indicators = new ImageView[pages.size()];
        for (int i = 0; i < pages.size(); i++) {
            // Takes the first pages.size() children of the ll layout, so it must hold at least
            // three ImageViews.
            indicators[i] = (ImageView) ll.getChildAt(i);
            indicators[i].setEnabled(true);
        }
        currentIndex = 0;
        indicators[currentIndex].setEnabled(false);
    }

    private void updateIndicator(int position) {
        // Ignores out-of-range positions and reselection of the current page; moving from 0 to 2
        // disables dot 2 and re-enables dot 0.
        if (position >= 0 && position <= pages.size() - 1 && currentIndex != position) {
            indicators[position].setEnabled(false);
            indicators[currentIndex].setEnabled(true);
            currentIndex = position;
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        updateIndicator(arg0);
    }
}
