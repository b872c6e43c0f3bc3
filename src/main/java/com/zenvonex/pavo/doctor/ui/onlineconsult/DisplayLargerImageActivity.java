/*
 * Shows one chat image in a MyImageView that fills the screen, with dragging on one finger and
 * zooming on two. The image comes from a ChatConsultMeassage passed as a serializable extra under
 * KEY_IMG_PATHS. Type 2 is loaded from the local file path in its message field, and any other
 * type from remoteUrl. onTouchEvent keeps a mode state so each move event goes to either drag or
 * zoom.
 */
package com.zenvonex.pavo.doctor.ui.onlineconsult;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.utils.MyImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class DisplayLargerImageActivity extends Activity {

	MyImageView 	imageView;

	public ChatConsultMeassage message;

	private int mode;
	private float downX;

	public final static String KEY_IMG_PATHS = "key_img_paths";

	/** 不移动 */
	private static final int MODE_NONE 		= 0;
	/** 移动 */
	private static final int MODE_DRAG 		= 10;
	/** 缩放 */
	private static final int MODE_ZOOM 		= 11;
	
	private DisplayImageOptions displayOptions;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Shows the default doctor image while loading and on failure, caches in memory and on
		// disk, and rounds the corners with radius 20.
		displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_doctor_img_default)
		.showImageForEmptyUri(R.drawable.ic_doctor_img_default)
		.showImageOnFail(R.drawable.ic_doctor_img_default)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.displayer(new RoundedBitmapDisplayer(20))
		.build();
		
		// The view must exist before loadImage, which loads the image into it.
		imageView = new MyImageView(this);
		loadImage();

		loadImage();

		setContentView(imageView);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Log.i("lin", "down");
			// A first finger always starts a drag and records the raw x position in downX.
			mode = MODE_DRAG;
			downX = event.getRawX();
			imageView.startDrag(event);
			break;
		case MotionEvent.ACTION_POINTER_2_UP:
			Log.i("lin", "up2");
			break;
		case MotionEvent.ACTION_MOVE:
			// A move in drag mode returns true and skips the superclass. All other events fall
			// through to super.onTouchEvent.
			if (mode == MODE_ZOOM) {
				imageView.zoom(event);
			}

			if (mode == MODE_DRAG) {
				imageView.drag(event);
				return true;
			}
			break;
		case MotionEvent.ACTION_POINTER_2_DOWN:
			Log.i("lin", "down2");
			// A second finger switches the mode to zoom.
			imageView.startZoom(event);
			mode = MODE_ZOOM;
			break;
		case MotionEvent.ACTION_UP:
			Log.i("lin", "up");
			// Lifting the last finger ends a zoom and resets the mode. A drag is ended but the
			// mode stays DRAG until the next down event sets it again.
			if (mode == MODE_ZOOM) {
				imageView.endZoom();
				mode = MODE_NONE;
				break;
			}

			if (mode == MODE_DRAG) {
				imageView.endDrag();
			}
			break;
		case 5:
			Log.i("lin", "down1");

			break;
		}

		return super.onTouchEvent(event);
	}

	private float subtract(float a, float b) {
		return a - b;
	}

	public void loadImage() {
		// The extra must be present, because message.type is read right after.
		message = (ChatConsultMeassage) getIntent().getSerializableExtra(KEY_IMG_PATHS);
		if (message.type == 2) {	
			ImageLoader.getInstance().displayImage("file://" + message.message, imageView, displayOptions);
		} else {
			ImageLoader.getInstance().displayImage(message.remoteUrl, imageView, displayOptions);
		}	
	}
}
