/*
 * Handles the reply to an avatar upload started from AccountActivity. Both outcomes first dismiss
 * the activity's progress dialog. A usable reply stores the returned URL in headImageUrl and shows
 * the locally clipped image. Anything else shows a failure toast. The callback reads and writes
 * the activity's package-visible fields, so clipedImagePath and headImageView must already be set
 * when the reply arrives.
 */
package com.zenvonex.pavo.doctor.ui.center;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.response.AvatarUpload;
import com.zenvonex.pavo.doctor.utils.GsonUtils;
import com.zenvonex.pavo.doctor.utils.ImageUtils;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.utils.LogUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class AvatarUploadCallback extends RequestCallBack<String> {

    final AccountActivity activity;

    AvatarUploadCallback(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.progressDialog.dismiss();
        LogUtils.debug("AccountActivity.uploadAvatar. " + msg);
        ToastUtil.showToastRes(activity.getApplicationContext(), R.string.upload_avatar_failure);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.progressDialog.dismiss();
        String errorMsg = null;
        // A null or empty body skips parsing and leaves errorMsg null, which leads straight to the
        // failure toast.
        if (null != responseInfo && !StringUtils.isEmpty(responseInfo.result)) {
            LogUtils.debug("AccountActivity.uploadAvatar. " + responseInfo.result);
            AvatarUpload response = GsonUtils.fromJson2(responseInfo.result, AvatarUpload.class);
            // The reply counts as success only when the flag is set, a results object exists and
            // its URL is non-empty; a reply missing any of these is a failure.
            if (null != response && response.isSuccess() && null != response.getResults()
                    && !StringUtils.isEmpty(response.getResults().getUrl())) {
                activity.headImageUrl = response.getResults().getUrl();
                // The bitmap shown comes from the local clipped file with 800 passed to
                // decodeScaledBitmap, not from the returned URL.
                activity.avatarBitmap = ImageUtils.decodeScaledBitmap(activity.clipedImagePath, 800);
                activity.headImageView.setImageBitmap(activity.avatarBitmap);
                // Returning here keeps the failure toast below from showing after a success.
                return;
            }
            // errorMsg is set only when the body parsed; the parsed message is passed together
            // with the fallback resource.
            if (null != response) {
                errorMsg = response.getMessage();
            }
        }
        ToastUtil.showToastOrRes(activity.getApplicationContext(), errorMsg, R.string.upload_avatar_failure);
    }
}
