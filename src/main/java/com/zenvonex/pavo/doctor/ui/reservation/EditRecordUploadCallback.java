/*
 * Tracks an xUtils image upload for EditRecordActivity. It shows the percentage in uploadDialog
 * and, on success, stores the returned file address on the activity and refreshes imageAdapter.
 * Every outcome ends by dismissing uploadDialog.
 */
package com.zenvonex.pavo.doctor.ui.reservation;

import com.zenvonex.pavo.doctor.utils.LogUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class EditRecordUploadCallback extends RequestCallBack<String> {
    final EditRecordActivity activity;

    EditRecordUploadCallback(EditRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        // The percentage is computed only while uploading with a known total. For example, current
        // 500 of total 2000 gives 25, and anything above 100 is capped. Any other call closes the
        // dialog.
        if (total > 0 && isUploading) {
            // The multiplication is done in long, so large byte counts do not overflow before the
            // division.
            int progress = (int) ((current * 100) / total);
            activity.uploadDialog.setProgress(progress > 100 ? 100 : progress);
        } else {
            activity.uploadDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            JSONObject jsonObject = new JSONObject(responseInfo.result);
            // The value is unused, but getInt throws if "code" is missing, which skips
            // saveImagePath.
            jsonObject.getInt("code");
            // Any missing field throws JSONException, which skips the save and the refresh but not
            // the dismiss below.
            ToastUtil.showToast(activity, jsonObject.getString("message"));
            String imgPath = jsonObject.getJSONObject("results").getString("fileAddress");
            // The adapter appends "&pavoid=" when it shows the image.
            activity.saveImagePath(imgPath);

            activity.imageAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // These lines run after the try block, so the dialog closes even when the reply cannot be
        // parsed.
        LogUtils.debug(responseInfo.result);
        activity.uploadDialog.dismiss();
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // On failure the xUtils message is shown as it is.
        activity.uploadDialog.dismiss();
        ToastUtil.showToast(activity, msg);
    }
}
