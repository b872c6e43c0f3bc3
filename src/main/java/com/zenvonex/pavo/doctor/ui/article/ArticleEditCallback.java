/*
 * Handles the reply to saving an edited article from MyArticleEditActivity. A code of "1" shows a
 * success toast, hands back an intent with is_article_change=ok through setResult and finishes the
 * screen, so the screen that started it can see the change. Any other code, malformed JSON or a
 * transport failure shows the edit-failed toast and keeps the editor open. An empty body does
 * nothing.
 */
package com.zenvonex.pavo.doctor.ui.article;

import android.content.Intent;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章编辑回调
 * 
 */
class ArticleEditCallback implements HttpManager.HttpCallback {
	final MyArticleEditActivity activity;

	ArticleEditCallback(MyArticleEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		if (!StringUtils.isEmpty(json)) {
			try {
				JSONObject response = new JSONObject(json);
				String code = response.optString("code");
				if ("1".equals(code)) {
					ToastUtil.showToast(activity.getApplicationContext(),activity.getResources()
							.getString(R.string.my_article_edit_success));
					Intent intent = new Intent();
					intent.putExtra("is_article_change", "ok");
					// The result code is MyArticleDetailsActivity.REQUEST_CODE_EDIT, so the
					// receiving side has to compare resultCode against that constant rather than
					// RESULT_OK.
					activity.setResult(MyArticleDetailsActivity.REQUEST_CODE_EDIT, intent);
					activity.finish();
				} else {
					ToastUtil.showToast(activity.getApplicationContext(),activity.getResources()
							.getString(R.string.my_article_edit_failed));
				}
			} catch (JSONException e) {
				// Malformed JSON is logged and reported to the user as a failed edit.
				e.printStackTrace();
				ToastUtil.showToast(activity.getApplicationContext(),activity.getResources()
						.getString(R.string.my_article_edit_failed));
			}
		}
	}

	@Override
	public void onFailure(String error) {
		ToastUtil.showToastOrRes(activity.getApplicationContext(), error, R.string.my_article_edit_failed);
	}
}
