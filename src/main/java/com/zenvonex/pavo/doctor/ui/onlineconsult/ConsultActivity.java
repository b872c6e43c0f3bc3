/*
 * Runs one online consultation chat for the order id passed in the launching intent. onCreate
 * registers a content observer that reloads that order's messages from the greenDAO table whenever
 * a change is notified. It also logs into the messaging SDK in force mode and requests the order
 * details over HTTP. Text comes from the input box. Images come from the camera or the gallery and
 * are sent through ChatReceiver once onActivityResult returns. The public static fields
 * isActivityVisible and currentOrderId let other classes see whether this screen is showing and
 * which order it belongs to. Leaving through the title bar or the back key first asks for
 * confirmation.
 */
package com.zenvonex.pavo.doctor.ui.onlineconsult;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chatDao.ChatMessage;
import chatDao.ChatMessagesDao;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.adapter.ChatConsultAdapter;
import com.zenvonex.pavo.doctor.core.CameraFileManager;
import com.zenvonex.pavo.doctor.core.GlobalVar;
import com.zenvonex.pavo.doctor.core.MyApplication;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.response.ApiRecord;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.ui.onlineconsult.chatconsult.ChatReceiver;
import com.zenvonex.pavo.doctor.utils.FileUtils;
import com.zenvonex.pavo.doctor.view.DialogHelper;
import com.zenvonex.pavo.doctor.view.TitleBar;
import com.zenvonex.pavo.doctor.view.ToastUtil;
import com.zenvonex.pavo.doctor.view.layer.LayerBottom;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yuntongxun.ecsdk.ECInitParams;

import de.greenrobot.dao.query.QueryBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConsultActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * The same key saves photoPath in the instance state bundle and also travels as an extra on
	 * the camera intent.
	 */
	public static final String PHOTO_IMAGE_PATH = "PhotoImagePath";// 拍照时申请变量
	/**
	 * These request codes let onActivityResult tell a gallery pick from a camera shot.
	 */
	private static final int REQUEST_SELECT_IMAGE = 1;// 选择图片
	private static final int REQUEST_TAKE_PICTURE = 2;// 拍摄照片
	@Bind(R.id.lay_patients_info_detail)			RelativeLayout		layPatientsInfoDetail;				// 当前订单患者信息
	@Bind(R.id.tv_toast_info)							TextView		tvToastInfo;						// 订单信息内容提示
	@Bind(R.id.tv_patient_name)							TextView		tvPatientName;						// 患者姓名
	@Bind(R.id.tv_patient_age)							TextView		tvPatientAge;						// 患者年龄
	@Bind(R.id.et_sendmessage)						EditText		etSendmessage;						// 输入框
	@Bind(R.id.rl_input)									RelativeLayout	rlInput;							// 输入框所在布局
	@Bind(R.id.btn_send)									Button			btnSend;							// 发送按钮
	@Bind(R.id.btn_face)									ImageButton		btnFace;							// 图片按钮
	@Bind(R.id.layer_bottom_img)					LayerBottom		layerBottomImg;						// 图像选取对话框
	@Bind(R.id.lay_patients_info)					RelativeLayout	layPatientsInfo;					// 患者信息块
	@Bind(R.id.top)											TitleBar		top;								// 标题栏
	@Bind(R.id.lay_chat_list)							LinearLayout	layChatList;						// 气泡布局
	/**
	 * This list is not bound through ButterKnife; initTitleBar looks it up by id. loadChatList and
	 * refreshChatList both need it to be set.
	 */
	public ListView 		chatListView;
	/**
	 * Set just before the camera starts and read again when the camera result returns. It is saved
	 * in onSaveInstanceState and restored in onCreate so it survives recreation of the activity in
	 * between.
	 */
	public String photoPath;									// 拍照后得到的照片路径
	private Cursor 					cursor;
	/**
	 * onClick and the patient dialog dereference this object, so it must be non-null before the
	 * patient block can be clicked.
	 */
	ApiRecord	patientInfo;														// 患者资料
	/**
	 * True from onStart until onStop.
	 */
	public static boolean 						isActivityVisible 	= false;		// 是否进入该聊天页面
	/**
	 * Each ConsultActivity instance overwrites this in onCreate with its own orderId.
	 */
	public static String currentOrderId = "";	// 当前窗口所属orderId	
	
    private Button takePictureButton;// 拍摄照片按钮
    private Button selectImageButton;
    private Button cancelButton;
    public ChatConsultAdapter chatAdapter;

	// 需要获取的参数
	String orderId;
	/**
	 * Both image sending and text sending are skipped while this is null.
	 */
	String chatUserId;// 发送消息使用的userId
	/**
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	private MessageObserver messageObserver;

	// 当有新收到的消息时，刷新消息列表。
	private class MessageObserver extends ContentObserver {
		public MessageObserver(Handler handler) {
			super(handler);
		}

		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			// The Handler passed in was created in onCreate on the main thread, so this callback
			// runs there and may touch the adapter and the list view. It reloads the outer
			// activity's orderId.
			refreshChatList(orderId);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consult);
		// Must come after setContentView, because bind looks up views in the layout just inflated.
		ButterKnife.bind(this);
		if (savedInstanceState != null) {
			// Restores the camera target path so that a photo result delivered after recreation
			// can still be sent.
			photoPath = savedInstanceState.getString(PHOTO_IMAGE_PATH);
		}

		// 注册消息变化通知
		Uri uri = Uri.parse("content://"
				+ ChatReceiver.getInstance().getClass().getName());
		// The observer URI is built from ChatReceiver's class name. Because the second argument is
		// true, changes notified on that URI or any descendant of it trigger a refresh.
		messageObserver = new MessageObserver(new Handler());
		this.getContentResolver().registerContentObserver(uri, true,
				messageObserver);

		Intent aIntent = getIntent();
		Log.e("onCreate: ", aIntent + "");
		// Without the "orderid" extra, the screen has nothing to show.
		orderId = aIntent.getStringExtra("orderid");
		// finish() only schedules the close, so onCreate returns here to skip the remaining
		// steps when orderId is null.
		if (orderId == null) {
			finish();
			return;
		}
		currentOrderId = orderId;
		
		// initTitleBar sets chatListView and the image layer buttons, which later steps rely on.
		initTitleBar();
		// 强制登陆
		forceLogin();
		// 请求患者信息
		requestOrderDetails();
	}

	/**
	 * One handler serves the views wired by the binder and the three image layer buttons set in
	 * initTitleBar. It dispatches on view id.
	 */
	@Override
	@OnClick({2131361930, 2131361931, 2131361932, 2131361922})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.lay_patients_info:
            // When details are missing, a toast is shown instead of the dialog.
            if (patientInfo.getDetail() != null) {
            		showPatientDetailDialog();
            } else {
                ToastUtil.showToast(this, "获取患者信息失败，请稍后再试！");
            }
			break;
		// 发送消息
		case R.id.btn_send:
			String messageContent = etSendmessage.getText().toString();
			// 检测输入是否有内容
			if (!TextUtils.isEmpty(messageContent) && chatUserId != null) {
				ChatReceiver.getInstance().sendTextMessage(0,
						GlobalVar.getInstance().getUserInfo().getUserId(), chatUserId,
						messageContent, orderId);
				// The input is cleared only after the send call has been made.
				etSendmessage.setText(null);
			}
			break;
		// 选择照片添加到消息中
		case R.id.btn_face:
			// 隐藏输入法
			FileUtils.hideSoftInput(this);
			// 显示图片选择窗口
			layerBottomImg.show();
			break;
		// 拍摄
		case R.id.layer_img_btn_take_picture:

			// When storage is unavailable the method returns before hiding the layer, so the
			// chooser stays open.
			if (!FileUtils.isSdcardAvailable(this)) {
				// 检测sdcard是否可用
				ToastUtil.showSdcardUnavailable(this);
				return;
			}

			layerBottomImg.hide();
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			File photoFile = CameraFileManager.getInstance().createPhotoFile(this);
			if (photoFile != null) {
				// Stored before the camera starts, because EXTRA_OUTPUT makes the camera write
				// into this file and onActivityResult later sends photoPath.
				photoPath = photoFile.getAbsolutePath();

				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
				intent.putExtra(PHOTO_IMAGE_PATH, photoPath);
				intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

				startActivityForResult(intent, REQUEST_TAKE_PICTURE);
			} else {
				// createPhotoFile returned null, so no camera is started.
				ToastUtil.showToast(this, getResources().getString(R.string.msg_take_picture_failed));
			}

			break;
		// 选择图片
		case R.id.layer_img_btn_select:
			layerBottomImg.hide();
			// ACTION_PICK on external images returns the chosen image's content URI through
			// data.getData().
			Intent intentImgLocal = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(intentImgLocal, REQUEST_SELECT_IMAGE);
			break;
		case R.id.layer_img_btn_cancel:
			layerBottomImg.hide();
			break;
		}
	}

	@Override
	protected int getLayoutId() {
		// onCreate calls setContentView itself, so no layout id is supplied here.
		return 0;
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initListeners() {
	}

	/**
	 * 初始化
	 */
	private void initTitleBar() {
		ButterKnife.bind(this);
		tvToastInfo.setVisibility(View.GONE);// 默认是不显示的
		// The binder already attached a click listener, and the call below turns clicks off again.
		// onClick therefore reaches the patient case only after the view is made clickable once
		// more.
		layPatientsInfo.setClickable(false);
		// 左上角退出，点事件
		top.getLeftButton().setOnClickListener(new TitleBackClickListener(this));
		chatListView = (ListView) findViewById(R.id.lv_chat_content);
        // The content layout must be set before the three buttons are looked up, because they
        // belong to that layout.
        layerBottomImg.setContentLayout(R.layout.layer_bottom_select_img);
        takePictureButton = (Button) layerBottomImg.findViewById(R.id.layer_img_btn_take_picture);
        selectImageButton = (Button) layerBottomImg.findViewById(R.id.layer_img_btn_select);
        cancelButton = (Button) layerBottomImg.findViewById(R.id.layer_img_btn_cancel);
        // All three chooser buttons route into onClick, which identifies them by id.
        takePictureButton.setOnClickListener(this);
        selectImageButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

	}

	private void queryMessages() {
		// Reads every row and column of the chat message table with no filter, then shows the row
		// count as a toast.
		cursor = getDatabase().query(getChatMessagesDao().getTablename(),
				getChatMessagesDao().getAllColumns(), null, null, null, null,
				null);
		Toast.makeText(this, cursor.getCount() + "", Toast.LENGTH_SHORT).show();
		Log.e("test: ", cursor + "");
	}

	private ChatMessagesDao getChatMessagesDao() {
		// getApplicationContext() must be the MyApplication instance, which owns the DAO session
		// and the database.
		return ((MyApplication) getApplicationContext()).getDaoSession().getChatMessagesDao();
	}

	private SQLiteDatabase getDatabase() {
		return ((MyApplication) getApplicationContext()).getDatabase();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Logs in again each time the screen returns to the foreground. On first launch this
		// follows the login already done in onCreate.
		forceLogin();
	}

	// 请求患者资料
	private void requestOrderDetails() {
		// orderId is appended to the details URL, and OrderDetailsListener handles the response.
		HttpManager.doStringRequest(true, 0,
				ApiUrls.CHARGE_CONSULTATION_DETAILS_URL + orderId,
				null, null, new OrderDetailsListener(this));
	}

	/**
	 * 查询orderId消息列表显示
	 */
	void loadChatList(String orderId) {
		QueryBuilder<ChatMessage> qb = getChatMessagesDao()
				.queryBuilder();
		// The string concatenation turns a null orderId into the text "null", which is then
		// matched literally.
		qb.where(ChatMessagesDao.Properties.OrderId
				.eq("" + orderId));
		List<ChatMessage> list = qb.list();
 		// The query result is copied into a new ArrayList that the adapter holds as its own list.
 		chatAdapter = new ChatConsultAdapter(this, new ArrayList<ChatMessage>(list));
		chatListView.setAdapter(chatAdapter);
		// Selecting a position equal to the message count scrolls the list to its end.
		chatListView.setSelection(list.size());
	}

	/** 
	 * 刷新消息列表
	 */
	private void refreshChatList(String orderId) {
		 // Same query as loadChatList, but it swaps the existing adapter's list instead of
		 // creating a new adapter.
		 try {
			QueryBuilder<ChatMessage> qb = getChatMessagesDao()
					.queryBuilder();
			qb.where(ChatMessagesDao.Properties.OrderId
					.eq("" + orderId));
			List<ChatMessage> list = qb.list();
	         chatAdapter.messages = new ArrayList<ChatMessage>(list);
	        chatAdapter.notifyDataSetChanged();
	        chatListView.setSelection(list.size());
		} catch (NullPointerException e) {  //不抛出异常
			Log.e("refreshchatlistinfo: ", e+"");
		}
	}

	// 强制登陆
	private void forceLogin() {
		ChatManagerHolder.login(ConsultActivity.this,
				ECInitParams.LoginMode.FORCE_LOGIN);
	}

	@Override
	protected void onLeftClick(View view) {
		// CloseConsultListener is the handler passed to the confirmation dialog.
		DialogHelper.showAlertDialog(ConsultActivity.this, "提示！",
				"点击确定关闭咨询,是否结束咨询？", "确定",
				null, "取消",
				new CloseConsultListener(this), true, null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		// The gallery result does not check resultCode. A cancelled pick gives null data, so
		// nothing is sent.
		case REQUEST_SELECT_IMAGE:
			if (data != null && chatUserId != null) {
				Uri originalUri = data.getData();

				// 图片获取失败
				if (originalUri == null) {
					// break leaves the switch without sending anything.
					ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string.msg_take_picture_failed));
					break;
				}

				// 由Uri获取图片路径
				String path = FileUtils.getPathFromUri(getApplicationContext(), originalUri);
				ChatReceiver.getInstance().sendImageMessage(
						2,
						GlobalVar.getInstance().getUserInfo().getUserId(),
						chatUserId, path, orderId);
			}
			break;
		case REQUEST_TAKE_PICTURE:// 拍摄照片，发送图片消息
			// RESULT_OK is required because the photo exists only in the file at photoPath, not in
			// data.
			if (resultCode == Activity.RESULT_OK && chatUserId != null) {
				ChatReceiver.getInstance().sendImageMessage(
						2,
						GlobalVar.getInstance().getUserInfo().getUserId(),
						chatUserId, photoPath, orderId);
			}
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Pairs with the restore in onCreate.
		outState.putString(PHOTO_IMAGE_PATH, photoPath);
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (messageObserver != null) {
			// Stops the resolver from calling into an activity that has been destroyed.
			getContentResolver().unregisterContentObserver(messageObserver);
		}
		ButterKnife.unbind(this);
		
	}

	// 点击返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back shows the confirmation dialog and returns true, so the system does not finish the
		// activity by itself. Every other key goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			DialogHelper.showAlertDialog(ConsultActivity.this, "提示！",
					"点击确定关闭咨询,是否结束咨询？", "确定",
					null, "取消",
					new BackKeyCloseListener(this), true, null);
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	/**
	 * 显示患者信息框
	 */
	private void showPatientDetailDialog() {
		PatientDetailDialog pateDialog = new PatientDetailDialog(this);
		// The outer dialog exists only to create the inner Builder. The dialog that actually shows
		// is the one that create() builds with R.style.Dialog.
		pateDialog.new Builder(this).create().show();
	}
	/**
	 * 内部dialog类，显示信息框，用于显示患者详细信息
	 */
	class PatientDetailDialog extends Dialog {
		public PatientDetailDialog(Context context) {
			super(context);
		}

		public PatientDetailDialog(Context context, int theme) {
			super(context, theme);
		}

		public class Builder {
			private Context context;

			public Builder(Context context) {
				this.context = context;
			}

			/**
			 * Reads patientInfo from the enclosing activity; getDetail() must be non-null, which
			 * onClick checks before calling.
			 */
			public PatientDetailDialog create() {
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// 实例化当前组建的对象
				final PatientDetailDialog mDialog = new PatientDetailDialog(context, R.style.Dialog);
				// 获得布局资源文件的对象
				View layout = inflater.inflate(R.layout.dialog_patients_detail, null);
				// 把布局和dialog绑定到一起
				mDialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				// 修饰动画
				mDialog.getWindow().getAttributes().windowAnimations = 1;
				
				TextView tvName = (TextView) layout.findViewById(R.id.tv_patients_name);
				TextView tvDes = (TextView) layout.findViewById(R.id.tv_patients_info);
				LinearLayout laiImage = (LinearLayout) layout.findViewById(R.id.lay_img_view);
				LinearLayout laiTvImage = (LinearLayout) layout.findViewById(R.id.iay_img);
				laiImage.setOrientation(LinearLayout.HORIZONTAL);
				// A null or empty name shows a placeholder text, and the same rule applies to the
				// description below.
				if (patientInfo.getDetail().getName() != null && patientInfo.getDetail().getName().length() > 0) {
					tvName.setText("" + patientInfo.getDetail().getName());
				}else{
					tvName.setText("无法获取");
				}
				if (patientInfo.getDetail().getDescription() != null && patientInfo.getDetail().getDescription().length() > 0) {
					tvDes.setText("" + patientInfo.getDetail().getDescription());
				}else{
					tvDes.setText("无法获取");
				}
				
				// getImageUrls() is dereferenced here, so it must be non-null. An empty string
				// hides the image row.
				if (patientInfo.getDetail().getImageUrls().length() > 0) {
					DisplayImageOptions options = new DisplayImageOptions.Builder()
							.cacheInMemory(false).cacheOnDisk(true)
							.showImageOnLoading(R.drawable.img_on_load)
							.showImageForEmptyUri(R.drawable.img_load_fault)
							.showImageOnFail(R.drawable.img_load_fault)
							.considerExifParams(true).build();// 使用缓存
					
					// All spaces are removed and the string is split on commas. For example
					// "a.jpg, b.jpg" becomes ["a.jpg", "b.jpg"]. A trailing comma adds no entry,
					// because split drops trailing empty strings.
					List<String> filePaths = Arrays.asList(patientInfo.getDetail().getImageUrls().replace(" ", "").split(","));// 路径字符串
																								// 变数组
					// 生成图片
					for (int i = 0; i < filePaths.size(); i++) {
						ImageView iv = new ImageView(context);
						// The size is 140 by 140 pixels, copied into LinearLayout parameters, with
						// 5 pixel margins on the left, top and right.
						RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
								140, 140);
						LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
								params);
						linearParams.setMargins(5, 5, 5, 0);
						iv.setLayoutParams(linearParams);
						laiImage.addView(iv);
						ImageLoader.getInstance().displayImage(filePaths.get(i), iv, options);
						// 点击放大大图
						final String path = filePaths.get(i);
						iv.setScaleType(ImageView.ScaleType.FIT_XY);
						iv.setOnClickListener(new FadeInListener(this, path));
					}
					
				} else {
					laiTvImage.setVisibility(View.GONE);
				}

				// The addContentView call above is what lets mDialog.findViewById find btn_cancel
				// inside the inflated layout.
				mDialog.findViewById(R.id.btn_cancel).setOnClickListener(new SkipConfirmListener(this, mDialog));
				mDialog.setContentView(layout);
				return mDialog;
			}
		}
	}

	// 界面不可见时执行
	@Override
	public void onStop() {
		super.onStop();
		// Other code can read this flag to learn the chat screen is no longer showing.
		isActivityVisible = false;
	}

	// 可见时执行
	@Override
	public void onStart() {
		super.onStart();
		isActivityVisible = true;
	}

}
