/*
 * Handles the HTTP reply for one case record and fills CaseRecordDetailActivity's views from it.
 * When the parsed code is 1, it reads the results object, sets the text fields and hands the three
 * image sets to showImages. Each document section is shown only when its document string is
 * non-empty. It then hides baseLayout and finally refreshes the supplement views. A different
 * code, a JSON parse error or a transport failure all put loadingLayout into its failed state and
 * show a toast.
 */
package com.zenvonex.pavo.doctor.ui.reservation;

import android.text.TextUtils;
import android.view.View;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.cache.PictrueCache;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class CaseRecordInfoCallback implements com.zenvonex.pavo.doctor.http.HttpManager.HttpCallback {

    final CaseRecordDetailActivity activity;

    CaseRecordInfoCallback(CaseRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String resultString) {
        try {
            JSONObject response = new JSONObject(resultString);
            // optInt yields 0 when code is missing or not a number, so such replies take the
            // default branch.
            switch (response.optInt("code")) {
                case 1: {

                    // Precondition: a code-1 reply carries results as a JSON object, and every
                    // field below is read from it.
                    JSONObject reserve = response.optJSONObject("results");
                    // optString returns an empty string for a missing key, so absent flags are
                    // stored as empty rather than null.
                    activity.canSupplement = reserve.optString("isEditByDoctor");
                    activity.resultsFlag = reserve.optString("isExsitSymptomResult");
                    activity.hospitalText.setText(reserve.optString("hospital"));
                    activity.departmentText.setText(reserve.optString("department"));

                    activity.timeText.setText(reserve.optString("visitDateStr"));


                    // Only a non-empty description replaces the text, so a missing symptomDesc
                    // leaves the view as it was.
                    if (!StringUtils.isEmpty(reserve.optString("symptomDesc"))) {
                        activity.symptomText.setText(reserve.optString("symptomDesc"));
                    }

                    // Each showImages call pairs an image field with its matching description
                    // field and a PictureType. It targets the same list that the grid height
                    // listeners measure and that previewImage reads.
                    activity.showImages(activity.symptomImages, PictrueCache.PictureType.SYMPTOM, reserve.optString("symptomImg"), reserve.optString("symptomImgDesc"));

                    activity.diagnoseText.setText(reserve.optString("diagnoseResult"));

                    activity.effectText.setText(reserve.optString("visitEffect"));

                    activity.showImages(activity.diagnoseImages, PictrueCache.PictureType.DIAGNOSE, reserve.optString("diagnoseImg"), reserve.optString("diagnoseImgDesc"));

                    activity.showImages(activity.effectImages, PictrueCache.PictureType.EFFECT, reserve.optString("effectImg"), reserve.optString("effectImgDesc"));

                    // symptomDoc stays local here, whereas diagnoseDoc and effectDoc are also kept
                    // on the activity.
                    String symptomDoc = reserve.optString("symptomDoc");
                    if (!TextUtils.isEmpty(symptomDoc)) {
                        activity.symptomDocDate.setText(reserve.optString("symptomDocDate"));
                        activity.symptomDoc.setDocument(symptomDoc);
                        activity.symptomLayout.setVisibility(View.VISIBLE);
                    }

                    activity.diagnoseDoc = reserve.optString("diagnoseDoc");

                    if (!TextUtils.isEmpty(activity.diagnoseDoc)) {
                        activity.diagnoseTips.setDocument(activity.diagnoseDoc);
                        activity.diagnoseLayout.setVisibility(View.VISIBLE);
                        activity.diagnoseDocDate.setText(reserve.optString("diagnoseDocDate"));
                    }

                    activity.effectDoc = reserve.optString("effectDoc");

                    if (!TextUtils.isEmpty(activity.effectDoc)) {
                        activity.effectTips.setDocument(activity.effectDoc);
                        activity.effectLayout.setVisibility(View.VISIBLE);
                        activity.effectDate.setText(reserve.optString("effectDocDate"));
                    }

                    activity.baseLayout.setVisibility(View.GONE);

                    // Runs last, after canSupplement and resultsFlag have been set above.
                    activity.updateSupplementViews();

                    break;
                }
                default: {
                    // Passes both the server's message and a fallback string resource to the toast
                    // helper.
                    activity.loadingLayout.showFailed();
                    ToastUtil.showToastOrRes(activity.getApplicationContext(), response.optString("message"), R.string.msg_http_error_get_data_failed);
                    break;
                }
            }
        } catch (JSONException e) {
            // A malformed body gets the same failed state as a non-1 code, but a JSON-specific
            // message.
            activity.loadingLayout.showFailed();
            ToastUtil.showToast(activity.getApplicationContext(), activity.getApplicationContext().getString(R.string.msg_json_error));
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String error) {
        // Transport errors mirror the default branch: the error text plus the same fallback
        // resource.
        activity.loadingLayout.showFailed();
        ToastUtil.showToastOrRes(activity.getApplicationContext(), error, R.string.msg_http_error_get_data_failed);
    }

}
