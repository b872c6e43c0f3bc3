/*
 * Parses an area lookup response and, on success with a non-empty area id, stores that id and its
 * name on the registration activity and shows the name in its area label. The activity's
 * chosenArea is created here when it is still null, so callers can leave it unset until a lookup
 * completes.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvonex.pavo.doctor.entity.Area;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.utils.StringUtils;

class AreaByCodeCallback implements HttpManager.HttpCallback {

	final ActiveFirstActivity activity;

	AreaByCodeCallback(ActiveFirstActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		try {
			JSONObject json = new JSONObject(result);
			if (json != null) {
				// Only code 1 counts as success; optInt gives 0 for a missing key, so a response
				// without a code is ignored.
				int code = json.optInt("code");
				if (code == 1) {
					JSONObject obj = json.optJSONObject("results");
					if (obj != null) {
						String areaId = obj.optString("areaId");
						if (!StringUtils.isEmpty(areaId)) {
							String areaName = obj.optString("areaName");
							// An existing chosenArea is reused, and only its province id and name
							// are overwritten here.
							if (null == activity.chosenArea) {
								activity.chosenArea = new Area();
							}
							if (!StringUtils.isEmpty(areaId)) {
								activity.areaId = areaId;
								activity.chosenArea.setProvincesID(areaId);
							}
							// An empty name still updates the id but leaves the previous label
							// text and province name in place.
							if (!StringUtils.isEmpty(areaName)) {
								activity.areaText.setText(areaName);
								activity.chosenArea.setProvinces(areaName);
							}
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(String errorMsg) {

	}
}
