/*
 * Handles the reservation-list response for TransactionReserveFragment. Each entry in results
 * becomes a TagInfo appended to fragment.items, and then the list is refreshed. The outcome is
 * shown through the fragment's own fields: emptyImage appears when there are no items,
 * loadingContainer hides after a good response, and every path ends both pull directions. refresh
 * and fragment.stateCode decide whether an error replaces the page with the failed view or only
 * shows a toast.
 */
package com.zenvonex.pavo.doctor.ui.reservation;

import android.view.View;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.entity.TagInfo;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReserveDataCallback implements HttpManager.HttpCallback {
    final TransactionReserveFragment fragment;
    final boolean refresh;

    ReserveDataCallback(TransactionReserveFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(String t) {
        fragment.loading = false;
        JSONObject jsonObject;

        try {
            jsonObject = new JSONObject(t);
            // Only code 1 counts as success; any other code goes to the else branch, which shows
            // the server's message.
            if (1 == jsonObject.optInt("code")) {
                if (!StringUtils.isEmpty(jsonObject.optString("results"))) {
                    JSONArray jsonArray = jsonObject.optJSONArray("results");
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject reservation = (JSONObject) jsonArray.opt(i);
                            // diagnosisDate is split at spaces and only the part before the first
                            // space becomes the tag id; for example "A B" gives "A".
                            String tmpStr[] = reservation.optString("diagnosisDate")
                                    .split(" ");

                            // time prefers a non-empty timespanDesc. Otherwise ampm "1" gives the
                            // am string and "2" the pm string, and any other value leaves time
                            // empty.
                            String time = "";
                            if (null != reservation.optString("timespanDesc")
                                    && !reservation.optString("timespanDesc")
                                    .equals("")) {
                                time = reservation.getString("timespanDesc");
                            } else {
                                if (null != reservation.optString("ampm")

                                        && !reservation.optString("ampm").equals(
                                        "")) {
                                    if ("1".equalsIgnoreCase(reservation.optString("ampm"))) {
                                        time = fragment.context.getResources()
                                                .getString(R.string.am).toString();
                                    } else if ("2".equalsIgnoreCase(reservation
                                            .optString("ampm"))) {
                                        time = fragment.context.getResources()
                                                .getString(R.string.pm).toString();

                                    }
                                }

                            }
                            // Mapping into TagInfo: id is the date part, name the patient, type
                            // the time text, color the hospital name, desc the registration record
                            // id ("0" when absent) and icon the diagnosis status.
                            TagInfo reserveInfo = new TagInfo();
                            reserveInfo.setTagId(tmpStr[0]);
                            reserveInfo.setTagName(reservation.optString("patientName"));
                            reserveInfo.setTagType(time);
                            reserveInfo.setTagColor(reservation.optString("hospName"));
                            reserveInfo.setTagDesc(Long.toString(reservation.optLong("registrationRecordId")));
                            reserveInfo.setTagIcon(reservation.optString("diagnosisStatus"));
                            // Items are only appended here, never cleared, so a first-page reload
                            // must empty fragment.items beforehand or the old rows remain.
                            fragment.items.add(reserveInfo);
                        }
                    }
                }
                if (0 == fragment.items.size() || fragment.items.isEmpty()) {
                    fragment.emptyImage.setVisibility(View.VISIBLE);
                } else {
                    fragment.emptyImage.setVisibility(View.GONE);
                }
                // Both pull indicators are ended, whichever direction started the request.
                fragment.pullListView.onPullDownRefreshComplete();
                fragment.pullListView.onPullUpRefreshComplete();
                fragment.loadingContainer.setVisibility(View.GONE);
                fragment.adapter.notifyDataSetChanged();
            } else {
                // The failed view replaces the list only for a first-page load that is not a
                // pull-down refresh; refreshes and later pages only toast and keep what is already
                // shown.
                if (fragment.stateCode == 0 && !refresh) {
                    fragment.loadingLayout.showFailed();
                }
                ToastUtil.showToastOrRes(fragment.context, jsonObject.optString("message"),
                        R.string.msg_http_error_get_data_failed);
                fragment.pullListView.onPullDownRefreshComplete();
                fragment.pullListView.onPullUpRefreshComplete();
            }
        } catch (JSONException e) {
            // A body that is not valid JSON gets the same handling as an error code, but with a
            // JSON-error toast.
            ToastUtil.showToast(fragment.context, fragment.context.getString(R.string.msg_json_error));
            if (fragment.stateCode == 0 && !refresh) {
                fragment.loadingLayout.showFailed();
            }
            e.printStackTrace();
            fragment.pullListView.onPullDownRefreshComplete();
            fragment.pullListView.onPullUpRefreshComplete();
        }
    }

    @Override
    public void onFailure(String error) {
        ToastUtil.showToastOrRes(fragment.context, error, R.string.msg_http_error_get_data_failed);
        if (fragment.stateCode == 0 && !refresh) {
            fragment.loadingLayout.showFailed();
        }
        fragment.pullListView.onPullDownRefreshComplete();
        fragment.pullListView.onPullUpRefreshComplete();
    }
}
