/*
 * Loads the doctor title options from a JSON response and hands each one to the activity through
 * addGradeOption. On every non-null response a fresh DoctTitle is stored in selectedGrade, holding
 * the response code and message. Options are only appended here, so clearing old options is up to
 * the activity. A null body, a code other than 1 or a parse error each ends in a toast, never in a
 * thrown exception.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.response.DoctTitle;
import com.zenvonex.pavo.doctor.utils.LogUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;

class GradeListCallback implements HttpManager.HttpCallback {

    final ActiveFirstActivity activity;

    GradeListCallback(ActiveFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {


        LogUtils.debug("ActiveFirstActivity.onSuccess..zhicheng.." + result);
        if( result != null ) {
            // Replacing selectedGrade first drops the previous reply's code and message, even if
            // parsing below fails.
            activity.selectedGrade = new DoctTitle();
            try {
                JSONObject json = new JSONObject(result);
                if( json != null ) {
                    int code = json.optInt("code");
                    String message = json.optString("message");
                    activity.selectedGrade.code = code;
                    activity.selectedGrade.message = message;
                }

                // The code is compared as text: a code of 1 becomes "1" and passes, while a
                // missing code defaults to 0 and takes the failure toast.
                String resultCode = activity.selectedGrade.code + "";
                if( "1".equals(resultCode) ) {
                    JSONArray array = json.optJSONArray("results");
                    LogUtils.debug("ActiveFirstActivity.onSuccess..aa..wocao" + (array != null) + "" + (array != null && array.length() > 0));
                    // An absent or empty results array adds no options and shows no toast, so the
                    // list on screen stays as it was.
                    if( array != null && array.length() > 0) {
                        List<DoctTitle.Result> list = new ArrayList<DoctTitle.Result>();
                        for( int i = 0; i < array.length(); i++ ) {
                            JSONObject obj = array.getJSONObject(i);
                            DoctTitle.Result recordEntry = new DoctTitle.Result();
                            // optString yields an empty string for a missing key, so entries
                            // lacking an id or name are still added.
                            recordEntry.dictId = obj.optString("dictId");
                            recordEntry.dictName = obj.optString("dictName");
                            activity.addGradeOption(recordEntry);
                        }
                    }
                } else {
                    ToastUtil.showToast(
                            activity.getApplicationContext(),
                            activity.getResources().getString(
                                    R.string.get_doct_title_failed));
                }
            } catch (Exception e) {
                ToastUtil.showToast(
                        activity.getApplicationContext(),
                        activity.getResources().getString(
                                R.string.msg_json_error));
                e.printStackTrace();
            }
        } else {
            ToastUtil.showToast(
                    activity.getApplicationContext(),
                    activity.getResources().getString(
                            R.string.msg_json_error));
        }

    }

    @Override
    public void onFailure(String errorMsg) {

        LogUtils.debug("ActiveFirstActivity.onError..zhicheng.." + errorMsg);
        // The server message is passed first and the JSON error string second to the toast helper.
        ToastUtil.showFirstNonEmptyToast(
                activity.getApplicationContext(),errorMsg,
                activity.getResources().getString(
                        R.string.msg_json_error));

    }
}
