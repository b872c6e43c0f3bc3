/*
 * Applies one page of the list reply to ExtraResourceFragment. At construction it records whether
 * the request was for page one, so page-one answers replace items and later pages append. Each
 * JSON entry becomes an ExtraResourceItem holding a date cut to 10 characters, a patient name, a
 * hospital name and an id. After that it ends the pull animation, shows the empty image or the
 * list-end toast, and advances pageIndex only when data arrived. A server error, a JSON error or
 * an HTTP failure ends the animation and toasts, or shows the full failed state on an initial
 * load.
 */
package com.zenvonex.pavo.doctor.ui.extraResource;

import android.view.View;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.entity.ExtraResourceItem;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ListLoadCallback implements HttpManager.HttpCallback {

	final ExtraResourceFragment fragment;
	/**
	 * True for pull-down refreshes; it chooses which pull animation ends and which empty-state
	 * handling applies.
	 */
	final boolean refresh;
	/** Whether this request asked for page one; a later answer may find pageIndex already moved. */
	final boolean firstPage;
	
	ListLoadCallback(ExtraResourceFragment fragment, boolean refresh) {
		this.fragment = fragment;
		this.refresh = refresh;
		this.firstPage = fragment.pageIndex == 0;
	}
	
	@Override
	public void onSuccess(String result) {
		// The initial loading view is hidden before parsing; the page-one failure branches show it
		// again.
		fragment.loadingView.setVisibility(View.GONE);
		try {
			JSONObject json = new JSONObject(result);
			int code = json.optInt("code");
			if (1 == code) {
				// A page-one answer (first load or refresh) replaces the items rather than appending,
				// even when another page-one answer has already moved pageIndex on.
				if (firstPage) {
					fragment.pageIndex = 0;
					fragment.items.clear();
				}
				// getJSONArray throws if results is missing or is not an array, which falls into
				// the catch.
				JSONArray jsonArray = json.getJSONArray("results");
				ArrayList<ExtraResourceItem> arrayOfMyMedicalRecord = new ArrayList<ExtraResourceItem>();
				for (int i = 0; i < jsonArray.length(); i++) {
					ExtraResourceItem medicalRecord = new ExtraResourceItem();
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					// 列表信息
					String createDate = jsonObject.optString("createDate");
					// A 19-character timestamp keeps only its first 10 characters, and a value of
					// 10 characters or fewer is kept whole.
					medicalRecord.setCreateDate(createDate.length() > 10 ? createDate.substring(0, 10) : createDate); // 提交日期
					medicalRecord.setPatientName(jsonObject.optString("patientName"));
					medicalRecord.setHospName(jsonObject.optString("hospName"));
					medicalRecord.setExtraResourceId(jsonObject.optString("extraResourceId"));
					arrayOfMyMedicalRecord.add(medicalRecord);
				}
				fragment.items.addAll(arrayOfMyMedicalRecord);
				if (refresh) {
					fragment.pullListView.onPullDownRefreshComplete();
					if (fragment.items != null && fragment.items.size() > 0) {
						fragment.adapter.notifyDataSetChanged();
						fragment.noContentView.setVisibility(View.GONE);
						// After a refresh, pageIndex becomes 1 if page one had any items; an empty
						// reply keeps it at 0 and shows the empty image.
						fragment.pageIndex++;
					}
					else {
						fragment.adapter.notifyDataSetChanged();
						fragment.noContentView.setVisibility(View.VISIBLE);
					}
				}
				else {
					// A page-one answer always reaches this line with pageIndex 0 because of the
					// reset above.
					if (fragment.pageIndex == 0) { // 初始加载
						if (fragment.items != null && fragment.items.size() > 0) {
							fragment.adapter.notifyDataSetChanged();
							fragment.pageIndex++;
						}
						else {
							fragment.noContentView.setVisibility(View.VISIBLE);
						}
					}
					else { // 加载更多
						fragment.pullListView.onPullUpRefreshComplete();
						if (arrayOfMyMedicalRecord != null && arrayOfMyMedicalRecord.size() > 0) {
							// startIndex is the first new row: with 20 items before and 10 added,
							// items.size() is 30 and the list scrolls to row 20.
							int startIndex = fragment.items.size() - arrayOfMyMedicalRecord.size();
							fragment.adapter.notifyDataSetChanged();
							fragment.listView.smoothScrollToPosition(startIndex);
							fragment.pageIndex++;
						}
						else {
							// An empty later page leaves pageIndex alone, so the next pull asks
							// for the same page again.
							ToastUtil.showListEnd(fragment.context);
						}
					}
				}
			}
			else {
				ToastUtil.showToast(fragment.getActivity(), json.optString("message"));
				if (refresh) {
					fragment.pullListView.onPullDownRefreshComplete();
					ToastUtil.showListLoadFailed(fragment.context);
				} else {
					// pageIndex 0 on a non-refresh request means the initial load, so the full
					// failed view replaces the pull toast.
					if (fragment.pageIndex != 0) {
						fragment.pullListView.onPullUpRefreshComplete();
						ToastUtil.showListLoadFailed(fragment.context);
					} else {
						fragment.loadingView.setVisibility(View.VISIBLE);
						fragment.loadingLayout.showFailed();
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showToast(fragment.getActivity(), fragment.getResources().getString(R.string.msg_json_error));
			if (refresh) {
				fragment.pullListView.onPullDownRefreshComplete();
				ToastUtil.showListLoadFailed(fragment.context);
			} else {
				if (fragment.pageIndex != 0) {
					fragment.pullListView.onPullUpRefreshComplete();
					ToastUtil.showListLoadFailed(fragment.context);
				} else {
					fragment.loadingView.setVisibility(View.VISIBLE);
					fragment.loadingLayout.showFailed();
				}
			}
		}
	}

	@Override
	public void onFailure(String error) {
		// The HTTP error text is toasted, or the get-data-failed string as the fallback, and the
		// same refresh, load-more and initial split follows.
		ToastUtil.showFirstNonEmptyToast(fragment.getActivity(), error, fragment.getResources().getString(R.string.msg_http_error_get_data_failed));
		if (refresh) {
			fragment.pullListView.onPullDownRefreshComplete();
			ToastUtil.showListLoadFailed(fragment.context);
		} else {
			if (fragment.pageIndex != 0) {
				fragment.pullListView.onPullUpRefreshComplete();
				ToastUtil.showListLoadFailed(fragment.context);
			} else {
				fragment.loadingLayout.showFailed();
			}
		}
	}

}
