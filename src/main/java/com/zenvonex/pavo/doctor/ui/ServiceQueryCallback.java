/*
 * Fills MainTransactionFragment's transaction list from a service query. The list is emptied
 * first, then on code 1 the results object is parsed once for each resource type named in
 * resourceTypes. Otherwise the server message or a JSON error is shown.
 */
package com.zenvonex.pavo.doctor.ui;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.utils.LogUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ServiceQueryCallback implements HttpManager.HttpCallback {
	final MainTransactionFragment fragment;
	final String resourceTypes;

	ServiceQueryCallback(MainTransactionFragment fragment, String resourceTypes) {
		this.fragment = fragment;
		this.resourceTypes = resourceTypes;
	}

	@Override
	public void onSuccess(String result) {
		// The list is cleared before parsing and a notify runs in finally, so an error response or
		// bad JSON leaves an empty list on screen rather than stale rows.
		fragment.transactionItems.clear();
		try {
			JSONObject jresult = new JSONObject(result);
			final int code = jresult.optInt("code");
			if (1 == code) {
				// getJSONObject throws when results is missing or not an object, which sends
				// control to the JSON error handler.
				JSONObject results = jresult.getJSONObject("results");
				// Substring checks let one string name both types; registration items are parsed
				// before extraResource ones.
				if (resourceTypes.contains("registration")) {
					fragment.parseTransactions("registration", results);
				}
				if (resourceTypes.contains("extraResource")) {
					fragment.parseTransactions("extraResource", results);
				}

				fragment.adapter.notifyDataSetChanged();
			} else {
				ToastUtil.showToast(fragment.getActivity(),
						jresult.optString("message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showToast(fragment.getActivity(), fragment.getResources()
					.getString(R.string.msg_json_error));
			LogUtils.debug("findSreviceByDate"
					+ fragment.getResources()
							.getString(R.string.msg_json_error));
		} finally {
			fragment.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailure(String error) {
		ToastUtil.showFirstNonEmptyToast(fragment.getActivity(), error,
				fragment.getResources().getString(
						R.string.msg_http_error_operate_failure));
	}
}
