/*
 * Handles one page of the patient's visit records for PatientCaseActivity. Code 1 with a non-empty
 * visitRecordList is parsed by Gson through VisitRecordListTypeToken and appended to patientCases.
 * Then the activity is notified, both pull-to-refresh indicators are closed and the loading cover
 * is hidden. Other codes, malformed JSON and network failures set listLoadingLayout to its failed
 * state.
 */
package com.zenvonex.pavo.doctor.ui.reservation;

import android.view.View;

import com.google.gson.Gson;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.entity.CaseRecordData;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.utils.GsonUtils;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Appends one page of visit records to activity.patientCases and refreshes the list.
 */
class PatientCaseRecordsCallback implements HttpManager.HttpCallback {
        final PatientCaseActivity activity;

        PatientCaseRecordsCallback(PatientCaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // A missing "code" reads as 0 and falls to the default branch.
                switch (jsonObject.optInt("code")) {
                    case 1:
                        JSONObject results = jsonObject.optJSONObject("results");
                        // A missing or empty visitRecordList shows the empty state when no rows are
                        // loaded yet. Both branches complete the refresh indicators.
                        if (results != null && !StringUtils.isEmpty(results.toString()) && results.optJSONArray("visitRecordList") != null && results.optJSONArray("visitRecordList").length() > 0) {
                            Gson gson = GsonUtils.getGson();
                            // A TypeToken subclass keeps the list's element type, so Gson builds
                            // CaseRecordData objects.
                            List<CaseRecordData> serverList = gson.fromJson(results.optJSONArray("visitRecordList").toString(), new VisitRecordListTypeToken(this).getType());
                            // New rows are added after the existing ones, and nothing here clears
                            // the list first.
                            for (CaseRecordData caseRecord : serverList) {
                                activity.patientCases.add(caseRecord);
                            }
                            // Called only after every row of the page has been added.
                            activity.onPatientCaseChanged(null);
                            // Both indicators are closed whichever direction started the load.
                            activity.caseList.onPullDownRefreshComplete();
                            activity.caseList.onPullUpRefreshComplete();
                            activity.loadingListLayout.setVisibility(View.GONE);
                        } else {
                            activity.caseList.onPullDownRefreshComplete();
                            activity.caseList.onPullUpRefreshComplete();
                            // An empty page shows the empty state only if no rows were loaded
                            // before. Otherwise the rows already loaded stay visible.
                            if (activity.patientCases.isEmpty()) {
                                activity.listLoadingLayout.showEmpty();
                            } else {
                                activity.loadingListLayout.setVisibility(View.GONE);
                            }
                        }
                        break;
                    default:
                        // The server message is shown, with the get-data-failed string as the
                        // fallback.
                        ToastUtil.showToastOrRes(activity.getApplicationContext(), jsonObject.optString("message"), R.string.msg_http_error_get_data_failed);
                        activity.listLoadingLayout.showFailed();
                        break;
                }
            } catch (JSONException e) {
                // Unlike the other failure paths, the refresh indicators are not closed here.
                ToastUtil.showToast(activity.getApplicationContext(), activity.getApplicationContext().getString(R.string.msg_json_error));
                activity.listLoadingLayout.showFailed();
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String message) {
            // The indicators are closed so a pull gesture does not stay in its refreshing state.
            ToastUtil.showToastOrRes(activity.getApplicationContext(), message, R.string.msg_http_error_get_data_failed);
            activity.caseList.onPullDownRefreshComplete();
            activity.caseList.onPullUpRefreshComplete();
            activity.listLoadingLayout.showFailed();
        }
    }
