/*
 * Collects up to five photos for an activity submission: each one is taken with the camera or
 * picked from the gallery, cropped in ClipPictureActivity, and then uploaded as a multipart POST
 * through xUtils. photoPaths and photoUrls are parallel five-slot arrays, and the five
 * ActiveUploadPicLayout slots share one handler whose MSG_REMOVE_PHOTO either reopens the source
 * chooser or deletes a slot. After a deletion the later entries shift left and initTitleBar
 * redraws the slots. Submitting joins the non-empty URLs with commas and posts them, while the
 * back key only offers a skip dialog.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.JsonRequest;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.http.RequestManager;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.utils.FileUtils;
import com.zenvonex.pavo.doctor.utils.ImageUtils;
import com.zenvonex.pavo.doctor.utils.LogUtils;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.utils.image.ClipPictureActivity;
import com.zenvonex.pavo.doctor.core.FileCacheManager;
import com.zenvonex.pavo.doctor.view.DialogHelper;
import com.zenvonex.pavo.doctor.view.ToastUtil;
import com.zenvonex.pavo.doctor.view.active.ActiveUploadPicLayout;
import com.zenvonex.pavo.doctor.view.layer.LayerBottom;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class ActiveSecondActivity extends BaseActivity implements View.OnClickListener {
  public static final String TEMP_PHOTO_NAME = "avatar.jpg";
  /**
   * Handled in handleMessage2, which reads the slot index from arg1 and a Boolean from obj.
   */
  public static final int MSG_REMOVE_PHOTO = 31;
  /**
   * Request codes for startActivityForResult; onActivityResult chains them as capture or pick,
   * then clip, then upload.
   */
  private static final int REQUEST_TAKE_PICTURE = 1;
  private static final int REQUEST_PICK_PHOTO = 2;
  private static final int REQUEST_CLIP_PHOTO = 3;
  private ImageView backButton;// 返回按钮
  private TextView submitText;// 提交APP使用图片
  private ImageView samplePhoto;// 图片示例
  private RelativeLayout samplePhotoLayout;

  private LayerBottom bottomLayer;
  private LinearLayout takePictureLayout;
  private LinearLayout selectPhotoLayout;
  private LinearLayout cancelLayout;
  private LinearLayout previewLayoutOne;
  private LinearLayout previewLayoutTwo;
  private ActiveUploadPicLayout uploadPicOne, uploadPicTwo, uploadPicThree, uploadPicFour,
      uploadPicFive;
  private ActiveUploadPicLayout[] uploadPicLayouts;
  private boolean hasPhotos, showSecondPreview;

  /**
   * Full path of the file the camera writes to; it is saved in the instance state because the
   * activity can be recreated while the camera app is in front.
   */
  private String cameraFilePath;
  /**
   * Destination of the cropped image, read back when the clip request returns to start the upload.
   */
  String clippedPhotoPath;

  String uploadResult = null;
  ProgressDialog progressDialog = null;
  JsonRequest<JSONObject> submitRequest = null;
  HttpHandler<String> uploadHandler = null;
  /**
   * Slot i of photoPaths and photoUrls describes the same photo, and an empty string marks an
   * unused slot.
   */
  String[] photoPaths = {"", "", "", "", ""};
  String[] photoUrls = {"", "", "", "", ""};

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Restores the camera target so that a result arriving after recreation still finds the
    // captured file.
    if (savedInstanceState != null) {
      cameraFilePath = savedInstanceState.getString("cameraFilePath");
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("cameraFilePath", cameraFilePath);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_active_second;
  }

  @Override
  protected void initViews() {
    backButton = (ImageView) findViewById(R.id.btn_left);
    backButton.setVisibility(View.INVISIBLE);
    samplePhotoLayout = (RelativeLayout) findViewById(R.id.rl_sample_photo);
    samplePhoto = (ImageView) findViewById(R.id.iv_sample_photo);
    samplePhotoLayout.setClickable(true);
    samplePhoto.setClickable(false);
    bottomLayer = (LayerBottom) findViewById(R.id.layer_bottom_img);
    submitText = (TextView) findViewById(R.id.tv_active);
    previewLayoutOne = (LinearLayout) findViewById(R.id.ll_consult_picture_preview_one);
    previewLayoutOne.setVisibility(View.GONE);
    previewLayoutTwo = (LinearLayout) findViewById(R.id.ll_consult_picture_preview_two);
    previewLayoutTwo.setVisibility(View.GONE);
    uploadPicOne = (ActiveUploadPicLayout) findViewById(R.id.consult_uploadpic_one);
    // Each slot gets its index from 0 to 4 plus the shared handler, so its messages can say which
    // photo they concern.
    uploadPicOne.setUploadMode(0, handler);
    uploadPicTwo = (ActiveUploadPicLayout) findViewById(R.id.consult_uploadpic_two);
    uploadPicTwo.setUploadMode(1, handler);
    uploadPicThree = (ActiveUploadPicLayout) findViewById(R.id.consult_uploadpic_three);
    uploadPicThree.setUploadMode(2, handler);
    uploadPicFour = (ActiveUploadPicLayout) findViewById(R.id.consult_uploadpic_four);
    uploadPicFour.setUploadMode(3, handler);
    uploadPicFive = (ActiveUploadPicLayout) findViewById(R.id.consult_uploadpic_five);
    uploadPicFive.setUploadMode(4, handler);
    // The order in this array is the slot order used by photoPaths, photoUrls, showPreview and
    // initTitleBar.
    uploadPicLayouts =
        new ActiveUploadPicLayout[] {
            uploadPicOne, uploadPicTwo, uploadPicThree, uploadPicFour, uploadPicFive};

    bottomLayer.setContentLayout(R.layout.layer_bottom_item_bg);
    takePictureLayout = (LinearLayout) bottomLayer.findViewById(R.id.ll_layer_take_picture);
    selectPhotoLayout = (LinearLayout) bottomLayer.findViewById(R.id.ll_layer_select);
    cancelLayout = (LinearLayout) bottomLayer.findViewById(R.id.ll_layer_cancle);
  }

  @Override
  protected void initListeners() {
    samplePhotoLayout.setOnClickListener(this);
    submitText.setOnClickListener(this);
    takePictureLayout.setOnClickListener(this);
    selectPhotoLayout.setOnClickListener(this);
    cancelLayout.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.rl_sample_photo:
      // Counts the filled paths: with fewer than five the source chooser opens, and with five a
      // limit toast is shown instead.
      int count = 0;
      for (int i = 0; i < photoPaths.length; i++) {
        if (!StringUtils.isEmpty(photoPaths[i])) {
          count++;
        }
      }
      // 小于五张图片
      if (count != 5) {
        FileUtils.isSdcardAvailable(this);
        bottomLayer.show();
      } else {
        ToastUtil.showToast(getApplicationContext(),
            getResources().getString(R.string.msg_take_picture_limit));
      }
      break;

    case R.id.tv_active:// 提交活动图片
      submitActiveImages();
      break;
    case R.id.ll_layer_take_picture:// 拍照
      if (!FileUtils.isSdcardAvailable(getApplicationContext())) {
        ToastUtil.showSdcardUnavailable(getApplicationContext());
        return;
      }
      bottomLayer.hide();
      Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      // The capture target is a timestamped name with second resolution in the picture directory;
      // any file with that name is removed first so the camera writes a fresh one.
      cameraFilePath = FileCacheManager.getPictureDir(getApplicationContext());
      String tempname = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
      tempname += ".jpg";
      File pho = new File(cameraFilePath, tempname);
      try {
        if (pho.exists()) {
          pho.delete();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      // cameraFilePath becomes the directory string with the name appended, and onActivityResult
      // later checks that this file exists.
      cameraFilePath += tempname;
      intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(pho));
      // 输出影像质量 1 最高、质量最好、容量最大 0 最低、质量最低、容量最小
      intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
      startActivityForResult(intent, REQUEST_TAKE_PICTURE);
      break;
    case R.id.ll_layer_select:// 从相册选取
      bottomLayer.hide();
      Intent photoPickerIntent =
          new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
      startActivityForResult(photoPickerIntent, REQUEST_PICK_PHOTO);
      break;
    case R.id.ll_layer_cancle:// 取消选择
      bottomLayer.hide();
      break;
    default:
      break;
    }
  }

  /**
   * 剪裁图片
   */
  private void cropPhoto(String path) {
    String name;
    // The last path segment names the crop output, so "/a/b/photo.jpg" gives "photo.jpg" in the
    // picture directory.
    String photo[] = path.split("/");
    name = photo[photo.length - 1];
    clippedPhotoPath = FileCacheManager.getPictureDir(getApplicationContext());
    clippedPhotoPath += name;
    try {
      File cfile = new File(clippedPhotoPath);
      if (cfile.exists()) {
      }
    } catch (Exception e1) {
      e1.printStackTrace();
    }
    // ClipPictureActivity receives the source path and the output path; only the output path is
    // uploaded afterwards.
    Intent intent = new Intent(this, ClipPictureActivity.class);
    intent.putExtra("image_path", path);
    intent.putExtra("cliped_image_path", clippedPhotoPath);
    startActivityForResult(intent, REQUEST_CLIP_PHOTO);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    LogUtils.debug("AccountActivity.onActivityResult. requestCode=" + requestCode + ", resultCode="
        + resultCode);
    switch (requestCode) {
    case REQUEST_TAKE_PICTURE:// 拍照
      // Any result other than OK, including the user backing out, shows the failure toast and ends
      // here.
      if (resultCode != Activity.RESULT_OK) {
        ToastUtil.showToast(getApplicationContext(),
            getResources().getString(R.string.msg_take_picture_failed));
        return;
      }
      File f = null;
      try {
        f = new File(cameraFilePath);
      } catch (Exception e3) {
        e3.printStackTrace();
      }
      // Cropping starts only if the camera actually produced a file at the saved path.
      if (f != null && f.isFile() && f.exists()) {
        cropPhoto(cameraFilePath);
      } else {
        ToastUtil.showToast(getApplicationContext(),
            getResources().getString(R.string.msg_take_picture_failed));
      }
      break;
    case REQUEST_PICK_PHOTO:// 相册选择
      if (resultCode != Activity.RESULT_OK) {
        ToastUtil.showToast(getApplicationContext(),
            getResources().getString(R.string.msg_take_picture_failed));
        return;
      }
      Uri uri = data.getData();
      if (uri == null) {
        ToastUtil.showToast(getApplicationContext(),
            getResources().getString(R.string.msg_take_picture_failed));
        LogUtils.error("AccountActivity.onActivityResult. uri==null");
        return;
      }
      // The content Uri is turned into a file path because cropPhoto and the upload both work on
      // file paths.
      String mFilePath = FileUtils.getPathFromUri(getApplicationContext(), uri);
      if (!StringUtils.isEmpty(mFilePath)) {
        cropPhoto(mFilePath);
      } else {
        ToastUtil.showToast(getApplicationContext(),
            getResources().getString(R.string.msg_take_picture_failed));
        LogUtils.error("MainActivity.onActivityResult. mFilePath is empty");
      }
      break;
    case REQUEST_CLIP_PHOTO:// 剪切图片
      // Only a successful crop reaches the upload, and clippedPhotoPath must still hold the path
      // that cropPhoto set.
      if (resultCode == Activity.RESULT_OK) {
        // 图片准备完毕，开始上传到服务器
        uploadPhoto(clippedPhotoPath);
      } else {
        ToastUtil.showToast(getApplicationContext(),
            getResources().getString(R.string.msg_take_picture_failed));
      }
      break;
    }
  }

  /**
   * 设置照片预览及上传图片layout的位置
   */
  final void initTitleBar() {
    // Redraws the slots from photoPaths. Each filled slot shows its preview; at the first empty
    // slot, that slot goes to add mode and the later ones to upload mode, or every slot resets
    // when slot 0 is empty, and then the loop stops. With two photos, slots 0 and 1 preview, i=2
    // puts slot 2 in add mode and slots 3 and 4 in upload mode, and the second row is hidden
    // because 2 is not above 2. With three photos the empty i=3 keeps the second row visible, and
    // with five the loop ends with both rows visible.
    for (int i = 0; i < photoPaths.length; i++) {
      if (!StringUtils.isEmpty(photoPaths[i])) {
        hasPhotos = true;
        if (i <= 1) {
          previewLayoutOne.setVisibility(View.VISIBLE);
          previewLayoutTwo.setVisibility(View.GONE);
          showSecondPreview = false;
        }
        if (i > 1) {
          previewLayoutOne.setVisibility(View.VISIBLE);
          previewLayoutTwo.setVisibility(View.VISIBLE);
          showSecondPreview = true;
        }

        showPreview(i, photoPaths[i]); // 显示图片预览
        // 图片不为空，所以图片预览显示
        previewLayoutOne.setVisibility(View.VISIBLE);
      } else {
        // An empty first slot means there are no photos, so every slot returns to upload mode and
        // the first preview row is hidden.
        if (i == 0) {
          for (int j = i; j < photoPaths.length; j++) {
            uploadPicLayouts[j].setUploadMode(j, handler);
          }
          hasPhotos = false;
          previewLayoutOne.setVisibility(View.GONE);
        } else {
          // Slot 4 has no later slots to reset; both branches put slot i in add mode.
          if (i == 4) {
            uploadPicLayouts[i].setAddMode(i, handler, true);
          } else {
            uploadPicLayouts[i].setAddMode(i, handler, true);
            for (int j = i + 1; j < photoPaths.length; j++) {
              uploadPicLayouts[j].setUploadMode(j, handler);
            }
          }
        }
        if (i > 2) {
          previewLayoutTwo.setVisibility(View.VISIBLE);
        } else {
          previewLayoutTwo.setVisibility(View.GONE);
        }
        if (i == 4 && !hasPhotos) {
          hasPhotos = false;

        }
        // Entries after the first empty slot are never examined, so a removal has to shift later
        // photos forward for them to show.
        break;
      }
    }
  }

  /**
   * 图片预览
   * 
   * @param imgPaths
   */
  private void showPreview(int index, String imgPaths) {
    // The bitmap is decoded through decodeScaledBitmap with 800, then the slot switches to preview
    // mode and its iv_preview_picture view shows the image.
    Bitmap bitmap = ImageUtils.decodeScaledBitmap(imgPaths, 800);
    uploadPicLayouts[index].setPreviewMode(index, handler, false);
    ((ImageView) uploadPicLayouts[index].findViewById(R.id.iv_preview_picture))
        .setImageBitmap(bitmap);
  }

  /**
   * 提交活动图片
   */
  private void submitActiveImages() {
    // Nothing is sent unless at least one slot has an uploaded URL.
    String urls = joinUploadedUrls();
    if (StringUtils.isEmpty(urls)) {
      ToastUtil.showToastRes(getApplicationContext(), R.string.please_upload_img);
      return;
    }
    // An open progress dialog is dismissed before a new one replaces it in progressDialog, so no
    // showing dialog is left without a reference.
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
    progressDialog =
        DialogHelper.showLoadingDialog(this,
            null,
            getResources().getString(R.string.please_wait),
            true,
            new ActiveSecondDialogListener(ActiveSecondActivity.this));
    Map<String, String> params = new HashMap<String, String>();
    // activeImgUrl carries the comma-joined list, and the request is kept in submitRequest.
    params.put("activeImgUrl", urls);
    submitRequest =
        HttpManager.doJsonObjectRequest(true,
            ApiUrls.ACTIVE_IMAGE_URL,
            params,
            new ActiveSecondCallback(ActiveSecondActivity.this));
  }

  /**
   * 用逗号连接已上传图片的URL
   */
  private String joinUploadedUrls() {
    // Joins the non-empty URLs in slot order: {"a", "", "b", "", ""} builds "a,b," and cutting the
    // trailing comma gives "a,b", while all-empty slots return "".
    String string = "";
    for (int i = 0; i < photoUrls.length; i++) {
      if (!StringUtils.isEmpty(photoUrls[i])) {
        string += photoUrls[i] + ",";
      }
    }
    if (string.length() > 0) {
      string = string.substring(0, string.length() - 1);
    }
    return string;
  }

  /**
   * 上传图片到服务器
   * 
   * @param path
   */
  private void uploadPhoto(String path) {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
    progressDialog =
        DialogHelper.showLoadingDialog(this,
            null,
            getResources().getString(R.string.please_wait),
            true,
            new ActiveCancelListener(ActiveSecondActivity.this));
    uploadResult = null;

    RequestParams params = new RequestParams();
    // Headers come from RequestManager's buildHeaderList because this upload goes through xUtils,
    // not HttpManager.
    params.setHeaders(RequestManager.getInstance().buildHeaderList());
    String addr = ApiUrls.FILE_UPLOAD_URL;

    // The multipart body holds the cropped file under "file" and a fixed "type" value.
    params.addBodyParameter("file", new File(path));
    params.addBodyParameter("type", "employeeCardImgusers");
    // The handler is kept so that onDestroy can cancel an upload still in flight.
    uploadHandler =
        new HttpUtils().send(HttpRequest.HttpMethod.POST,
            addr,
            params,
            new UploadImageCallBack(ActiveSecondActivity.this));
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean result = false;
    // Back is always consumed: it closes an open chooser layer or else shows the skip dialog, so
    // Back alone never closes this screen.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (bottomLayer.isContentVisible()) {
        bottomLayer.hide();
      } else {
        showSkipDialog();
      }
      result = true; // 不传递给下一个事件响应者
    } else {
      result = super.onKeyDown(keyCode, event);
    }
    return result;
  }

  /**
   * 跳过提示对话框
   */
  private void showSkipDialog() {
    Resources r = getResources();
    DialogHelper.showAlertDialog(
        this,
        null,
        r.getString(R.string.active_second_skip),
        r.getString(R.string.operate_confirm),
        null,
        r.getString(R.string.operate_cancel),
        new ActiveExitDialogListener(ActiveSecondActivity.this),
        true,
        null);
  }

  @Override
  protected void handleMessage2(Message msg) {
    super.handleMessage2(msg);
    switch (msg.what) {
    case MSG_REMOVE_PHOTO:
      int index = msg.arg1;
      // obj must be a Boolean: true opens the chooser, and false removes the photo at arg1.
      boolean addToEnd = (Boolean) msg.obj;
      if (addToEnd) {
        bottomLayer.show();
      } else {
        for (int i = 0; i < photoPaths.length; i++) {
        }
        photoPaths[index] = ""; // 删除显示的图片
        for (int i = 0; i < photoPaths.length; i++) {
        }
        // Shifts later entries left in both arrays, so paths {A,B,C,"",""} with index 1 become
        // {A,C,"","",""}; the last slot is always blanked so no photo appears twice.
        for (int i = index; i < photoPaths.length; i++) {
          if (i != photoPaths.length - 1) {
            photoPaths[i] = photoPaths[i + 1];
            photoUrls[i] = photoUrls[i + 1];
          } else {
            photoPaths[i] = "";
            photoUrls[i] = "";
          }
        }
        for (int i = 0; i < photoPaths.length; i++) {
        }
        // The slots are redrawn only after both arrays have been compacted.
        initTitleBar();
      }
      break;
    }
  }

  @Override
  protected void onDestroy() {
    // 如果有正在提交或上传的任务，在取消掉
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
    // Stops an upload that is still running once the screen is being destroyed.
    if (uploadHandler != null && !uploadHandler.isCancelled()) {
      uploadHandler.cancel();
    }
    super.onDestroy();
  }

}
