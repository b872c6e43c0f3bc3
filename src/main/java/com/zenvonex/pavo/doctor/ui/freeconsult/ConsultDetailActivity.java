/*
 * Conversation screen for one free consultation. It loads the consultation header and the first
 * page of replies into a pull-to-refresh list, and lets the doctor send a text reply with image
 * paths. Images come from the camera or the gallery through onActivityResult; each is compressed
 * into a _temp copy and uploaded while a progress dialog shows. Separate callback classes receive
 * the network replies and work on this activity's package-visible fields such as solutions,
 * adapter, stateCode, loadingLayout and uploadProgressDialog. photoFilePath is kept in the saved
 * state so the camera result can still be found after the activity is recreated.
 */
package com.zenvonex.pavo.doctor.ui.freeconsult;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.adapter.ConsultReplyAdapter;
import com.zenvonex.pavo.doctor.core.CameraFileManager;
import com.zenvonex.pavo.doctor.entity.ConsultReplyItem;
import com.zenvonex.pavo.doctor.events.AppConstants;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.http.RequestManager;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.utils.FileUtils;
import com.zenvonex.pavo.doctor.utils.ImageUtils;
import com.zenvonex.pavo.doctor.utils.LogUtils;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.view.ResizeLayout;
import com.zenvonex.pavo.doctor.view.ToastUtil;
import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;
import com.zenvonex.pavo.doctor.view.pull.XPullListview;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ConsultDetailActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener{

	public static final String consultationIdKey = "consultationId";
	private static final int REQUEST_TAKE_PHOTO = 1;
	/**
	 * REQUEST_TAKE_PHOTO and REQUEST_CAMERA share the value 1, so a camera started with
	 * REQUEST_CAMERA returns through the REQUEST_TAKE_PHOTO case of onActivityResult.
	 */
	private static final int REQUEST_CAMERA = 1;
	private static final int REQUEST_PICK_PHOTO = 2;

	XPullListview pullListView;
	ListView listView;

	private LinearLayout photoPickerLayout; 
	private TextView cancelButton;
	private TextView photographButton;
	private TextView albumButton;
	private TextView otherButton;
	ConsultReplyAdapter adapter;

	private String consultationId = "";

	/**
	 * Header row of the list; loadSolutions(true, ...) puts it back at index 0 after clearing the
	 * list.
	 */
	ConsultReplyItem consultationHeader = new ConsultReplyItem();

	/**
	 * Absolute path the camera was told to write to. It is saved and restored so it survives the
	 * activity being recreated while the camera is in front.
	 */
	private String photoFilePath;

	ProgressDialog uploadProgressDialog;
	/**
	 * Handle of the running upload, as returned by HttpUtils.send.
	 */
	HttpHandler<String> uploadHandler;

	DisplayImageOptions imageOptions;
	
	private ResizeLayout rootLayout;
	TextView titleText;
	private ImageButton rightButton;
	ImageView replyPictureView;
	private ImageView sendButton;
	EditText replyEditText;
	LinearLayout replyImageLayout;
	LinearLayout replyImageLine1;
	LinearLayout replyImageLine2;
	ImageView addImage1View;
	ImageView addImage2View;

	LinearLayout loadingContainer;
	LoadingLayout loadingLayout;
	
	Context context = this;
	ArrayList<ConsultReplyItem> solutions = new ArrayList<ConsultReplyItem>();
	/**
	 * Number of reply images. At zero the picture button opens the photo picker; otherwise it
	 * toggles the image strip.
	 */
	int replyImageCount = 0;
	boolean replyImageLayoutShown = false;
	/**
	 * Image paths sent with the reply; submitReply joins them with commas.
	 */
	ArrayList<String> replyImagePaths = new ArrayList<String>();
	boolean loadingMore = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Restores the camera target path saved in onSaveInstanceState.
			photoFilePath = savedInstanceState.getString("photoFilePath");
		}
		consultationId = getIntent().getStringExtra(consultationIdKey);
		adapter = new ConsultReplyAdapter(context, solutions);
		adapter.setReplyEditText(replyEditText);
		adapter.setReplyPictureView(replyPictureView);
		listView.setAdapter(adapter);
		
		// stateCode serves as the page counter: 0 here makes the first loadSolutions request ask
		// for page 1.
		stateCode = 0;
		loadingContainer.setVisibility(View.VISIBLE);
		loadConsultation();
		// The consultation and the first page of replies are requested together; neither request
		// waits for the other.
		loadSolutions(false, false);
		
		imageOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.ic_extra_img_default)
		.showImageOnFail(R.drawable.ic_extra_img_default).cacheInMemory(false)
		.cacheOnDisk(true).considerExifParams(true)
		.build();

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_consult_detail;
	}

	@Override
	public void initViews() {
		rootLayout = (ResizeLayout)findViewById(R.id.consult_detail_root_layout);
		titleText = (TextView)findViewById(R.id.tv_title);
		rightButton = (ImageButton) findViewById(R.id.btn_right);
		replyPictureView = (ImageView)findViewById(R.id.consult_detail_reply_picture);
		replyEditText = (EditText)findViewById(R.id.consult_detail_reply_content);
		sendButton = (ImageView)findViewById(R.id.consult_detail_reply_send);
		replyImageLayout = (LinearLayout)findViewById(R.id.consult_reply_img_ll);
		replyImageLine1 = (LinearLayout)findViewById(R.id.consult_reply_img_line1);
		addImage1View = (ImageView)findViewById(R.id.consult_detail_add_img1);
		replyImageLine2 = (LinearLayout)findViewById(R.id.consult_reply_img_line2);
		addImage2View = (ImageView)findViewById(R.id.consult_detail_add_img2);
		loadingContainer = (LinearLayout) findViewById(R.id.consult_detail_loading);
		loadingLayout = new LoadingLayout(context);
		loadingLayout.attachToView(loadingContainer);
		loadingLayout.setRetryListener(new ConsultDetailRetryListener(this));

		pullListView = (XPullListview) findViewById(R.id.consult_detail_list);
		listView = (ListView) pullListView.getRefreshableView();
		pullListView.setPullLoadEnabled(true);
		pullListView.setScrollLoadEnabled(true);

		pullListView.setOnRefreshListener(new ConsultDetailRefreshListener(this));
		
		photoPickerLayout = (LinearLayout)findViewById(R.id.consult_detail_photo);
		cancelButton = (TextView)findViewById(R.id.consult_detail_cancell);
		photographButton = (TextView)findViewById(R.id.consult_detail_photograph);
		albumButton = (TextView)findViewById(R.id.consult_detail_album);
		otherButton = (TextView)findViewById(R.id.consult_detail_other);
	}

	@Override
	protected void initListeners() {
		rootLayout.setResizeListener(new ConsultDetailResizeListener(this));
		rightButton.setOnClickListener(this);
		replyPictureView.setOnClickListener(this);
		replyEditText.setOnFocusChangeListener(this);
		sendButton.setOnClickListener(this);
		addImage1View.setOnClickListener(this);
		addImage2View.setOnClickListener(this);
		listView.setOnItemClickListener(itemClickListener);
		otherButton.setOnClickListener(this);
		photographButton.setOnClickListener(this);
		albumButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch(v.getId()) {
		case R.id.consult_detail_reply_content:
			// Losing focus hides the soft keyboard, so the clearFocus calls in onClick close it
			// before the photo picker shows.
			if(!hasFocus) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.btn_right:
			Intent intent = new Intent(context,ConsultContentDetailActivity.class);
			intent.putExtra(ConsultContentDetailActivity.consultationIdKey, consultationId);
			startActivity(intent);
			break;
		case R.id.consult_detail_reply_picture:
			// The picture button does nothing unless AppConstants.replyImageEnabled is set.
			if (AppConstants.replyImageEnabled) {
				replyEditText.clearFocus();
				if (replyImageCount == 0) {
					photoPickerLayout.setVisibility(View.VISIBLE);
				} else {
					if (replyImageLayoutShown) {
						replyImageLayout.setVisibility(View.GONE);
						replyImageLayoutShown = false;
					} else {
						replyImageLayout.setVisibility(View.VISIBLE);
						replyImageLayoutShown = true;
					}
				}
			}
			break;
		case R.id.consult_detail_reply_send:
			submitReply();
			break;
		case R.id.consult_detail_add_img1:
			replyEditText.clearFocus();
			photoPickerLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.consult_detail_add_img2:
			replyEditText.clearFocus();
			photoPickerLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.consult_detail_other:
			photoPickerLayout.setVisibility(View.GONE);
			break;
		case R.id.consult_detail_photograph:
			photoPickerLayout.setVisibility(View.GONE);
			
			if (!FileUtils.isSdcardAvailable(getApplicationContext())) {
				ToastUtil.showSdcardUnavailable(getApplicationContext());
				break;
			}

			Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
			File photoFile = CameraFileManager.getInstance().createPhotoFile(getApplicationContext());
			
			// A null file stops the flow before the camera starts, so photoFilePath keeps its
			// previous value.
			if (photoFile == null) {
				ToastUtil.showToast(getApplicationContext(),
						getResources().getString(R.string.msg_take_picture_failed));
				break;
			}
			
			String strImgPath = photoFile.getAbsolutePath();
			photoFilePath = strImgPath;
			// EXTRA_OUTPUT makes the camera write the full image to photoFile rather than return
			// it in the result intent; onActivityResult then reads it through photoFilePath.
			cameraIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(photoFile));
			cameraIntent.putExtra(
					android.provider.MediaStore.EXTRA_VIDEO_QUALITY, 1);
			startActivityForResult(cameraIntent, REQUEST_CAMERA);
			
			break;
		case R.id.consult_detail_album:
			photoPickerLayout.setVisibility(View.GONE);
			
			Intent pickIntent = new Intent(Intent.ACTION_PICK, 
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(pickIntent, REQUEST_PICK_PHOTO);
			break;
		case R.id.consult_detail_cancell:
			photoPickerLayout.setVisibility(View.GONE);
			break;	
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.debug("AccountActivity.onActivityResult. requestCode="
				+ requestCode + ", resultCode=" + resultCode);
		switch (requestCode) {
		case REQUEST_TAKE_PHOTO:
			if (resultCode == RESULT_OK) {
				LogUtils.debug("MainActivity.onActivityResult. take picture strImgPath="
						+ photoFilePath);
				File photoFile = new File(photoFilePath);
				// The file is checked because RESULT_OK alone does not show that the camera wrote
				// it; when it is missing, the failure toast below follows.
				if (photoFile != null && photoFile.isFile()
						&& photoFile.exists()) {
					String strImgPath = photoFilePath;
					uploadImage(strImgPath);
					break;
				}

				ToastUtil
						.showToast(
								getApplicationContext(),
								getResources().getString(
										R.string.msg_take_picture_failed));

			}
			break;
		case REQUEST_PICK_PHOTO:
			if (resultCode == RESULT_OK) {
				// Gallery result: the content Uri is turned into a file path. A null Uri and an
				// empty path both end in the failure toast.
				Uri uri = data.getData();
				if (uri == null) {
					ToastUtil
							.showToast(
									getApplicationContext(),
									getResources()
											.getString(
													R.string.msg_take_picture_failed));
					LogUtils.error("MainActivity.onActivityResult. uri==null");
					break;
				}
				String strImgPath = FileUtils.getPathFromUri(
						getApplicationContext(), uri);
				if (!StringUtils.isEmpty(strImgPath)) {
					uploadImage(strImgPath);
					break;
				}

				LogUtils.error("MainActivity.onActivityResult. mFilePath is empty");
				ToastUtil
						.showToast(
								getApplicationContext(),
								getResources().getString(
										R.string.msg_take_picture_failed));

			}
		}
	}
	
	private void uploadImage(String filePath) {
		if (TextUtils.isEmpty(filePath) && filePath.contains(".")
				&& !filePath.endsWith(".")) {
			LogUtils.debug("ExtraResourceApplyActivity.uploadPicure. mFilePath is empty.");
			return;
		}

		// Files that ImageUtils does not accept as images are rejected before the progress dialog
		// appears.
		if (!ImageUtils.isImageFile(filePath)) {
			ToastUtil.showToastRes(getApplicationContext(),
					R.string.msg_must_image_file);
			return;
		}
		// The dot must come after the first character, because the temp name is built by inserting
		// text before it.
		int index = filePath.lastIndexOf(".");
		if (index <= 0) {
			LogUtils.error("ExtraResourceApplyActivity.uploadPicure. index<=0.");
			return;
		}

		// Shows the progress dialog, reset to 0, before compression starts; each later failure
		// return dismisses it.
		initTitleBar();

		String strFromFile = filePath;
		// Inserts _temp before the extension, so /sdcard/DCIM/p.jpg becomes
		// /sdcard/DCIM/p_temp.jpg and the compressed copy never overwrites the source.
		String strToFile = strFromFile.substring(0, index) + "_temp"
				+ strFromFile.substring(index);

		LogUtils.debug("ExtraResourceApplyActivity.uploadPicure. strFromFile="
				+ strFromFile + ", strToFile=" + strToFile);

		if (!ImageUtils.compressImage(strFromFile, strToFile)) {
			uploadProgressDialog.dismiss();
			return;
		}

		File tempFile = new File(strToFile);
		if (tempFile == null || !tempFile.exists() || !tempFile.isFile()) {
			LogUtils.error("ExtraResourceApplyActivity.uploadPicure. tempFile file error.");
			uploadProgressDialog.dismiss();
			return;
		}

		// Multipart POST with the shared request headers, a type field of extraResource and the
		// compressed file; UploadPictureCallback receives the temp path.
		RequestParams params = new RequestParams();
		params.setHeaders(RequestManager.getInstance().buildHeaderList());
		params.addBodyParameter("type", "extraResource");
		File file = new File(strToFile);
		params.addBodyParameter("file", file);

		uploadHandler = new HttpUtils().send(HttpRequest.HttpMethod.POST,
				ApiUrls.FILE_UPLOAD_URL, params,
				new UploadPictureCallback(this, strToFile));
	
	}
	
	/**
	 * Prepares and shows the upload progress dialog. It is created once with a horizontal 0 to 100
	 * bar, and later calls only reset the progress to 0. The cancel listener is attached again on
	 * every call.
	 */
	private void initTitleBar() {
		if (uploadProgressDialog == null) {
			uploadProgressDialog = new ProgressDialog(this);
			String tips = getResources().getString(R.string.uploading);
			uploadProgressDialog.setMessage(tips);
			uploadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			uploadProgressDialog.setMax(100);
		} else {
			uploadProgressDialog.setProgress(0);
		}
		uploadProgressDialog.setOnCancelListener(new CancelRequestListener(
				this));
		uploadProgressDialog.show();
	}

	@Override
	public void handleMessage2(Message msg) {
		switch (msg.what) {
		// Message 1 switches the loading view to its failed state, which offers a retry through
		// ConsultDetailRetryListener.
		case 1:
			loadingLayout.showFailed();
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back first closes the photo picker if it is showing, otherwise it finishes the
			// activity; either way the key is reported as handled.
			if(photoPickerLayout.isShown()) {
				photoPickerLayout.setVisibility(View.GONE);
			} else {
				finish();
			}
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}

	final void loadConsultation() {

		String url = ApiUrls.FREE_CONSULTATION_FIND_URL + "?consultationId="
				+ consultationId;
		HttpManager.doStringRequest(true, 0, url, null, null,
				new ConsultDetailCallback(this));
	}
	
	final void loadSolutions(boolean isFirst, boolean isLoadingMore) {

		// A first load resets the page counter, empties the list and re-adds the header row at
		// index 0.
		if (isFirst) {
			stateCode = 0;
			solutions.clear();
			solutions.add(0,consultationHeader);
		}
		
		Map<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("consultationId", consultationId);
		// Integer addition runs before the string concatenation, so stateCode 0 sends pageNo "1",
		// not "01".
		dataMap.put("pageNo", stateCode + 1 + "");

		HttpManager.doStringRequest(true, 0, ApiUrls.FREE_CONSULTATION_FIND_SOLUTION_URL,
				dataMap, null, new ConsultListCallback(this, isFirst, isLoadingMore));
	}

	private void submitReply() {
		Map<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("consultationId", consultationId);
		// The reply target and reply type are read from static AppConstants fields at the moment
		// of sending.
		dataMap.put("replyToSolutionId", AppConstants.replyToSolutionId);
		dataMap.put("replyToSolutionUserId", AppConstants.replyToSolutionUserId);
		dataMap.put("solutionContent", replyEditText.getText().toString());
		dataMap.put("solutionType", AppConstants.replyType);
		if(replyImagePaths.size()>0){
			// List.toString gives "[a.jpg, b.jpg]"; dropping the brackets and removing the spaces
			// yields "a.jpg,b.jpg".
			dataMap.put("solutionImgUrls", replyImagePaths.toString().substring(1, replyImagePaths.toString().length() - 1).replace(" ", ""));
		}else{
			dataMap.put("solutionImgUrls", "");
		}
		HttpManager.doJsonObjectRequest(true, ApiUrls.FREE_CONSULTATION_REPLY_URL,
				dataMap, new ReplySubmitCallback(this));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("photoFilePath", photoFilePath);
	}

	@Override
	protected void onPause() {
		// Runs on every pause, which includes starting the camera or gallery activity.
		FileUtils.clearTempFiles(this);
		super.onPause();
	}

	/**
	 * Item taps in the reply list go to ConsultDetailItemClickListener, which receives this
	 * activity.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new ConsultDetailItemClickListener(this);
	
}
