package com.zenvonex.pavo.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.core.GlobalVar;
import com.zenvonex.pavo.doctor.response.UpdateVisitRecord.Results;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.HashMap;
import java.util.List;

/**
 * Shows an editable list of case-record images with descriptions. imageType picks which image and
 * description pair each row reads: 0 symptom, 1 diagnose, 2 effect. Each bind gives the row new
 * listeners bound to its position: text edits go into inputTexts, an image click may go to the
 * host listener, and delete tells the host, then removes the record and refreshes. Rows are always
 * inflated new, so listeners never pile up on a reused EditText.
 */
public class EditRecordAdapter extends BaseAdapter {
	Context context;
	public List<Results> records;
	/**
	 * Maps row position to the latest text typed in that row. Only positions whose text changed
	 * after binding have an entry.
	 */
	public HashMap<Integer, String> inputTexts;
	LayoutInflater inflater;
	DisplayImageOptions displayOptions;
	ImageLoader imageLoader;
	/**
	 * Reuses the fade-in listener from AddCaseRecordAdapter for every image load here.
	 */
	SimpleImageLoadingListener loadingListener = new AddCaseRecordAdapter.FadeInImageListener();
	/**
	 * Overwritten on every getView, so it holds the URL of whichever row was bound last;
	 * RecordImageClickListener reads it.
	 */
	String currentImageUrl = null;
	/**
	 * RecordDeleteClickListener calls this without a null check, so it must be set before a delete
	 * button is clicked.
	 */
	OnRecordActionListener listener;
	/**
	 * Values other than 0, 1 or 2 leave each row's text and image as the layout sets them.
	 */
	int imageType;

	public EditRecordAdapter(Context context, List<Results> records, int imageType) {
		this.inputTexts = new HashMap<Integer, String>();
		this.context = context;
		this.records = records;
		this.imageType = imageType;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_case_img_default).showImageForEmptyUri(R.drawable.ic_case_img_default)
				.showImageOnFail(R.drawable.ic_case_img_default).build();
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		return this.records.size();
	}

	@Override
	public Object getItem(int idx) {
		return this.records.get(idx);
	}

	@Override
	public long getItemId(int idx) {
		return idx;
	}

	public void setListener(OnRecordActionListener listener) {
		this.listener = listener;
	}

	public static interface OnRecordActionListener {
		public void onDeleteClick(int position);

		public void onImageClick(int position);
	}

	class EditRecordHolder {
		public EditText editText = null;
		public TextView deleteButton;
		public ImageView imageView;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		EditRecordHolder holder = null;
		// a fresh row is always inflated, convertView is never reused
		if (true) {
			holder = new EditRecordHolder();
			convertView = inflater.inflate(R.layout.listitem_edit_records_adapter, null);
			holder.editText = (EditText) convertView.findViewById(R.id.editText1);
			holder.imageView = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.deleteButton = (TextView) convertView.findViewById(R.id.button1);
			convertView.setTag(holder);
		} else {
			holder = (EditRecordHolder) convertView.getTag();
		}

		Results record = this.records.get(position);
		// Requires user info to be present. The id is appended with "&", which assumes the stored
		// image URL already has a query string; a row without an image keeps a null URL.
		String pavoId = GlobalVar.getInstance().getUserInfo().getPavoId();
		switch (imageType) {
		case 0:
			currentImageUrl = record.getSymptomImg() == null ? null : record.getSymptomImg() + "&pavoid=" + pavoId;
			holder.editText.setText(record.getSymptomImgDesc());
			imageLoader.displayImage(currentImageUrl, holder.imageView, displayOptions, loadingListener);
			break;
		case 1:
			currentImageUrl = record.getDiagnoseImg() == null ? null : record.getDiagnoseImg() + "&pavoid=" + pavoId;
			holder.editText.setText(record.getDiagnoseImgDesc());
			imageLoader.displayImage(currentImageUrl, holder.imageView, displayOptions, loadingListener);
			break;
		case 2:
			currentImageUrl = record.getEffectImg() == null ? null : record.getEffectImg() + "&pavoid=" + pavoId;
			holder.editText.setText(record.getEffectImgDesc());
			imageLoader.displayImage(currentImageUrl, holder.imageView, displayOptions, loadingListener);
			break;
		}

		// New listeners each bind capture the current position; after a delete,
		// notifyDataSetChanged rebinds rows so positions match the shortened list.
		holder.deleteButton.setOnClickListener(new RecordDeleteClickListener(this, position));
		holder.imageView.setOnClickListener(new RecordImageClickListener(this, position));
		// Added after setText, so filling the field from the record does not create an inputTexts
		// entry; only the user's later edits do.
		holder.editText.addTextChangedListener(new RecordTextWatcher(this, position));

		return convertView;
	}

}
