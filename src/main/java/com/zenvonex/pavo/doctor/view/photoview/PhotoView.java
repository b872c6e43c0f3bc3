/*
 * Thin subclass of ZoomImageView that only adds a Context-only constructor; all zoom behaviour
 * comes from ZoomImageView.
 */
package com.zenvonex.pavo.doctor.view.photoview;

import android.content.Context;

import com.zenvonex.pavo.doctor.view.ZoomImageView;

/**
 * 看大图页面中可缩放的图片
 */
public class PhotoView extends ZoomImageView {

    public PhotoView(Context context) {
        super(context);
    }
}
