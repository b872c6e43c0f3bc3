/*
 * A compound view that inflates a layout holding an image and a delete button into itself. It
 * shows a picture through the shared Universal Image Loader instance. It also lets the owner give
 * the delete button an int tag and a click listener, so one listener shared by several of these
 * views can read the tag from the clicked view.
 */
package com.zenvonex.pavo.doctor.view.freeconsult;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenvonex.pavo.doctor.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 问诊详情图片上传视图[组合]
 */
public class PictureUpload extends LinearLayout {
    /**
     * 显示图片
     */
    private ImageView image;
    /**
     * 删除
     */
    private ImageView deleteButton;

    public PictureUpload(Context context) {
        super(context);
        initViews(context);
    }

    public PictureUpload(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PictureUpload(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Every constructor calls this, so the child references are set however the view is created.
     */
    private void initViews(Context context) {
        // With attachToRoot true the layout's views become children of this LinearLayout and
        // inflate returns this view, so the lookups below search this view's own children.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_picture_upload, this, true);
        image = (ImageView) root.findViewById(R.id.consult_detail_img);
        deleteButton = (ImageView) root.findViewById(R.id.consult_detail_del);
    }

    /**
     * 加载图片
     *
     * @param uri     uri
     * @param options options
     */
    public void loadImage(String uri, DisplayImageOptions options) {
        // ImageLoader loads asynchronously into the image view. It must be initialised with a
        // configuration before this call, or getInstance().displayImage throws.
        ImageLoader.getInstance().displayImage(uri, image, options);
    }

    /**
     * 设置删除按钮tag
     *
     * @param tag tag
     */
    public void setDeleteTag(int tag) {
        // The int is boxed to an Integer tag; a listener reads it back with getTag() on the
        // clicked delete button.
        deleteButton.setTag(tag);
    }

    /**
     * 设置删除按钮监听
     *
     * @param listener listener
     */
    public void setDeleteListener(View.OnClickListener listener) {
        deleteButton.setOnClickListener(listener);
    }
}
