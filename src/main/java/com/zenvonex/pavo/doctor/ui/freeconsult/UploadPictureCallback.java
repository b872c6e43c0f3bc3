/*
 * Receives the result of one reply-picture upload for the detail screen. It drives the progress
 * dialog, and on a valid response it records the returned URL and adds a picture view at the next
 * free slot across the two picture rows. Failure and cancel delete the local file at filePath.
 */
package com.zenvonex.pavo.doctor.ui.freeconsult;

import android.view.View;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.response.AvatarUpload;
import com.zenvonex.pavo.doctor.utils.GsonUtils;
import com.zenvonex.pavo.doctor.utils.FileUtils;
import com.zenvonex.pavo.doctor.utils.LogUtils;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;
import com.zenvonex.pavo.doctor.view.freeconsult.PictureUpload;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 图片上传结果回调
 *
 */
class UploadPictureCallback extends RequestCallBack<String> {

  final ConsultDetailActivity activity;

  UploadPictureCallback(ConsultDetailActivity activity, String filePath) {
    this.activity = activity;
    this.filePath = filePath;
  }

  final String filePath;

  @Override
  public void onStart() {
    LogUtils.debug("ExtraResourceApplyActivity.uploadPicure. send onStart()");
  }

  @Override
  public void onLoading(long total, long current, boolean isUploading) {
    LogUtils.debug("ExtraResourceApplyActivity.uploadPicure. send onLoading() " + current + ", " + total);
    long p = 0;
    if (total > 0) {
      // The progress is the percent of bytes sent, capped at 100, and stays 0 when total is 0 or
      // less. For example, 300 of 1200 gives 25.
      p = (int) (current * 100 / total);
      if (p >= 100) {
        p = 100;
      }
    }
    // p is between 0 and 100 here, so narrowing it to int loses nothing.
    activity.uploadProgressDialog.setProgress(Long.valueOf(p).intValue());
  }

  @Override
  public void onSuccess(ResponseInfo<String> responseInfo) {
    // The dialog is dismissed before any checks, so it closes for both valid and invalid
    // responses.
    activity.uploadProgressDialog.dismiss();

    LogUtils.debug("ExtraResourceApplyActivity.uploadPicure. send onSuccess()" + ((null == responseInfo) ? "" : responseInfo.result));

    AvatarUpload response = null;
    // No response, an empty body, unparsable JSON, no results or an empty url all count as
    // failure, and nothing is recorded.
    if (responseInfo == null || StringUtils.isEmpty(responseInfo.result)
        || ((response = GsonUtils.fromJson2(responseInfo.result, AvatarUpload.class)) == null)
        || response.getResults() == null || StringUtils.isEmpty(response.getResults().getUrl())) {
      ToastUtil.showToast(activity.getApplicationContext(), activity.getResources().getString(R.string.msg_upload_failed));
      return;
    }
    activity.replyImagePaths.add(response.getResults().getUrl());

    if (!activity.replyImageLayoutShown) {
      activity.replyImageLayout.setVisibility(View.VISIBLE);
      activity.replyImageLayoutShown = true;
    }
    // At most five picture views are added: slots 0-2 go in the first row and slots 3-4 in the
    // second.
    if (activity.replyImageCount < 5) {
      PictureUpload pictureUpload = new PictureUpload(activity.context);
      pictureUpload.loadImage(response.getResults().getUrl(), activity.imageOptions);
      // The tags hold the slot index at creation; PictureRemoveListener finds pictures by matching
      // the clicked view, not by these tags.
      pictureUpload.setTag(Integer.valueOf(activity.replyImageCount));
      pictureUpload.setDeleteTag(activity.replyImageCount);
      pictureUpload.setDeleteListener(new PictureRemoveListener(this));
      if (activity.replyImageCount < 3) {
        activity.replyImageLine1.addView(pictureUpload, activity.replyImageCount);
        // The third picture fills the first row, so its add view hides and the second row's add
        // view appears.
        if (activity.replyImageCount == 2) {
          activity.addImage1View.setVisibility(View.GONE);
          activity.addImage2View.setVisibility(View.VISIBLE);
        }
      } else {
        activity.replyImageLine2.addView(pictureUpload, activity.replyImageCount - 3);
        // The fifth picture fills the second row, so the last add view hides.
        if (activity.replyImageCount == 4) {
          activity.addImage2View.setVisibility(View.GONE);
        }
      }
      // The count is raised last because the slot choice above uses the count before the add; for
      // example, count 3 places the picture at second-row index 0.
      activity.replyImageCount += 1;
    }
  }

  @Override
  public void onFailure(HttpException error, String msg) {
    activity.uploadProgressDialog.dismiss();
    LogUtils.debug("ExtraResourceApplyActivity.uploadPicure. send onFailure() " + msg);
    ToastUtil.showToast(activity.getApplicationContext(), activity.getResources().getString(R.string.msg_upload_failed));

    // The local file is removed after a failed upload as well as after a cancel.
    FileUtils.deleteFile(filePath);

  }

  @Override
  public void onCancelled() {
    FileUtils.deleteFile(filePath);
  }
}
