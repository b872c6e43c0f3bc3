/*
 * Retry handler for the details screen's loading layout; a retry simply calls the activity's
 * initTitleBar again.
 */
package com.zenvonex.pavo.doctor.ui.article;

import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;

/**
 * 发生错误时点击重试的行为实现
 * 
 */
class ArticleDetailRetryListener implements LoadingLayout.RetryListener {
	final MyArticleDetailsActivity activity;

	ArticleDetailRetryListener(MyArticleDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		activity.initTitleBar();
	}
}
