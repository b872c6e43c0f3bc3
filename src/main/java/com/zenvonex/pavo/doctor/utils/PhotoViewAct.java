/*
 * Full-screen image gallery screen. onCreate reads a serializable list of ImageDesc and a start
 * index from the intent extras, and the pager built in initViews shows them through
 * ImagePagerAdapter. Each page stacks a zoomable PhotoView and a white caption in a FrameLayout.
 * The image is loaded through the ImageLoader singleton from the item path with "&pavoid=" and the
 * current user's pavo id appended.
 */
package com.zenvonex.pavo.doctor.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.adapter.AddCaseRecordAdapter;
import com.zenvonex.pavo.doctor.core.GlobalVar;
import com.zenvonex.pavo.doctor.entity.ImageDesc;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.view.photoview.HackyViewPager;
import com.zenvonex.pavo.doctor.view.photoview.PhotoView;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewAct extends BaseActivity {
	private ViewPager viewPager;
	private ArrayList<ImageDesc> images;
	/**
	 * Stays 0, the first page, when the intent carries no extras.
	 */
	int initialPosition;
	Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate, whose initViews builds the pager from them.
		context=this;
		Bundle extras = getIntent().getExtras();
         
		if (extras != null) {
			// The sender must put the list under "MSG_IMG" and the index under "item"; with no
			// extras, images stays null, and getCount reads items.size().
			images=(ArrayList<ImageDesc>) extras.getSerializable("MSG_IMG");
			initialPosition = extras.getInt("item");
		}
		super.onCreate(savedInstanceState);
	}


	@Override
	protected int getLayoutId() {
		// No layout id is given because the content view is a pager created in code in initViews.
		return 0;
	}

	@Override
	protected void initViews() {
		viewPager = new HackyViewPager(this);
		setContentView(viewPager);
		viewPager.setAdapter(new ImagePagerAdapter(context, images));
		// Set after the adapter is attached so the index points into a populated pager.
		viewPager.setCurrentItem(initialPosition);

	}

	@Override
	protected void initListeners() {
	}
	
	/**
	 * Builds each gallery page on demand and uses the page's FrameLayout itself as the key object
	 * ViewPager tracks.
	 */
	static class ImagePagerAdapter extends PagerAdapter {
		List<ImageDesc> items ;

		private ImageLoaderConfiguration config;
		private ImageLoader imageLoader;
		Context context;

		private SimpleImageLoadingListener imageLoadingListener = new AddCaseRecordAdapter.FadeInImageListener();
		private DisplayImageOptions displayOptions;

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return createPageView(container, position);
		}

		public ImagePagerAdapter(Context context, List<ImageDesc> items) {
			this.items=items;
			this.context=context;
			// Each new adapter builds this configuration and passes it to init on the shared
			// ImageLoader. LIFO order serves the latest requested page first. Only one cached size
			// per image is kept in memory.
			config = new ImageLoaderConfiguration.Builder(this.context)
					.threadPriority(Thread.NORM_PRIORITY - 2)
					.denyCacheImageMultipleSizesInMemory()
					.diskCacheFileNameGenerator(new Md5FileNameGenerator())
					.tasksProcessingOrder(QueueProcessingType.LIFO)
					.writeDebugLogs()
					.build();
	        imageLoader = ImageLoader.getInstance();
	        imageLoader.init(config);
	        displayOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.ic_case_img_default) //设置在加载图片过程中显示的图片资源
					.showImageForEmptyUri(R.drawable.ic_case_img_default)//设置image Uri为空或是错误的时候显示的图片资源
					.showImageOnFail(R.drawable.ic_case_img_default) //loading frameImage解码过程中错误时候显示的图片资源
					.build();
		}

		@Override
		public int getCount() {
			return items.size();
		}

        /**
         * Adds the frame to the container before returning it; isViewFromObject matches it by
         * identity and destroyItem removes it again.
         */
        public View createPageView(ViewGroup container, final int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            FrameLayout layframeImage =new FrameLayout(container.getContext());
            layframeImage.addView(photoView,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
            TextView textview= new TextView(container.getContext());
            textview.setText(items.get(position).tips);
            textview.setTextColor(Color.WHITE);
            // Bottom gravity in a full-size TextView puts the caption at the foot of the page.
            // Because it is added after the PhotoView, it draws on top of the image.
            textview.setGravity(Gravity.BOTTOM);
            textview.setTextSize(17);
            textview.setPadding(10, 10, 10, 10);
            layframeImage.addView(textview,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);

            container.addView(layframeImage);
			// The path is expected to carry a query already, since the id is joined with "&"
			// rather than "?".
			String url=items.get(position).path+"&pavoid="+GlobalVar.getInstance().getUserInfo().getPavoId();
			imageLoader.displayImage( url, photoView, displayOptions, imageLoadingListener);
            return layframeImage;
        }

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}

	
}
