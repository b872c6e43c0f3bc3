/*
 * Handles the day query response for MainTransactionFragment. When code is 1, it rebuilds the
 * fragment's dayNumbers and dateMap from the results object, then starts a CalendarDaysTask and
 * refreshes the list for the queried date. Other codes show the server message, and JSON errors
 * show and log a generic message.
 */
package com.zenvonex.pavo.doctor.ui;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.utils.LogUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import java.util.Date;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

class DaysQueryCallback implements HttpManager.HttpCallback {
	final MainTransactionFragment fragment;
	final Date date;

	DaysQueryCallback(MainTransactionFragment fragment, Date date) {
		this.fragment = fragment;
		this.date = date;
	}

	@Override
	public void onSuccess(String result) {
		try {
			JSONObject allDate = new JSONObject(result);
			final int code = allDate.optInt("code");
			if (1 == code) {
				// A missing results field gives an empty string from optString, which fails to
				// parse and lands in the JSON error handler.
				JSONObject results = new JSONObject(allDate
						.optString("results"));

				Iterator<String> keys = results.keys();

				// Both collections are cleared only on code 1, so a rejected query keeps the
				// previous days.
				fragment.dayNumbers.clear();
				fragment.dateMap.clear();
				while (keys.hasNext()) {
					String key = keys.next();
					// Each key must end in two digits; for example, a key ending in "07" adds day
					// 7.
					fragment.dayNumbers.add(Integer.parseInt(key.substring(
							key.length() - 2, key.length())));
					String value = results.getString(key);
					fragment.dateMap.put(key, value);
				}
				
				fragment.new CalendarDaysTask(date).execute();
				
				fragment.updateListForDate(date);
			} else {
				ToastUtil.showToast(fragment.getActivity(),
						allDate.optString("message"));
			}
		} catch (JSONException e1) {
			ToastUtil.showToast(fragment.getActivity(), fragment.getResources()
					.getString(R.string.msg_json_error));
			LogUtils.debug("findByDays"
					+ fragment.getResources()
							.getString(R.string.msg_json_error));
			e1.printStackTrace();
		}
	}

	@Override
	public void onFailure(String error) {
		ToastUtil.showFirstNonEmptyToast(fragment.getActivity(), error,
				fragment.getResources().getString(
						R.string.msg_http_error_get_data_failed));
	}
}
