/*
 * Checks a resource response for MainTransactionFragment and, only when code is 1, switches the
 * icon matching resourceType to its active drawable. Request failures are ignored, and malformed
 * JSON shows a toast.
 */
package com.zenvonex.pavo.doctor.ui;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ResourceIconCallback implements HttpManager.HttpCallback {
	final MainTransactionFragment fragment;
	final String resourceType;

	ResourceIconCallback(MainTransactionFragment fragment, String resourceType) {
		this.fragment = fragment;
		this.resourceType = resourceType;
	}

	@Override
	public void onSuccess(String result) {
		try {
			JSONObject jresult = new JSONObject(result);
			if (1 == jresult.optInt("code")) {
				// Only these three type strings change an icon. Calling equals on the literal
				// means a null or unknown type simply matches none.
				if ("registration".equals(resourceType)) {
					fragment.reservationImage
							.setImageResource(R.drawable.icon_reservation);
				} else if ("extraResource".equals(resourceType)) {
					fragment.extraResourceImage
							.setImageResource(R.drawable.icon_extra_resource);
				} else if ("freeConsultation".equals(resourceType)) {
					fragment.freeConsultationImage
							.setImageResource(R.drawable.icon_free_consultation);
				}
			}
		} catch (JSONException e) {
			ToastUtil.showToast(fragment.getActivity(), fragment.getResources()
					.getString(R.string.msg_json_error));
			e.printStackTrace();
		}
	}

	/**
	 * A failure changes nothing; the icons keep whatever image they had.
	 */
	@Override
	public void onFailure(String error) {
	}
}
