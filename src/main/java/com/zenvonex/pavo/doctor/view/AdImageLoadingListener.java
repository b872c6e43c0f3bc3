/*
 * Reacts to Universal Image Loader events for ad images. A progress bar is shown only for URIs not
 * yet in the flipper's shared static urlList. Each URI that delivered a bitmap is recorded there,
 * and the view fades in. A failed load hides the bar and toasts a readable reason.
 */
package com.zenvonex.pavo.doctor.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class AdImageLoadingListener extends SimpleImageLoadingListener {
	final ADLoopViewFlipper flipper;
	final ProgressBar progressBar;

	AdImageLoadingListener(ADLoopViewFlipper flipper, ProgressBar bar) {
		this.flipper = flipper;
		this.progressBar = bar;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// The spinner appears only on a URI's first load; once urlList holds it, later reloads of
		// that image show no spinner.
		if (!ADLoopViewFlipper.urlList.contains(imageUri)) {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		progressBar.setVisibility(View.GONE);
		// Only a non-null bitmap marks the URI as loaded, and the contains check keeps urlList
		// free of duplicates.
		if (bitmap != null && !ADLoopViewFlipper.urlList.contains(imageUri)) {
			ADLoopViewFlipper.urlList.add(imageUri);
		}
		// Fades the target view in over 500 ms after every load, whether or not the URI was new.
		FadeInBitmapDisplayer.animate(view, 500);
	}

	@Override
	public void onLoadingFailed(final String imageUri, View view,
			FailReason failReason) {
		progressBar.setVisibility(View.GONE);
		String message = null;
		// Maps the loader's failure type to a short English message for the toast.
		switch (failReason.getType()) {
		case IO_ERROR:
			message = "Input/Output error";
			break;
		case DECODING_ERROR:
			message = "Image can't be decoded";
			break;
		case NETWORK_DENIED:
			message = "Downloads are denied";
			break;
		case OUT_OF_MEMORY:
			message = "Out Of Memory error";
			break;
		case UNKNOWN:
			message = "Unknown error";
			break;
		default:
			break;
		}
		Toast.makeText(flipper.context, message, Toast.LENGTH_SHORT).show();
	}
}
