/*
 * Handles one page of the hospital list, with a new callback per request that carries its
 * isRefresh flag. The first page, or a refresh, replaces the adapter's list. A later page is
 * appended. Each page that is stored advances activity.pageNo by one. An empty body only toasts a
 * JSON error and leaves the list alone.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import android.view.View;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.response.HospitalList;
import com.zenvonex.pavo.doctor.utils.GsonUtils;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;

/**
 * isRefresh and pageNo decide whether a page replaces the hospital list or is appended to it.
 */
class HospitalListCallback implements HttpManager.HttpCallback {

	final ActiveChooseHosptActivity activity;
	final boolean isRefresh;

	HospitalListCallback(ActiveChooseHosptActivity activity,
			boolean isRefresh) {
		this.activity = activity;
		this.isRefresh = isRefresh;
	}

	@Override
	public void onSuccess(String t) {
		if (!StringUtils.isEmpty(t)) {
			HospitalList hospitals = GsonUtils.fromJson2(t, HospitalList.class);

			// With isRefresh, a non-empty result replaces the list and advances pageNo; an empty
			// one clears the list and reveals deptLayout.
			if (isRefresh) {
				if (hospitals != null && hospitals.isSuccess()) {
					if (hospitals.getResults() != null
							&& hospitals.getResults().size() > 0) {
						activity.hospitalAdapter.hospitals = hospitals.getResults();
						activity.hospitalAdapter.notifyDataSetChanged();
						activity.pageNo++;
					} else {
						activity.hospitalAdapter.hospitals = null;
						activity.hospitalAdapter.notifyDataSetChanged();
						activity.deptLayout.setVisibility(View.VISIBLE);
					}
				} else {
					// On a refresh, an unparsed or unsuccessful reply keeps the current list and
					// only toasts.
					ToastUtil.showListLoadFailed(activity
							.getApplicationContext());
				}
			} else {
				// Without isRefresh, a pageNo of 0 means nothing has been loaded yet, so the page
				// replaces the list. An empty first page toasts a data error rather than the
				// list-end message.
				if (activity.pageNo == 0) {
					if (hospitals != null && hospitals.isSuccess()) {
						if (hospitals.getResults() != null
								&& hospitals.getResults().size() > 0) {
							activity.hospitalAdapter.hospitals = hospitals.getResults();
							activity.hospitalAdapter.notifyDataSetChanged();
							activity.pageNo++;
						} else {
							ToastUtil.showToast(activity
									.getApplicationContext(), activity
									.getResources().getString(
											R.string.msg_http_error_get_data_failed));
						}
					} else {
						ToastUtil.showToast(activity.getApplicationContext(),
								activity.getResources().getString(
										R.string.msg_http_error_get_data_failed));
					}
				} else {
					if (hospitals != null && hospitals.isSuccess()) {
						if (hospitals.getResults() != null
								&& hospitals.getResults().size() > 0) {
							// The position is read before addAll because it marks where the new
							// rows begin. Example: with 20 rows shown and 20 arriving, position is
							// 20, the list grows to 40, and it scrolls to row 20, the first new
							// row.
							int position = activity.hospitalAdapter.hospitals.size();
							activity.hospitalAdapter.hospitals.addAll(hospitals.getResults());
							activity.hospitalAdapter.notifyDataSetChanged();
							activity.deptListView.smoothScrollToPosition(position);
							activity.pageNo++;
						} else {
							// An empty later page means the list has ended; pageNo is not
							// advanced.
							ToastUtil.showListEnd(activity
									.getApplicationContext());
						}
					} else {
						ToastUtil.showListLoadFailed(activity
								.getApplicationContext());
					}
				}
			}
		} else {
			ToastUtil.showToast(activity.getApplicationContext(),
					activity.getResources().getString(
							R.string.msg_json_error));
		}
	}

	@Override
	public void onFailure(String strMsg) {
		// The first load shows the server text or a fallback; a refresh and later pages show the
		// list-failed toast.
		if (isRefresh) {

			ToastUtil.showListLoadFailed(activity.getApplicationContext());

		} else {

			// A first load that fails shows the server text, or msg_http_error_get_data_failed
			// when that text is empty.
			if (activity.pageNo == 0) {
				ToastUtil.showFirstNonEmptyToast(
						activity.getApplicationContext(),
						strMsg,
						activity.getResources().getString(
								R.string.msg_http_error_get_data_failed));
			} else {

				ToastUtil.showListLoadFailed(activity
						.getApplicationContext());

			}
		}
	}
}
