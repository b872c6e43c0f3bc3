/*
 * Binds a list of case-record entries to rows of a ListView, where each entry is either an
 * attached image with an editable caption or an empty "add" slot. getView picks the row mode from
 * whether the entry has an image path. It also wires per-row click listeners that forward add and
 * delete taps to the registered ItemActionListener. Captions live in the row views while the user
 * types, so notifyDataSetChanged copies them back into the entries before rows are rebound. Images
 * load asynchronously through the shared ImageLoader, and a listener fades each URI in only the
 * first time it completes.
 */
package com.zenvonex.pavo.doctor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.entity.AddImageEntity;
import com.zenvonex.pavo.doctor.view.LableEditText;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class AddCaseRecordAdapter extends BaseAdapter {

	/**
	 * Backing entries, held by reference: the caller's list is written by notifyDataSetChanged and
	 * read on every bind.
	 */
	private List<AddImageEntity> items;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private ImageLoaderConfiguration loaderConfig;
	private DisplayImageOptions displayOptions;
	private SimpleImageLoadingListener imageLoadingListener = new FadeInImageListener();
	/**
	 * The list this adapter feeds; needed to map visible child views back to entries when captions
	 * are saved.
	 */
	private ListView listView;

	public AddCaseRecordAdapter(Context context, List<AddImageEntity> items,
			ListView listView) {
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.listView = listView;
		// Loading, empty-URI and failure states all show the logo drawable.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.logo)
				.showImageForEmptyUri(R.drawable.logo)
				.showImageOnFail(R.drawable.logo).build();
		// LIFO runs the newest request first, so rows just scrolled into view load ahead of rows
		// already scrolled past. Only one decoded size per URI is kept in the memory cache.
		loaderConfig = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs()
				.build();
		// ImageLoader is a process-wide singleton, so this configuration goes to the shared
		// instance rather than to this adapter alone.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(loaderConfig);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Receives add and delete taps; it is null until setItemActionListener is called, and both
	 * click listeners check for null before forwarding.
	 */
	ItemActionListener itemListener;

	public interface ItemActionListener {
		void onAddClick(int position);

		void onDeleteClick(int position);
	}

	public void setItemActionListener(ItemActionListener l) {
		itemListener = l;
	}

	/**
	 * Before refreshing, each row's typed text is copied back into its item so it survives the
	 * rebind. Each visible child is matched to its item through the list's first visible position,
	 * and the text field must be the row's second
	 * child. Any failure is logged, and the refresh still runs.
	 */
	@Override
	public void notifyDataSetChanged() {
		try {
			// Converts the first visible list position to an item index. With 1 header and first
			// visible position 5, child 0 maps to item 4, while a visible header gives a negative
			// index that is skipped.
			int first = listView.getFirstVisiblePosition()
					- listView.getHeaderViewsCount();
			for (int i = 0; i < listView.getChildCount(); i++) {
				int position = first + i;
				if (position < 0 || position >= items.size()) {
					continue;
				}
				LinearLayout layout = (LinearLayout) listView.getChildAt(i);
				LableEditText lableEditText = (LableEditText) layout
						.getChildAt(1);
				items.get(position).img_tips = lableEditText.getText();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached even when copying fails, so the list is always refreshed.
		super.notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		RecordViewHolder holder;
		// New rows cache their three views in a holder stored as the tag; recycled rows reuse it.
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.listitem_add_case_record, null);
			holder = new RecordViewHolder();
			holder.image = (ImageView) convertView
					.findViewById(R.id.listitem_add_case_record_addImg);
			holder.content = (LableEditText) convertView
					.findViewById(R.id.listitem_add_case_record_content);
			holder.deleteButton = (TextView) convertView
					.findViewById(R.id.listitem_add_case_record_deleteImg);
			convertView.setTag(holder);
		} else {
			holder = (RecordViewHolder) convertView.getTag();
		}

		String path = items.get(position).img_path;

		// A row with an image path shows the picture, the caption in mode 1 and the delete button;
		// an empty path shows the add button in mode 0 with delete hidden.
		if (!TextUtils.isEmpty(path)) {
			// Clears any background drawable that updateItemImage left on a recycled row, since
			// the loaded picture is drawn as the image source.
			holder.image.setBackgroundColor(0);
			imageLoader.displayImage("file://" + path, holder.image,
					displayOptions, imageLoadingListener);
			holder.content.setMode(1);
			holder.deleteButton.setVisibility(View.VISIBLE);
			holder.content.setText(items.get(position).img_tips);
		} else {
			holder.image.setImageResource(R.drawable.btn_add_item);
			holder.content.setMode(0);
			holder.deleteButton.setVisibility(View.GONE);
		}

		// Listeners are rebuilt on every bind because a recycled row now stands for a different
		// position and path.
		holder.image.setOnClickListener(new AddImageClickListener(this, path,position));

		holder.deleteButton.setOnClickListener(new DeleteItemClickListener(this, position));

		return convertView;
	}

	static class RecordViewHolder {
		ImageView image;
		LableEditText content;
		TextView deleteButton;
	}

	/**
	 * index counts children among the currently visible rows, not adapter positions. Only the
	 * row's views change and the backing entry is left untouched, so a later rebind shows whatever
	 * the entry holds.
	 */
	public void updateItemImage(ListView listView, int index, String path) {
		View convertView = listView.getChildAt(index);
		RecordViewHolder holder = (RecordViewHolder) convertView.getTag();
		holder.deleteButton.setVisibility(View.VISIBLE);
		holder.content.setMode(1);
		Drawable d = BitmapDrawable.createFromPath(path);
		holder.image.setBackgroundDrawable(d);
	}

	/**
	 * displayedUrls is static, so the fade-once record is shared by all instances and grows with
	 * each distinct URI for the life of the process.
	 */
	public static class FadeInImageListener extends
			SimpleImageLoadingListener {

		static final List<String> displayedUrls = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// A URI fades in over 500 ms only on its first completed load; later loads of the
				// same URI, such as after scrolling back, get no fade from this listener.
				boolean firstDisplay = !displayedUrls.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedUrls.add(imageUri);
				}
			}
		}
	}
}
