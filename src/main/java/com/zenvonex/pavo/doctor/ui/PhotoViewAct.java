/*
 * Image viewer screen whose onCreate reads a serialized list of ImageDesc under the MSG_IMG key
 * and a start index under the item key from the intent extras. initView makes a HackyViewPager the
 * whole content view, gives it an ImagePagerAdapter over that list and moves to the start index.
 */
package com.zenvonex.pavo.doctor.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.zenvonex.pavo.doctor.entity.ImageDesc;
import com.zenvonex.pavo.doctor.view.photoview.HackyViewPager;

import java.util.ArrayList;

public class PhotoViewAct extends BaseActivity {

	/** 图片详情ViewPager */
	private ViewPager viewPager;
	/** 图片地址的集合 */
	private ArrayList<ImageDesc> images;
	/** 点击那张图片，进入该界面 */
	int position;
	Context context;

	@Override
	protected int getLayoutId() {
		// No layout resource is used, because initView sets the pager itself as the content view.
		return 0;
	};

	@Override
	protected void initView() {
		// 直接设置图片详情的ViewPager作为显示对象
		viewPager = new HackyViewPager(this);
		setContentView(viewPager);
		viewPager
				.setAdapter(new ImagePagerAdapter(context, images));
		viewPager.setCurrentItem(position);
	}

	@Override
	protected void initListener() {
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			images = (ArrayList<ImageDesc>) bundle
					.getSerializable("MSG_IMG");
			// If there are no extras, images stays null and position stays 0.
			position = bundle.getInt("item");
		}
	}
}
