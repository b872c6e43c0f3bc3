/*
 * Full-screen pager over image URLs taken from the intent, with a back button and a current/total
 * counter. The currentNum extra is 1-based: it is shown as-is, and the pager opens at currentNum
 * minus 1. The page listener keeps the counter in step after swipes. imageViews holds one slot per
 * URL, which the pager adapter fills and reads.
 */
package com.zenvonex.pavo.doctor.ui.freeconsult;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ShowBigImageActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView backButton;

	TextView pageNumText;

	private TextView totalText;

	private ViewPager viewPager;

	private int currentIndex;

	ImageView[] imageViews;

	String[] urls;

	DisplayImageOptions displayOptions;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The image array is sized from urls, so urls must already be set at this point.
		imageViews = new ImageView[urls.length];
		// Images are cached on disk but not in memory, and a missing or failed image shows the
		// default placeholder.
		displayOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.ic_extra_img_default)
		.showImageOnFail(R.drawable.ic_extra_img_default)
		.cacheInMemory(false)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.build();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_show_big_image;
	}

	@Override
	protected void initViews() {

		currentIndex = getIntent().getIntExtra("currentNum", 0);
		urls = getIntent().getStringArrayExtra("urls");

		backButton = (ImageView) findViewById(R.id.show_big_image_back);

		pageNumText = (TextView) findViewById(R.id.show_big_image_num);
		pageNumText.setText(""+currentIndex);

		totalText = (TextView) findViewById(R.id.show_big_image_sum);
		totalText.setText(""+urls.length);

		viewPager = (ViewPager) findViewById(R.id.show_big_image_viewpager);
        viewPager.setAdapter(new ShowBigImagePagerAdapter(this));
        // For example, currentNum 3 opens page index 2 and the counter reads 3.
        viewPager.setCurrentItem(currentIndex-1);
        viewPager.setOnPageChangeListener(new ShowBigImagePageListener(this));
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.show_big_image_back:

			finish();
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		viewPager.destroyDrawingCache();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		viewPager.destroyDrawingCache();
	}

}
