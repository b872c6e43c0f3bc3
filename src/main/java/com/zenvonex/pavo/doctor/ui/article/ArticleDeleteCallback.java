/*
 * Handles the server reply to an article delete request started from MyArticleActivity. A reply
 * whose code is "1" shows a success toast and removes the row at the stored position through the
 * activity. Any other code, malformed JSON or a transport failure only shows a toast and leaves
 * the list unchanged.
 */
package com.zenvonex.pavo.doctor.ui.article;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章删除回调
 * 
 */
class ArticleDeleteCallback implements HttpManager.HttpCallback {
	final MyArticleActivity activity;
	/**
	 * Index of the row to remove once the server confirms; it has to still point at the same
	 * article when the reply arrives.
	 */
	final int position;

	ArticleDeleteCallback(MyArticleActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onSuccess(String json) {
		try {
			JSONObject response = new JSONObject(json);
			String code = response.optString("code");
			String message = response.optString("message");
			if ("1".equals(code)) {
				// 更新到界面
				ToastUtil.showToastOrRes(activity.context, message, R.string.my_article_del_success);
				activity.removeArticle(position);
			} else {
				ToastUtil.showToastOrRes(activity.context, message, R.string.my_article_del_failed);
			}
		} catch (JSONException e) {
			ToastUtil.showToast(activity.context,activity.context.getString(R.string.msg_json_error));
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(String error) {
		ToastUtil.showFirstNonEmptyToast(activity.context, error, activity.context
				.getString(R.string.my_article_del_failed));
	}
}
