/*
 * Handles the server reply for one page of the free-consult list and writes the outcome straight
 * into the owning fragment's fields. It parses the JSON, then replaces or extends
 * fragment.consults and switches between the list, empty and failed views. On every path it ends
 * the pull-to-refresh indicators. isRefresh and fragment.pageNo together decide which toasts and
 * placeholder views appear: page 0 means the first page, and isRefresh marks a pull-down refresh.
 */
package com.zenvonex.pavo.doctor.ui.freeconsult;

import android.view.View;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager.HttpCallback;
import com.zenvonex.pavo.doctor.utils.GsonUtils;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class FreeConsultListCallback implements HttpCallback {

    final ConsultListFragment fragment;
    final boolean isRefresh;

    FreeConsultListCallback(ConsultListFragment consultListFragment, boolean isRefresh) {
        this.fragment = consultListFragment;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onSuccess(String responseString) {
        // Reset before parsing starts, so the flag is cleared even when the reply later fails to
        // parse.
        fragment.loaded = false;
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(responseString);
            int code = jsonObject.optInt("code");
            // Only a code of 1 counts as success; a missing code reads as 0 through optInt and
            // goes to the failure branch.
            if (1 == code) {
                // Page 0 replaces the held items, while any later page appends to them.
                if (fragment.pageNo == 0) {
                    fragment.consults.clear();
                }
                String results = jsonObject.optString("results");
                List list = null;
                // A missing or empty results string leaves list null, which the next check treats
                // the same as an empty page.
                if (!StringUtils.isEmpty(results)) {
                    list = GsonUtils.getGson().fromJson(
                            results, new ConsultListTypeToken(this).getType());
                }
                if (list != null && list.size() != 0) {
                    fragment.consults.addAll(list);
                } else {
                    // NO DATA
                    if (fragment.pageNo != 0 && !isRefresh) {
                        // The end-of-list toast appears only for a later page fetched by paging,
                        // never for the first page or a refresh.
                        ToastUtil.showToastRes(fragment.getActivity().getApplicationContext(), R.string.msg_list_show_end);
                    }
                }

                // With nothing held after merging, the empty state is shown, and the loading
                // container is forced visible only for a refreshed first page; any held item hides
                // the container.
                if (fragment.consults.size() == 0 || fragment.consults.isEmpty()) {
                    if (fragment.pageNo == 0 && isRefresh) {
                        fragment.loadingContainer.setVisibility(View.VISIBLE);
                    }
                    fragment.loadingLayout.showEmpty();
                } else {
                    fragment.loadingContainer.setVisibility(View.GONE);
                }
                fragment.pullListView.onPullDownRefreshComplete();
                fragment.pullListView.onPullUpRefreshComplete();
                fragment.adapter.notifyDataSetChanged();
            } else {
                // The failed placeholder appears only for a first page that was not a refresh; in
                // other cases the current items stay and only a toast reports the error.
                if (fragment.pageNo == 0 && !isRefresh) {
                    fragment.loadingLayout.showFailed();
                }
                ToastUtil.showToastOrRes(fragment.appContext, jsonObject.optString("message"),
                        R.string.msg_http_error_get_data_failed);

            }

            fragment.pullListView.onPullDownRefreshComplete();
            fragment.pullListView.onPullUpRefreshComplete();
        } catch (JSONException e) {
            if (fragment.pageNo == 0 && !isRefresh) {
                fragment.loadingLayout.showFailed();
            }
            ToastUtil.showToast(fragment.appContext, fragment.appContext.getString(R.string.msg_json_error));
            fragment.pullListView.onPullDownRefreshComplete();
            fragment.pullListView.onPullUpRefreshComplete();
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        // A transport failure keeps the list as it is, ends both indicators and shows the failed
        // view under the same first-page, non-refresh rule.
        ToastUtil.showToastOrRes(fragment.appContext, errorMessage, R.string.msg_http_error_get_data_failed);
        fragment.pullListView.onPullDownRefreshComplete();
        fragment.pullListView.onPullUpRefreshComplete();
        if (fragment.pageNo == 0 && !isRefresh) {
            fragment.loadingLayout.showFailed();
        }
    }

}
