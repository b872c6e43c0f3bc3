/*
 * Once a chat picture finishes loading, resizes its ImageView to the picture's aspect ratio,
 * fixing landscape images at a 200 dp width and portrait or square images at a 230 dp height.
 */
package com.zenvonex.pavo.doctor.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenvonex.pavo.doctor.utils.DensityUtils;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ChatPictureLoadingListener extends SimpleImageLoadingListener {
	final ChatConsultAdapter owner;
	final com.zenvonex.pavo.doctor.adapter.ChatConsultAdapter.ViewHolderReceviePicture holder;

	ChatPictureLoadingListener(ChatConsultAdapter owner, com.zenvonex.pavo.doctor.adapter.ChatConsultAdapter.ViewHolderReceviePicture holder) {
		super();
		this.owner = owner;
		this.holder = holder;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);

		// Landscape: a 400×300 bitmap gets width 200 dp and height 200·300/400 = 150 dp. Portrait
		// or square: 300×600 gets width 230·300/600 = 115 dp and height 230 dp. The division is
		// integer, so fractions are dropped before the dp value is converted to pixels.
		if(loadedImage.getWidth()>loadedImage.getHeight())
		{
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dpToPx(owner.context, 200),DensityUtils.dpToPx(owner.context, (200*loadedImage.getHeight())/loadedImage.getWidth()));
			holder.tvChatPicture.setLayoutParams(params);
			holder.tvChatPicture.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		}else
		{
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dpToPx(owner.context, (230*loadedImage.getWidth())/loadedImage.getHeight()),DensityUtils.dpToPx(owner.context, 230));
			holder.tvChatPicture.setLayoutParams(params);
			holder.tvChatPicture.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		}
	}
}
