/*
 * Shows a grid of images through Universal Image Loader, loading each ImageDesc path into a
 * recycled cell. Every state (loading, empty URI, failure) shows the same default drawable. A
 * single FadeInLoadingListener is shared by all cells. It remembers each URI that finished
 * loading, so an image fades in only the first time it appears, and later redisplays of it show at
 * once.
 */
package com.zenvonex.pavo.doctor.ui.reservation;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.entity.ImageDesc;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {
    /**
     * The caller owns this list and can change it. getCount does no null check, so it must not be
     * null.
     */
    public List<ImageDesc> images;
    private LayoutInflater inflater;

    private DisplayImageOptions displayOptions;
    private ImageLoader imageLoader;
    /**
     * One listener per adapter, so its set of seen URIs spans every cell and lasts as long as the
     * adapter.
     */
    private SimpleImageLoadingListener loadingListener = new FadeInLoadingListener();

    static class ImageGridHolder {
        ImageView image;
    }

    /**
     * 图片Adapter构造
     *
     * @param context Context
     * @param images  图片列表
     */
    public ImageGridAdapter(Context context, List<ImageDesc> images) {
        this.images = images;
        inflater = LayoutInflater.from(context);
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_extra_img_default)
                .showImageForEmptyUri(R.drawable.ic_extra_img_default)
                .showImageOnFail(R.drawable.ic_extra_img_default)
                .build();
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ImageGridHolder imageGridHolder;
        // New views are inflated only when there is nothing to recycle. The holder stored in the
        // tag avoids findViewById on reuse.
        if (convertView == null) {
            view = inflater.inflate(R.layout.griditem_case_record_detail, null);
            imageGridHolder = new ImageGridHolder();
            imageGridHolder.image = (ImageView) view.findViewById(R.id.griditem_case_record_imageview);
            view.setTag(imageGridHolder);
        } else {
            imageGridHolder = (ImageGridHolder) view.getTag();
        }

        String filePath = images.get(position).path;
        // The loader is given the recycled ImageView directly, so each call replaces whatever
        // image the cell showed before.
        imageLoader.displayImage(filePath, imageGridHolder.image, displayOptions, loadingListener);
        return view;
    }

    private class FadeInLoadingListener extends SimpleImageLoadingListener {
        /**
         * The list is synchronized and grows by one entry for each distinct URI. contains() scans
         * it linearly.
         */
        final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
            // A null bitmap skips the animation and is not recorded, so a later successful load of
            // that URI still fades in.
            if (loadedBitmap != null) {
                ImageView imageView = (ImageView) view;
                // For example, the first completion of URI A runs the 500 ms fade and records A.
                // Scrolling back to A later shows it without animation.
                boolean firstDisplay = !loadedUrls.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    loadedUrls.add(imageUri);
                }
            }
        }
    }
}
