/*
 * On retry from the loading layout, reloads articles for page pageNo + 1 without resetting pageNo
 * or clearing the list.
 */
package com.zenvonex.pavo.doctor.ui.article;

import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;

class LoadingRetryListener implements LoadingLayout.RetryListener {
	final MyArticleActivity activity;

	LoadingRetryListener(MyArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		MyArticleActivity.requestArticles(activity, false);
	}

}
