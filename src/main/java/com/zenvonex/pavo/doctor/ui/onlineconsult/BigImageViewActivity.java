package com.zenvonex.pavo.doctor.ui.onlineconsult;

import android.graphics.Color;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.view.ZoomImageView;

/**
 * Full-screen, zoomable view of one picture, given as the "url" extra (http or file://). Back
 * closes it.
 */
public class BigImageViewActivity extends BaseActivity {

	public static final String EXTRA_URL = "url";

	ZoomImageView imageView;

	@Override
	protected int getLayoutId() {
		// The picture is the whole screen; no layout file.
		return NO_LAYOUT;
	}

	@Override
	protected void initViews() {
		imageView = new ZoomImageView(this);
		imageView.setBackgroundColor(Color.BLACK);
		setContentView(imageView);
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_extra_img_default)
				.showImageOnFail(R.drawable.ic_extra_img_default)
				.cacheInMemory(false)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.build();
		ImageLoader.getInstance().displayImage(getIntent().getStringExtra(EXTRA_URL), imageView, options);
	}

	@Override
	protected void initListeners() {
	}
}
