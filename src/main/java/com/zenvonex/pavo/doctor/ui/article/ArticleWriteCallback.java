/*
 * Handles the reply to publishing a new article from MyArticleWriteActivity. A code of "1" shows a
 * success toast, hides the soft keyboard, hands back an intent with is_article_publish=ok via
 * setResult and finishes the screen. Any other code, malformed JSON or a transport failure shows
 * the publish-failed toast and leaves the editor open with its text.
 */
package com.zenvonex.pavo.doctor.ui.article;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 写文章界面的回调
 * 
 */
class ArticleWriteCallback implements HttpManager.HttpCallback {
	final MyArticleWriteActivity activity;

	ArticleWriteCallback(MyArticleWriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		// An empty body is ignored; malformed JSON is logged and reported as a failed publish.
		if (!StringUtils.isEmpty(json)) {
			try {
				JSONObject response = new JSONObject(json);
				String code = response.optString("code");
				if ("1".equals(code)) {
					ToastUtil.showToast(activity.getApplicationContext(),activity.getResources()
							.getString(R.string.my_article_publish_success));
					// The decor view's window token identifies the activity window whose input
					// method is dismissed on the next line.
					InputMethodManager inputMethodManager =(InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE); 
					// Hides the soft keyboard before finishing; with HIDE_NOT_ALWAYS a keyboard
					// the user opened explicitly is not hidden.
					inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);  		
					Intent intent = new Intent();
					intent.putExtra("is_article_publish", "ok");
					// The result code is MyArticleActivity.REQUEST_CODE_WRITE_ARTICLE, so the list
					// screen has to match on that value rather than RESULT_OK.
					activity.setResult(MyArticleActivity.REQUEST_CODE_WRITE_ARTICLE, intent);
					activity.finish();
				} else {
					ToastUtil
							.showToast(activity.getApplicationContext(),activity.getResources().getString(R.string.my_article_publish_failed));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				ToastUtil.showToast(activity.getApplicationContext(),activity.getResources().getString(R.string.my_article_publish_failed));
			}
		}
	}

	@Override
	public void onFailure(String error) {
		ToastUtil.showToastOrRes(activity.getApplicationContext(), error, R.string.my_article_publish_failed);
	}
}
