/*
 * Handles the result of an image upload on the activation screen. The success path needs a reply
 * whose "code" is 1 and whose "results" object holds a non-empty "url". In that case it records
 * the URL, puts the local clipped image path in the first empty slot of photoPaths, refreshes the
 * screen through initTitleBar, and puts the URL in the first empty slot of photoUrls. Every other
 * outcome, including a parse error, shows the upload failure toast, and the progress dialog is
 * dismissed in all cases.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.utils.LogUtils;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class UploadImageCallBack extends RequestCallBack<String> {
    final ActiveSecondActivity activity;

    UploadImageCallBack(ActiveSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.progressDialog.dismiss();

        if (responseInfo != null) {
            try {
                JSONObject json = new JSONObject(responseInfo.result);
                if (json.optInt("code") == 1) {
                    JSONObject jsonRet = json.optJSONObject("results");
                    if (jsonRet != null) {
                        activity.uploadResult = jsonRet.optString("url");
                        if (!StringUtils.isEmpty(activity.uploadResult)) {
                            ToastUtil.showToastRes(activity.getApplicationContext(),
                                    R.string.upload_img_success);
                            // 将裁剪后的图片路径放入第一个空位
                            for (int i = 0; i < activity.photoPaths.length; i++) {
                                // If every slot is already filled, the loop ends without storing
                                // the path, and the new path is dropped.
                                if (StringUtils.isEmpty(activity.photoPaths[i])) {
                                    activity.photoPaths[i] = activity.clippedPhotoPath;
                                    break;
                                }
                            }
                            for (int i = 0; i < activity.photoPaths.length; i++) {
                            }
                            // Runs between the two slot updates, so photoUrls does not yet hold
                            // the new URL when this is called.
                            activity.initTitleBar();

                            // Paths and URLs are each placed in their own first empty slot; a removal
                            // shifts both arrays alike, so they stay index-aligned.
                            for (int i = 0; i < activity.photoUrls.length; i++) {
                                if (StringUtils.isEmpty(activity.photoUrls[i])) {
                                    activity.photoUrls[i] = activity.uploadResult;
                                    break;
                                }
                            }
                            // Returning here skips the failure toast at the end, which every other
                            // path reaches.
                            return;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ToastUtil.showToastRes(activity.getApplicationContext(), R.string.upload_img_failed);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Only the message is logged, not the exception object.
        LogUtils.error("ActiveSecondActivity.uploadFile. onFailure. " +
                msg);
        ToastUtil.showToastRes(activity.getApplicationContext(), R.string.upload_img_failed);
        activity.progressDialog.dismiss();
    }
}
