/*
 * Parses the area list reply into a two-level province and city tree on the activity's areaData,
 * then shows either the lists or an empty or failed state on the loading layout. A null body shows
 * the failed state with a JSON-error toast. A reply with no results shows the empty state. A reply
 * that fails to parse toasts the JSON error and also shows the empty state. A network failure
 * shows the failed state and toasts the server text, or msg_json_error when that text is empty.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import android.view.View;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.entity.AreaList;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.view.ToastUtil;

class AreaListCallback implements HttpManager.HttpCallback {
	final ActiveChooseAreaActivity	activity;

	AreaListCallback(ActiveChooseAreaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		if (t != null) {
			if (activity.areaData != null && activity.areaData.results != null) {
				activity.areaData.results.clear();
				for (int i = 0; i < activity.areaData.results.size(); i++) {
					AreaList.Result node = activity.areaData.results.get(i);
					if (node != null && node.subAreas != null) {
						node.subAreas.clear();
					}
				}
			}

			// Replaced before parsing, so a parse error leaves results null and the empty state is
			// shown.
			activity.areaData = new AreaList();
			try {
				JSONObject rootObj = new JSONObject(t);
				if (rootObj != null) {
					// The code and message are copied as they are, and the tree below is built
					// whatever the code says.
					int resultCode = rootObj.optInt("code");
					String resultTime = rootObj.optString("message");
					activity.areaData.code = resultCode;
					activity.areaData.message = resultTime;
				}

				JSONArray nodesArray = rootObj.optJSONArray("results");
				// A missing or empty results array leaves results null, which leads to the empty
				// state further down.
				if (nodesArray != null && nodesArray.length() > 0) {
					List<AreaList.Result> nodes = new ArrayList<AreaList.Result>();
					for (int i = 0; i < nodesArray.length(); i++) {
						JSONObject nodeObj = nodesArray.getJSONObject(i);
						AreaList.Result node = new AreaList.Result();
						node.areaId = nodeObj.optString("areaId");
						node.areaName = nodeObj.optString("areaName");

						JSONArray childrenArray = nodeObj
								.optJSONArray("subAreas");
						// A province with no sub-areas keeps the default subAreas of a new
						// AreaList.Result.
						if (childrenArray != null && childrenArray.length() > 0) {
							List<AreaList.Result> children = new ArrayList<AreaList.Result>();
							// The city list starts with an entry that carries the province's own
							// id and name, except when the province id is "-1". Example: province
							// A with cities B and C gives children [A, B, C].
							if (!"-1".equals(node.areaId)) {
								AreaList.Result subNode = new AreaList.Result();
								subNode.areaId = node.areaId;
								subNode.areaName = node.areaName;
								children.add(subNode);
							}
							for (int j = 0; j < childrenArray.length(); j++) {
								JSONObject subNodeObj = childrenArray .getJSONObject(j);
								AreaList.Result subNode = new AreaList.Result();
								subNode.areaId = subNodeObj.optString("areaId");
								subNode.areaName = subNodeObj.optString("areaName");
								children.add(subNode);
							}
							node.subAreas = children;
						}
						nodes.add(node);
					}

					// Results are set only after every node has parsed, so an exception partway
					// through leaves results null.
					activity.areaData.results = nodes;
				}
			} catch (Exception e) {
				ToastUtil.showToast(activity.getApplicationContext(), activity.getResources().getString(R.string.msg_json_error));
				e.printStackTrace();
			}

			// The adapters are filled and the loading layout hidden only for a non-empty result
			// list; every other outcome shows the empty state.
			if (activity.areaData != null) {
				if (activity.areaData.results != null) {
					if (activity.areaData.results.size() > 0) {
						activity.fillAdapters();
						activity.loadingLayout.setVisibility(View.GONE);
					} else {
						activity.loadingLayout.showEmpty();
					}
				} else {
					activity.loadingLayout.showEmpty();
				}
			} else {
				activity.loadingLayout.showEmpty();
			}
		} else {
			activity.loadingLayout.showFailed();
			ToastUtil.showToast(activity.getApplicationContext(), activity.getResources().getString(R.string.msg_json_error));
		}
	}

	@Override
	public void onFailure(String strMsg) {
		activity.loadingLayout.showFailed();
		ToastUtil.showFirstNonEmptyToast(activity.getApplicationContext(), strMsg, activity
				.getResources().getString(R.string.msg_json_error));
	}
}
