/*
 * Shows and edits the signed-in doctor's account. Name, grade and hospital are filled from the
 * cached DoctorInfo, and the server is then asked for the account behind a loading layer. Tapping
 * the avatar opens a bottom sheet to take or pick a photo. Either image goes to
 * ClipPictureActivity, and the cropped file is posted as a multipart upload. saveDoctorInfo sends
 * the summary and specialty texts with headImageUrl, and the re-activate button opens one of two
 * activation screens based on stored flags. Network and dialog results come back through helper
 * objects that are constructed with this activity.
 */
package com.zenvonex.pavo.doctor.ui.center;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.JsonRequest;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.core.FileCacheManager;
import com.zenvonex.pavo.doctor.core.UserManager;
import com.zenvonex.pavo.doctor.entity.DoctorInfo;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.http.RequestManager;
import com.zenvonex.pavo.doctor.preference.LoginPrefs;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.ui.regist.ActiveFirstActivity;
import com.zenvonex.pavo.doctor.ui.regist.ActiveSecondActivity;
import com.zenvonex.pavo.doctor.utils.FileUtils;
import com.zenvonex.pavo.doctor.utils.LogUtils;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.utils.image.ClipPictureActivity;
import com.zenvonex.pavo.doctor.view.DialogHelper;
import com.zenvonex.pavo.doctor.view.RoundImageView;
import com.zenvonex.pavo.doctor.view.ToastUtil;
import com.zenvonex.pavo.doctor.view.layer.LayerBottom;
import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 功能：账户信息界面
 */
public class AccountActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created in initViews and attached to contentLayout; initTitleBar shows it while the account
     * request runs.
     */
    LoadingLayout loadingLayout;
    LinearLayout contentLayout;
    private ImageButton backButton;
    
    /** 预览按钮 */
    private Button previewButton;
    
    /** 重新激活按钮 */
    private Button reActiveButton;
    
    /** 保存按钮 */
    Button saveButton;

    /** 设置头像*/
    private LinearLayout headImageLayout;
    /**
     * The picture-source sheet. Its three buttons exist only after initViews sets its content
     * layout, and each of them closes the sheet when tapped.
     */
    private LayerBottom bottomLayer;
    private Button takePictureButton;
    private Button selectPictureButton;
    private Button cancelPictureButton;

    /** 头像 */
    RoundImageView headImageView;
    
    /** 姓名 */
    private TextView nameText;
    
    /** 等级 */
    private TextView gradeText;
    
    /** 所在医院 */
    private TextView hospitalText;
    
    /** 简介*/
    EditText summaryInput;
    
    /**擅长 */
    EditText specialtyInput;
    
    /** 简介字数 */
    TextView summaryCountText;
    /** 擅长字数 */
    TextView goodAtCountText;
       
    /** 保存网络请求对象 */
    JsonRequest<JSONObject> saveRequest;

    /** 拍照请求 */
    private static final int REQUEST_CODE_CAPTURE = 1;

    /** 选择相册图片请求 */
    private static final int REQUEST_CODE_PICK = 2;

    /** 剪切图片请求 */
    private static final int REQUEST_CODE_CLIP = 3;

    /** 重新激活请求 */
    private static final int REQUEST_CODE_ACTIVE = 4;
    
    /** 拍照保存图片路径 */
    private String capturedImagePath;
    
    /** 剪切后的图片 */
    String clipedImagePath;
    
    /** 剪切后头像文件名 */
    public static final String AVATAR_FILE_NAME = "avatar.jpg";
    
    /**
     * Built once in onCreate. An empty head-image URI and a failed load both show head_default,
     * and loaded avatars are cached on disk but not in memory.
     */
    private DisplayImageOptions avatarDisplayOptions;
    
    /** 上传头像的网络请求 */
    private HttpUtils httpUtils;
    
    /** 上传头像的网络请求句柄 */
    HttpHandler<String> avatarUploadHandler;

    private HttpHandler<String> requestHandler;
    
    /** 上传头像进度框 */
    ProgressDialog progressDialog;
    
    /** 头像URL */
    String headImageUrl;
    
    /** 头像Bitmap对象 */
    Bitmap avatarBitmap = null;

	/** 等待框 */
	private AlertDialog waitingDialog;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views used below are assigned only in initViews, so they must already be bound when
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        // The camera app may run while this activity is destroyed, so the photo path kept in
        // onSaveInstanceState is restored before a REQUEST_CODE_CAPTURE result is handled.
        if (savedInstanceState != null) {
            capturedImagePath = savedInstanceState.getString("capturedImagePath");
        }
        
        avatarDisplayOptions = new DisplayImageOptions.Builder()
        	.showImageForEmptyUri(R.drawable.head_default).showImageOnFail(R.drawable.head_default)
    		.cacheInMemory(false).cacheOnDisk(true).displayer(new SimpleBitmapDisplayer()).build();
        
        // 显示账号信息
     	DoctorInfo account = UserManager.getInstance().getAccountInfo();
     	// With no cached account nothing is filled in here, and only the server load started by
     	// initTitleBar runs.
     	if (account != null) {
	     	// The cached head image URL goes through avatarDisplayOptions, so a missing URL shows
	     	// the default head.
	     	ImageLoader.getInstance().displayImage(account.getHeadImage(), headImageView,
	     			avatarDisplayOptions, null);
	     	
	     	// 姓名行
	     	if ("1".equals(account.getActiveStep())) {
	     		nameText.setText(account.getLoginName());
	     	} else {
	     		nameText.setText(account.getUserId());
	     	}
	     	
	     	// 姓名、等级、所在医院行
	    	if(null != account && "1".equals(account.getActiveStep())){
	    		// Only active step "1" shows login name, grade and hospital. Any other step, null
	    		// included, shows the user id, clears the grade and puts getVoPass in the hospital
	    		// row. This block sets the name again, so its choice is what stays on screen.
	    		nameText.setText(account.getLoginName());
	    		gradeText.setText(account.getGradeText());
	    		hospitalText.setText(account.getHospName());
	    	}else{
	    		nameText.setText(account.getUserId());
	    		gradeText.setText("");
	    		hospitalText.setText(account.getVoPass());
	    	}
     	}

        // Starts the server load after the cached values are already on screen.
        initTitleBar();
    }

    
    /**
     * 从服务器加载医生账户信息
     */
    final void initTitleBar() {
		// 显示发送加载遮罩
		loadingLayout.showLoading();

		// 连接到服务器获取用户信息
		String url = ApiUrls.MY_DOCTOR_GET_URL;
		// The reply is handled by AccountInfoCallback, which is given this activity; the loading
		// layer shown above is not hidden in this method.
		HttpManager.doStringRequest(true, 0, url, null,
				null, new AccountInfoCallback(this));

    }
   
    /**
     * 功能：获取UI容器布局中的控件
     */
    @Override
    public void initViews() {
    	headImageLayout = (LinearLayout) findViewById(R.id.lay_set_head_img);
    	reActiveButton = (Button)findViewById(R.id.ib_right_re_active);
    	previewButton= (Button)findViewById(R.id.ib_yu_lan);
    	backButton = (ImageButton) findViewById(R.id.ib_left);
    	saveButton = (Button) findViewById(R.id.ib_right_save);
    	headImageView = (RoundImageView) findViewById(R.id.rtv_head);
        nameText = (TextView)findViewById(R.id.tv_name);
        gradeText = (TextView)findViewById(R.id.tv_grade);
        hospitalText = (TextView)findViewById(R.id.tv_hosp);
    	summaryCountText = (TextView) findViewById(R.id.tv_summary_count);
    	goodAtCountText = (TextView) findViewById(R.id.tv_goodat_count);
    	summaryInput = (EditText) findViewById(R.id.et_summary);
    	specialtyInput = (EditText) findViewById(R.id.et_goodat);
    	goodAtCountText = (TextView) findViewById(R.id.tv_goodat_count);
        bottomLayer = (LayerBottom) findViewById(R.id.layer_bottom_img);

    	contentLayout = (LinearLayout) findViewById(R.id.ll_content);
		// Built with the application context; retries go to LoadingRetryListener, which is given
		// this activity.
		loadingLayout = new LoadingLayout(this.getApplicationContext());
		loadingLayout.attachToView(contentLayout);
		loadingLayout.setRetryListener(new LoadingRetryListener(this));
		
		// The content layout must be set before the buttons are looked up, because they are found
		// inside the layer's own view tree; swapping the order would leave them null.
		bottomLayer.setContentLayout(R.layout.layer_bottom_select_img);
		takePictureButton = (Button) bottomLayer.findViewById(R.id.layer_img_btn_take_picture);
		selectPictureButton = (Button) bottomLayer.findViewById(R.id.layer_img_btn_select);
		cancelPictureButton = (Button) bottomLayer.findViewById(R.id.layer_img_btn_cancel);
    }

    /**
     * 功能：绑定所有控件的事件监听器
     */
    @Override
    public void initListeners() {
    	// The avatar and its row share one click branch that hides the keyboard and opens the
    	// picture sheet.
    	headImageLayout.setOnClickListener(this);
    	previewButton.setOnClickListener(this);
    	reActiveButton.setOnClickListener(this);
    	backButton.setOnClickListener(this);
    	headImageView.setOnClickListener(this);
    	
    	// The watchers are field initializers, so they already exist when this method attaches
    	// them; each is given this activity.
    	summaryInput.addTextChangedListener(summaryWatcher);
    	specialtyInput.addTextChangedListener(specialtyWatcher);
    	
		takePictureButton.setOnClickListener(this);
		selectPictureButton.setOnClickListener(this);
		cancelPictureButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        	// 点击返回按钮
            case R.id.ib_left:
                // An upload dialog still on screen is dismissed before the activity finishes.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                FileUtils.hideKeyboard(AccountActivity.this);
                    finish();
                break;
                
            case R.id.ib_right_re_active:
            	// Routing uses the stored flags, kept in the login slots (see UserManager.saveAccount):
            	// activeStatus under USER_NAME, activeStep under ACTIVE_STATUS, auditStatus under
            	// ACTIVE_STEP. Status "2" opens step one for step "0" and step two for "1". Otherwise
            	// audit "0" opens step one. Any other mix, including missing keys read as "", opens nothing.
            	SharedPreferences sp = LoginPrefs.getInstance().getPrefs(getApplicationContext());
            	String activeStatus = sp.getString("USER_NAME", "");
            	String activeStep= sp.getString("ACTIVE_STATUS", "");
            	String auditStatus =sp.getString("ACTIVE_STEP", "");
        		Intent intent;
        		if (activeStatus.equals("2")) {
        			if (activeStep.equals("0")) {
        				intent = new Intent(this, ActiveFirstActivity.class);
        				startActivityForResult(intent,REQUEST_CODE_ACTIVE);
        				
        			} else if (activeStep.equals("1")) {
        				intent = new Intent(this, ActiveSecondActivity.class);
        				startActivityForResult(intent,REQUEST_CODE_ACTIVE);
        			}
        		} else {
        			if (auditStatus.equals("0")) {
        				intent = new Intent(this, ActiveFirstActivity.class);
        				startActivityForResult(intent,REQUEST_CODE_ACTIVE);
        			}
        		}
        		break;
            case R.id.rtv_head:
            case R.id.lay_set_head_img:
                FileUtils.hideKeyboard(AccountActivity.this);
                bottomLayer.show();
                break;
            case R.id.ib_yu_lan:
				startActivity(new Intent(this,
						DoctorDetailActivity.class));
                break;
            	// 保存资料
            case R.id.ib_right_save:
                FileUtils.hideKeyboard(AccountActivity.this);
            	saveDoctorInfo();
                break;
                
            case R.id.layer_img_btn_take_picture:
            	// The sheet closes before the SD card check, so a missing card leaves no sheet
            	// open and only shows the toast.
            	bottomLayer.hide();
                // 点击"拍照"按钮
                if (!FileUtils.isSdCardAvailable(getApplicationContext())) {
                    ToastUtil.showToast(this, getResources().getString(R.string.no_sd_card));
                    break;
                }

                Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes to new File(dir, fileName), while capturedImagePath becomes
                // the string dir + fileName. The two name the same file only when getPictureDir
                // ends with a path separator. The name is the capture time as yyyyMMddHHmmss,
                // which is 14 digits, plus .jpg.
                capturedImagePath = FileCacheManager.getPictureDir(getApplicationContext());
                String fileName = new SimpleDateFormat(
                        "yyyyMMddHHmmss").format(new Date()) + ".jpg";
                File file = new File(capturedImagePath, fileName);
                try {
                    if (file.exists()) {
                        // A file with the same second-resolution name is removed first, so the
                        // existence check in onActivityResult cannot pass on an older photo.
                        file.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The full path is stored before the camera starts, so onSaveInstanceState can
                // keep it if this activity is destroyed while the camera is open.
                capturedImagePath += fileName;
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                captureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                startActivityForResult(captureIntent, REQUEST_CODE_CAPTURE);
                break;
                
            case R.id.layer_img_btn_select:
            	bottomLayer.hide();
                // 点击"从相册获取"按钮
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, null);
                // The picker returns a content URI, which onActivityResult turns into a file path
                // with FileUtils.getPathFromUri.
                photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(photoPickerIntent, REQUEST_CODE_PICK);
                break;
                
            case R.id.layer_img_btn_cancel:
            	bottomLayer.hide();
            	break;
            	
			default:
				break;
        }
    }
    
	/**
	 * 保存医生资料
	 */
    private void saveDoctorInfo() {
		// The waiting dialog is cancelable, and AccountCancelListener handles the cancel.
		// dismissWaitingDialog closes it.
		waitingDialog = DialogHelper.showLoadingDialog(AccountActivity.this, null, getResources().getString(R.string.msg_waiting_save), true, new AccountCancelListener(this));
		
		Map<String, String> params = new HashMap<String, String>();
		// headImageUrl is sent as currently held and may be null. Both texts are trimmed, so input
		// of only spaces is sent as an empty string.
		params.put("doctorHeadImage", headImageUrl);
		
		params.put("introduce", summaryInput.getText().toString().trim());
		params.put("specialtyDesc", specialtyInput.getText().toString().trim());
		
		String url = ApiUrls.MY_DOCTOR_SAVE_URL;
		// The request is kept in the package-visible saveRequest field, and its reply goes to
		// SaveAccountCallback.
		saveRequest = HttpManager.doJsonObjectRequest(true, url, params, new SaveAccountCallback(this));
	}
    
    private TextWatcher summaryWatcher = new IntroTextWatcher(this);
	
	private TextWatcher specialtyWatcher = new SpecialtyTextWatcher(this);
    
    /**
     * 跳转到图片剪切界面
     */
    private void gotoClipPicture(String imagePath) {
        // Every crop targets the same avatar.jpg in the picture directory, so a new crop replaces
        // the previous one. Deleting it first means a leftover file cannot stand in for a crop
        // that never happened.
        clipedImagePath = FileCacheManager.getPictureDir(getApplicationContext());
        clipedImagePath += AVATAR_FILE_NAME;
        try {
            File file = new File(clipedImagePath);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtils.debug("AccountActivity.gotoClipPicture. imagepath=" + imagePath + ", clipedImagePath=" + clipedImagePath);
        // ClipPictureActivity gets the source under image_path and the target under
        // cliped_image_path; on RESULT_OK the REQUEST_CODE_CLIP branch uploads that target.
        Intent clipPictureIntent = new Intent(this, ClipPictureActivity.class);
        clipPictureIntent.putExtra("image_path", imagePath);
        clipPictureIntent.putExtra("cliped_image_path", clipedImagePath);
        startActivityForResult(clipPictureIntent, REQUEST_CODE_CLIP);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("capturedImagePath", capturedImagePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        LogUtils.debug("AccountActivity.onActivityResult. requestCode=" + requestCode + ", resultCode=" + resultCode);
        
        // Capture or pick leads to gotoClipPicture, and a successful clip leads to uploadAvatar.
        // REQUEST_CODE_ACTIVE and any other code reach default and are ignored.
        switch (requestCode) {
            case REQUEST_CODE_CAPTURE:
                if (resultCode == RESULT_OK) {
                    File file = null;
                    try {
                        // If capturedImagePath is null, the File constructor throws a
                        // NullPointerException, which is caught here; file stays null and the
                        // failure toast is shown.
                        file = new File(capturedImagePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    
                    // RESULT_OK alone is not taken as success: the photo must also exist as a
                    // regular file at the expected path.
                    if (file != null && file.isFile() && file.exists()) {
                        gotoClipPicture(capturedImagePath);
                    } else {
                        ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string.msg_take_picture_failed));
                    }
                    
                } else {
                    ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string.msg_take_picture_failed));
                }
                break;
                
            case REQUEST_CODE_PICK:
                if (resultCode != RESULT_OK) {
                    ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string.msg_take_picture_failed));
                } else {
                	// 选择图片
                	Uri uri = data.getData();
                	// A picker reply without a URI ends handling with a toast and an early return.
                	if (uri == null) {
						ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string.msg_take_picture_failed));
                		LogUtils.error("AccountActivity.onActivityResult. uri==null");
                		return;
                	}
                	
                    // Only a non-empty local path is cropped; a URI that cannot be resolved gives
                    // the same failure toast.
                    String mFilePath = FileUtils.getPathFromUri(getApplicationContext(), uri);
                    if (!StringUtils.isEmpty(mFilePath)) {
                        gotoClipPicture(mFilePath);
                    } else {
						ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string.msg_take_picture_failed));
						LogUtils.error("MainActivity.onActivityResult. mFilePath is empty");
                    }
                }

                break;
                
            case REQUEST_CODE_CLIP:
                // A cancelled or failed crop uploads nothing.
                if (resultCode == RESULT_OK) {
                    uploadAvatar(clipedImagePath);
                } else {
                    ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string.msg_take_picture_failed));
                }
                break;
            default:
                break;
        }
    }
    
    /**
     * 上传头像
     * @param path
     */
    private void uploadAvatar(String path) {
        // One HttpUtils is created lazily and reused for later uploads.
        if (httpUtils == null) {
            httpUtils = new HttpUtils();
        }
        
        // The dialog is cancelable, and a cancel goes to CancelDialogHandler, which is given this
        // activity. The back-button branch and onDestroy dismiss it if it is still showing.
        progressDialog = DialogHelper.showLoadingDialog(AccountActivity.this, null, getResources().getString(R.string.uploading_avatar), true, new CancelDialogHandler(this));
        RequestParams params = new RequestParams();
        // The request carries the headers from RequestManager and a multipart body with the
        // cropped file under file and the constant type headimage.
        params.setHeaders(RequestManager.getInstance().buildHeaderList());
        params.addBodyParameter("file", new File(path));
        params.addBodyParameter("type", "headimage");
        // The handle is kept in avatarUploadHandler, and the reply goes to AvatarUploadCallback.
        avatarUploadHandler = httpUtils.send(HttpRequest.HttpMethod.POST,
        		ApiUrls.FILE_UPLOAD_URL, params, new AvatarUploadCallback(this));
    }

	/**
	 * 关闭等待框
	 */
	final void dismissWaitingDialog() {
		// Does nothing when no waiting dialog was created or it is already closed.
		if (waitingDialog != null && waitingDialog.isShowing()) {
			waitingDialog.dismiss();
		}
	}
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Back is consumed here. An open picture sheet is closed first, and only a later press
    	// finishes the screen. Returning true keeps the default back handling from also running.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (bottomLayer.isContentVisible()) {
				bottomLayer.hide();
			} else {
				finish();
			}
			return true;
		}
    	return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_account;
    }

	@Override
	protected void onDestroy() {
		// Dismisses a still-showing upload dialog and recycles avatarBitmap unless it is null or
		// already recycled, all before the base class teardown.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		
		if (avatarBitmap != null && !avatarBitmap.isRecycled()) {
			avatarBitmap.recycle();
		}
		
		super.onDestroy();
	}
}
