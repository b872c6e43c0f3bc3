/*
 * Edits one section of a visit record, chosen by the TYPE extra (0 symptom, 1 diagnosis, 2
 * effect), as text plus a list of images. The launching bundle supplies the ids and the current
 * text; setupImageList then sets the title and builds EditRecordAdapter over a record list. Adding
 * an image offers camera or gallery, and the chosen file is compressed into a temp file and
 * uploaded. saveImagePath stores an image path in the adapter's records at currentIndex. Confirm
 * joins the non-empty image paths and their descriptions with '|' and posts them with the text to
 * the edit URL.
 */
package com.zenvonex.pavo.doctor.ui.reservation;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.cache.CacheDirectories;
import com.zenvonex.pavo.doctor.core.FileCacheManager;
import com.zenvonex.pavo.doctor.core.GlobalVar;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.response.UpdateVisitRecord;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.utils.bitmap.BitmapCodec;
import com.zenvonex.pavo.doctor.view.DialogHelper;
import com.zenvonex.pavo.doctor.view.NoScrollListView;
import com.zenvonex.pavo.doctor.view.RadioDialogUtil;
import com.zenvonex.pavo.doctor.view.ToastUtil;
import com.zenvonex.pavo.doctor.view.dialog.await.UploadProcessDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditRecordActivity extends BaseActivity implements
        DialogInterface.OnCancelListener, View.OnClickListener {
    InputMethodManager inputMethodManager;
    /**
     * Set by showImageSourceDialog and read by saveImagePath: true appends a new record, false
     * overwrites the record at currentIndex.
     */
    boolean addNew;
    UploadProcessDialog uploadDialog;
    com.zenvonex.pavo.doctor.adapter.EditRecordAdapter imageAdapter;
    private NoScrollListView imageList;
    private AlertDialog progressDialog;
    private TextView titleText;
    private int recordType;
    private String content;
    private EditText contentEdit;
    private Button confirmButton;
    /**
     * Path of the picked or captured original image; onSaveInstanceState keeps it when the
     * activity is recreated.
     */
    private String imagePath;
    int currentIndex;
    private ListView listView;
    private HttpHandler<String> uploadHandler;
    private HttpUtils httpUtils;
    private String visitRecordId;
    private String patientId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            visitRecordId = bundle.getString("visitRecordId");
            patientId = bundle.getString("patientId");
            content = bundle.getString("CONTENT");
            recordType = bundle.getInt("TYPE");
        }
        // The extras are read first: initViews, run by super.onCreate, fills the editor from content.
        super.onCreate(savedInstanceState);
        // Restores the camera target path, because the capture result can arrive in a recreated
        // activity where the value set by takePhoto would otherwise be lost.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString("imagePath");
        }
        // Runs after super.onCreate because it uses titleText, contentEdit and imageList, which
        // initViews looks up.
        setupImageList();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imagePath", imagePath);
    }

    @Override
    protected void initViews() {
        inputMethodManager = (InputMethodManager) getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        MaxLengthInputFilter lengthFilter = new MaxLengthInputFilter(this);
        contentEdit = (EditText) findViewById(R.id.et_text);
        if (!StringUtils.isEmpty(content)) {
            contentEdit.setText(content);
        }

        contentEdit.setFocusable(true);
        // setFilters replaces any filters set in the layout, so the length filter is the only one
        // applied.
        contentEdit.setFilters(new InputFilter[]{lengthFilter});

        imageList = (NoScrollListView) findViewById(R.id.lv_list);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        titleText = (TextView) findViewById(R.id.tv_what);

        uploadDialog = new UploadProcessDialog(this);
        uploadDialog.setOnCancelListener(this);
        httpUtils = new HttpUtils();
    }

    @Override
    protected void initListeners() {
        confirmButton.setOnClickListener(this);
    }

    private void initTitleBar() {
        imageAdapter.setListener(new EditRecordImageListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_record;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_left:
                finish();
                break;

            case R.id.btn_confirm:
                // If the text is empty after trimming, only a toast is shown; images are never
                // submitted on their own.
                if (!StringUtils.isEmpty(contentEdit.getText().toString().trim())) {
                    submitRecord();
                } else {
                    ToastUtil.showToastRes(this, R.string.case_record_detail_update);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 设置上传图像列表
     */
    private void setupImageList() {
        // records starts empty, so the size check below always passes and the adapter begins with
        // one blank Results entry.
        List<UpdateVisitRecord.Results> records = new ArrayList<UpdateVisitRecord.Results>();
        switch (recordType) {
            case 0:
                titleText.setText(R.string.case_record_detail_symptoms_described);
                break;

            case 1:
                titleText.setText(R.string.case_record_detail_diagnosis_results);

                break;

            case 2:
                titleText.setText(R.string.case_record_detail_effect);

                break;

            default:
                break;
        }
        StringUtils.moveCursorToEnd(contentEdit);
        if (records.size() < 5) {
            records.add(new UpdateVisitRecord.Results());
        }
        imageAdapter = new com.zenvonex.pavo.doctor.adapter.EditRecordAdapter(this, records, recordType);

        imageList.setAdapter(imageAdapter);
        // Only attaches the image listener, so it must run after the adapter is created above.
        initTitleBar();
    }

    /**
     * 提交子项目修改
     */

    private void submitRecord() {
        // The loading dialog is kept in progressDialog so that dismissProgress can close it when
        // the request ends.
        progressDialog = DialogHelper.showLoadingDialog(this, null, null, true, null);
        Map<String, String> multiParams = new HashMap<String, String>();
        multiParams.put("patientId", patientId);
        multiParams.put("visitRecordId", visitRecordId);
        // An unknown type sends no text field, but the ternaries below still send its images under
        // the effect keys.
        switch (recordType) {
            case 0:
                multiParams.put("symptomDoc", contentEdit.getText().toString().trim());
                break;
            case 1:
                multiParams.put("diagnoseDoc", contentEdit.getText().toString().trim());
                break;
            case 2:
                multiParams.put("effectDoc", contentEdit.getText().toString().trim());
                break;
            default:
                break;
        }
        StringBuilder images = new StringBuilder();
        StringBuilder descs = new StringBuilder();
        // Example: records with images "a", "" and "b" and descriptions d0 and d2 give images
        // "a|b" and descs "d0|d2". The separator is chosen once from images, so an empty
        // description still gets its '|' and stays aligned with its path, as in "|d2".
        for (int i = 0; i < imageAdapter.records.size(); i++) {
            UpdateVisitRecord.Results r = imageAdapter.records.get(i);
            String img = recordType == 0 ? r.getSymptomImg() : recordType == 1 ? r.getDiagnoseImg() : r.getEffectImg();
            if (!StringUtils.isEmpty(img)) {
                String separator = images.length() > 0 ? "|" : "";
                images.append(separator).append(img);
                descs.append(separator).append(getImageDesc(i));
            }
        }
        // The key pairs sent are symptomImg/symptomImgDesc, diagnoseImg/diagnoseImgDesc or
        // effectImg/effectImgDesc.
        String imageKey = recordType == 0 ? "symptomImg" : recordType == 1 ? "diagnoseImg" : "effectImg";
        multiParams.put(imageKey, images.toString());
        multiParams.put(imageKey + "Desc", descs.toString());
        HttpManager.doJsonObjectRequest(true, ApiUrls.EDIT_VISIT_RECORD_URL, multiParams,
                new EditRecordSubmitCallback(this));
    }

    /**
     * Does nothing when no dialog was created or it is already closed, so it can be called more
     * than once.
     */
    final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Uses the text typed for row i when there is one; otherwise it uses the record's
     * getSymptomImgDesc value, whatever the type. An empty result becomes "". inputTexts must hold
     * an entry for every index of records.
     */
    private String getImageDesc(int i) {

        String imageDesc = StringUtils.isEmpty(imageAdapter.inputTexts
                .get(i)) ? imageAdapter.records.get(i)
                .getSymptomImgDesc() : imageAdapter.inputTexts.get(i);
        return StringUtils.isEmpty(imageDesc) ? "" : imageDesc;
    }

    final void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 启动摄像头
        imagePath = FileCacheManager.getPictureDir(getApplicationContext());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        // The name is the current time to the second in the yyyyMMddHHmmss pattern, so a second
        // shot in the same second reuses the name, and the older file is deleted first.
        String name = dateFormat.format(new Date()) + ".jpg";
        File path = new File(imagePath, name);
        try {
            if (path.exists()) {
                path.delete();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // imagePath now names the file the camera writes to through EXTRA_OUTPUT; onActivityResult
        // reads the photo from here.
        imagePath = imagePath + name;
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(path));
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent, requestCapture);
    }

    final void pickImage() {
        Intent getImageByGallery = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(getImageByGallery, requestPick);
    }

    /**
     * Request codes that tell gallery and camera results apart in onActivityResult.
     */
    private final int requestPick = 0x00;
    private final int requestCapture = 0x01;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestPick && resultCode == Activity.RESULT_OK
                && data != null) {
            Uri uri = data.getData();
            // The gallery returns a content Uri, and the MediaStore DATA column gives its file
            // path. If there is no row or no such column, the method returns before any upload.
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, proj, null, null,
                    null);
            try {
                int columnIndex = cursor.getColumnIndex(proj[0]);
                if (!cursor.moveToFirst() || columnIndex < 0) {
                    return;
                }
                imagePath = cursor.getString(columnIndex);
            } finally {
                cursor.close();
            }

            // Both branches compress into the same temp name, "temp." plus the original's
            // extension, under CacheDirectories.tempPath; the path returned by the compressor is
            // the one uploaded.
            String tempPath = StringUtils.join(CacheDirectories.tempPath,
                    File.separator, "temp.",
                    CacheDirectories.getFileExtension(imagePath));
            String bitmapPath = BitmapCodec.compressImageFile(imagePath,
                    tempPath);
            uploadImage(bitmapPath);

        } else if (requestCode == requestCapture
                && resultCode == Activity.RESULT_OK) {

            // The capture branch does not check data: with EXTRA_OUTPUT the camera may return no
            // Intent, and the photo is already at imagePath.
            String tempPath = StringUtils.join(CacheDirectories.tempPath,
                    File.separator, "temp.",
                    CacheDirectories.getFileExtension(imagePath));
            String bitmapPath = BitmapCodec.compressImageFile(imagePath,
                    tempPath);
            uploadImage(bitmapPath);

        }
    }

    /**
     * Shows the upload dialog, then posts the file as the multipart field myfile, with
     * uploadFlag=patient and the pavoid of GlobalVar's current user in the query.
     * EditRecordUploadCallback handles the reply, and the request's HttpHandler is kept in
     * uploadHandler.
     */
    void uploadImage(String path) {
        uploadDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("myfile", new File(path));
        String pavoid = GlobalVar.getInstance().getUserInfo().getPavoId();
        uploadHandler = httpUtils.send(HttpRequest.HttpMethod.POST,
                ApiUrls.CASE_IMAGE_UPLOAD_URL + "?uploadFlag=patient&pavoid=" + pavoid, params,
                new EditRecordUploadCallback(this));
    }

    /**
     * Example: with two records and addNew true, a third record is appended and currentIndex
     * becomes 2. With addNew false the path overwrites the record at the existing currentIndex.
     * recordType picks which image field is set.
     */
    void saveImagePath(String imgPath) {
        if (addNew) {
            UpdateVisitRecord.Results result = new UpdateVisitRecord.Results();
            imageAdapter.records.add(result);
            currentIndex = imageAdapter.records.size() - 1;
        }
        switch (recordType) {
            case 0:
                imageAdapter.records.get(currentIndex).setSymptomImg(imgPath);
                break;
            case 1:
                imageAdapter.records.get(currentIndex).setDiagnoseImg(imgPath);
                break;
            case 2:
                imageAdapter.records.get(currentIndex).setEffectImg(imgPath);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancel(DialogInterface arg0) {
    }

    /**
     * Remembers addNew for saveImagePath and offers take-picture or upload-from-phone; the row
     * index is passed to ImageSourceDialogListener.
     */
    final void showImageSourceDialog(boolean addNew, int index) {
        this.addNew = addNew;
        RadioDialogUtil.showRadioDialog(this, null, new String[]{
                getResources().getString(R.string.take_picture),
                getResources().getString(R.string.upload_from_mobile)},
                new ImageSourceDialogListener(this, index));

    }

    /**
     * Hides the keyboard and restarts input on contentEdit, returning true, only when the input
     * method is active for that field.
     */
    private boolean hideKeyboard() {
        if (inputMethodManager.isActive(contentEdit)) {
            inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            inputMethodManager.restartInput(contentEdit);
            return true;
        }
        return false;
    }

    @Override
    protected void onPause() {
        hideKeyboard();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
