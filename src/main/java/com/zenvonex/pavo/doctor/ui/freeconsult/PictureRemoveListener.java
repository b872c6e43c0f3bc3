/*
 * Removes one attached reply picture when its delete view is clicked, keeping the two picture rows
 * and the add views in step with replyImageCount. Pictures 0-2 sit in the first row and 3-4 in the
 * second. The loop finds the clicked picture by comparing v with each child's delete view, then
 * removes that view and the path at the same index and lowers the count.
 */
package com.zenvonex.pavo.doctor.ui.freeconsult;

import android.view.View;

import com.zenvonex.pavo.doctor.R;

/**
 * 回复图片列表操作回调
 *
 */
class PictureRemoveListener implements View.OnClickListener {

  final UploadPictureCallback uploadCallback;

  PictureRemoveListener(UploadPictureCallback uploadCallback) {
    this.uploadCallback = uploadCallback;
  }

  @Override
  public void onClick(View v) {
    for (int i = 0; i < uploadCallback.activity.replyImageCount; i++) {
      if (i < 3) {
        if (v == uploadCallback.activity.replyImageLine1.getChildAt(i).findViewById(R.id.consult_detail_del)) {
          uploadCallback.activity.replyImageLine1.removeViewAt(i);

          // The last picture is going, so the whole picture area is hidden.
          if (uploadCallback.activity.replyImageCount == 1) {
            uploadCallback.activity.replyImageLayout.setVisibility(View.GONE);
            uploadCallback.activity.replyImageLayoutShown = false;
          } else if (uploadCallback.activity.replyImageCount == 3) {
            uploadCallback.activity.addImage2View.setVisibility(View.GONE);
            uploadCallback.activity.addImage1View.setVisibility(View.VISIBLE);
          } else if (uploadCallback.activity.replyImageCount > 3) {
            // The second row's first picture moves into the first row's last slot, so the first
            // row stays full. For example, deleting picture 1 of 4 moves picture 3 to first-row
            // slot 2.
            View view = uploadCallback.activity.replyImageLine2.getChildAt(0);

            uploadCallback.activity.replyImageLine2.removeViewAt(0);
            uploadCallback.activity.replyImageLine1.addView(view, 2);
            if (uploadCallback.activity.replyImageCount == 5) {
              uploadCallback.activity.addImage2View.setVisibility(View.VISIBLE);
            }
          }
          uploadCallback.activity.replyImagePaths.remove(i);
          uploadCallback.activity.replyImageCount--;
          return;
        }
      } else {
        if (v == uploadCallback.activity.replyImageLine2.getChildAt(i - 3).findViewById(R.id.consult_detail_del)) {
          uploadCallback.activity.replyImageLine2.removeViewAt(i - 3);
          if (uploadCallback.activity.replyImageCount == 5) {
            uploadCallback.activity.addImage2View.setVisibility(View.VISIBLE);
          }
          uploadCallback.activity.replyImagePaths.remove(i);
          uploadCallback.activity.replyImageCount--;
          return;
        }
      }
    }
  }

}
