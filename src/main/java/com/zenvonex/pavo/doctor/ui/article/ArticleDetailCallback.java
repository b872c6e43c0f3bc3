/*
 * Fills MyArticleDetailsActivity from the article detail reply, which Gson parses into an Article.
 * On success it writes the title, content and creation time into both the activity's fields and
 * its views, and copies title and content into the draft fields as their starting values. An
 * unsuccessful reply, or one without results, shows the empty state instead. An empty body, a null
 * parse or a transport failure only produce a toast.
 */
package com.zenvonex.pavo.doctor.ui.article;

import android.view.View;

import com.google.gson.Gson;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.response.Article;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;

/**
 * 文章详情回调
 * 
 * 
 */
class ArticleDetailCallback implements HttpManager.HttpCallback {
	final MyArticleDetailsActivity activity;

	ArticleDetailCallback(MyArticleDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		if (!StringUtils.isEmpty(result)) {
			Article res = new Gson().fromJson(result,Article.class);
			String message = res != null ? res.getMessage() : null;
			if(res != null){
				if (res.getResults() != null && res.isSuccess()) {
					activity.loadingView.setVisibility(View.GONE);
					Article.Result item = res.getResults();
					activity.articleTitle = item.getArticleTitle();
					activity.articleContent = item.getArticleContent();
					activity.draftTitle = activity.articleTitle;
					activity.draftContent = activity.articleContent;
					activity.articleTime = item.getCreateTime();

					activity.titleView.setText(activity.articleTitle);
					activity.contentView.setText(activity.articleContent);
					activity.timeView.setText(activity.articleTime);
				} else {
					activity.loadingView.setVisibility(View.VISIBLE);
					activity.loadingLayout.showEmpty();
				}
			}else{
				// Reached when Gson yields null, as it does for the literal body null. message is
				// then null, so only the string resource passed alongside it carries text.
				ToastUtil.showToastOrRes(activity.getApplicationContext(), message,
						R.string.msg_http_error_get_data_failed);
			}
		} else {
			ToastUtil.showToast(activity.getApplicationContext(),activity.getResources().getString(R.string.msg_json_error));
		}
	}

	@Override
	public void onFailure(String error) {
		ToastUtil.showFirstNonEmptyToast(activity.getApplicationContext(), error,
				activity.getResources().getString(R.string.msg_http_error_get_data_failed));
	}
}
