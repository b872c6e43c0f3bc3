package com.zenvonex.pavo.doctor.ui.regist;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import android.view.View;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.entity.TreeResult;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.view.ToastUtil;

class AreaListCallback implements HttpManager.HttpCallback {
	final ActiveChooseAreaActivity	activity;

	AreaListCallback(ActiveChooseAreaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		// A null body counts as failure; any other body rebuilds areaData from scratch.
		if (t != null) {
			if (activity.areaData != null && activity.areaData.nodes != null) {
				activity.areaData.nodes.clear();
				for (int i = 0; i < activity.areaData.nodes.size(); i++) {
					TreeResult.TreeNode node = activity.areaData.nodes.get(i);
					if (node != null && node.children != null) {
						node.children.clear();
					}
				}
			}

			// Replaced before parsing, so a parse error leaves nodes null and the empty state is
			// shown.
			activity.areaData = new TreeResult();
			try {
				JSONObject rootObj = new JSONObject(t);
				if (rootObj != null) {
					// The message field is stored as resultTime.
					int resultCode = rootObj.optInt("code");
					String resultTime = rootObj.optString("message");
					activity.areaData.resultCode = resultCode;
					activity.areaData.resultTime = resultTime;
				}

				JSONArray nodesArray = rootObj.optJSONArray("results");
				if (nodesArray != null && nodesArray.length() > 0) {
					List<TreeResult.TreeNode> nodes = new ArrayList<TreeResult.TreeNode>();
					for (int i = 0; i < nodesArray.length(); i++) {
						JSONObject nodeObj = nodesArray.getJSONObject(i);
						TreeResult.TreeNode node = new TreeResult.TreeNode();
						node.code = nodeObj.optString("areaId");
						node.title = nodeObj.optString("areaName");

						JSONArray childrenArray = nodeObj
								.optJSONArray("subAreas");
						// Nodes without subAreas keep children null.
						if (childrenArray != null && childrenArray.length() > 0) {
							List<TreeResult.TreeNode> children = new ArrayList<TreeResult.TreeNode>();
							// Except for the "-1" entry, each child list starts with a copy of its
							// parent, so the parent itself can be picked as an entry.
							if (!"-1".equals(node.code)) {
								TreeResult.TreeNode subNode = new TreeResult.TreeNode();
								subNode.code = node.code;
								subNode.title = node.title;
								children.add(subNode);
							}
							for (int j = 0; j < childrenArray.length(); j++) {
								JSONObject subNodeObj = childrenArray .getJSONObject(j);
								TreeResult.TreeNode subNode = new TreeResult.TreeNode();
								subNode.code = subNodeObj.optString("areaId");
								subNode.title = subNodeObj.optString("areaName");
								children.add(subNode);
							}
							node.children = children;
						}
						nodes.add(node);
					}

					activity.areaData.nodes = nodes;
				}
			} catch (Exception e) {
				ToastUtil.showToast(activity.getApplicationContext(), activity.getResources().getString(R.string.msg_json_error));
				e.printStackTrace();
			}

			// Only a non-empty node list fills the adapters; an absent or empty list shows the
			// empty state.
			if (activity.areaData != null) {
				if (activity.areaData.nodes != null) {
					if (activity.areaData.nodes.size() > 0) {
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
