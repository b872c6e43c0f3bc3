/*
 * Parses the JSON reply for the extra-reservation list and appends one TagInfo per accepted record
 * to the activity's orders. It then updates the empty image, loading container, pull indicators
 * and adapter. A failure always shows a toast. The loading layout's error view replaces the screen
 * only when stateCode is 0 and the request was not a pull-down refresh. Every outcome ends by
 * completing both pull indicators: success, server error, JSON error or transport failure.
 */
package com.zenvonex.pavo.doctor.ui.myorder;

import android.view.View;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.entity.TagInfo;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 代约列表的回调函数
 *
 */
class ExtraReserveListCallback implements HttpManager.HttpCallback {
    final ExtraReserveListActivity activity;
    /**
     * True when the request came from a pull-down, so a failure only shows a toast and never the
     * error view.
     */
    final boolean refresh;

    ExtraReserveListCallback(ExtraReserveListActivity activity,boolean refresh){
        this.activity=activity;
        this.refresh=refresh;
    }
    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // Code 1 is success. Any other code shows the reply's message, or a fallback string
            // resource when there is none.
            switch (json.optInt("code")) {
                case 1:
                    // A missing or empty results field skips parsing but still reaches the
                    // empty-image check below.
                    if (!StringUtils.isEmpty(json.optString("results"))) {
                        JSONArray array = json.optJSONArray("results");
                        if (array != null) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = (JSONObject) array.opt(i);
                                // Keeps only the createDate text before the first space as the
                                // row's date. A value with no space is kept whole.
                                String[] date = object.optString("createDate").split(
                                        " ");
                                // TagInfo serves as a row holder: tagId is the date, tagName the
                                // patient, tagColor the hospital name, tagDesc the record id read
                                // by the item click listener, and tagIcon the status label.
                                TagInfo tag = new TagInfo();
                                tag.setTagId(date[0]);
                                tag.setTagName(object.optString("patientName"));
                                tag.setTagType("");
                                tag.setTagColor(object.optString("hospName"));
                                tag.setTagDesc(Long.toString(object
                                        .optLong("extraResourceId")));
                                // Only statuses 0 to 6 map into stateOptions; for example, status
                                // 3 shows stateOptions.get(3). Records with any other status are
                                // not added to orders.
                                if (object.optInt("status") <= 6 && object.optInt("status") >= 0) {
                                    tag.setTagIcon(activity.stateOptions.get(object.optInt("status")));
                                    activity.orders.add(tag);
                                } else
                                    tag.setTagIcon("");
                            }
                        }
                    }
                    if (activity.orders.size() == 0
                            || activity.orders.isEmpty())
                        activity.emptyImage.setVisibility(View.VISIBLE);
                    else
                        activity.emptyImage.setVisibility(View.GONE);
                    activity.loadingContainer.setVisibility(View.GONE);

                    // Both directions are completed because the callback cannot tell whether a
                    // pull-down or a pull-up started the load.
                    activity.pullList.onPullUpRefreshComplete();
                    activity.pullList.onPullDownRefreshComplete();
                    activity.adapter.notifyDataSetChanged();
                    break;
                default:
                    ToastUtil.showToastOrRes(activity.getApplicationContext(),
                            json.optString("message"),R.string.msg_http_error_get_data_failed);
                    if (activity.stateCode == 0 && refresh == false)
                        activity.loadingLayout.showError();
                    activity.pullList.onPullDownRefreshComplete();
                    activity.pullList.onPullUpRefreshComplete();
                    break;
            }
        } catch (JSONException e) {
            ToastUtil.showToast(activity.getApplicationContext(), activity
                    .getApplicationContext().getString(R.string.msg_json_error));
            e.printStackTrace();
            if (activity.stateCode == 0 && refresh == false)
                activity.loadingLayout.showError();
            activity.pullList.onPullDownRefreshComplete();
            activity.pullList.onPullUpRefreshComplete();
        }
    }

    @Override
    public void onFailure(String response) {
        ToastUtil.showToastOrRes(activity.getApplicationContext(), response,R.string.msg_http_error_get_data_failed);
        if (activity.stateCode == 0 && refresh == false)
            activity.loadingLayout.showError();
        activity.pullList.onPullDownRefreshComplete();
        activity.pullList.onPullUpRefreshComplete();
    }
}
