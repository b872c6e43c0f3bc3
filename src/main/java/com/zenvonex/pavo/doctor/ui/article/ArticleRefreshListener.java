/*
 * Maps the list's pull gestures to loads. Pulling down restarts from the first page, and pulling
 * up requests page pageNo + 1 without resetting pageNo.
 */
package com.zenvonex.pavo.doctor.ui.article;

import com.zenvonex.pavo.doctor.view.pull.delete.PullToRefreshBaseDelete;
import com.zenvonex.pavo.doctor.view.pull.delete.SwipeListView;

/**
 * 刷新监听事件处理
 */
class ArticleRefreshListener implements PullToRefreshBaseDelete.OnPullListener<SwipeListView> {
	final MyArticleActivity activity;
	
	ArticleRefreshListener(MyArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBaseDelete<SwipeListView> refreshView) {
		// pageNo is reset here and again inside loadArticles when isRefresh is true, so the
		// request asks for page 1.
		activity.pageNo = 0;
		// 刷新数据
		MyArticleActivity.requestArticles(activity, true);

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBaseDelete<SwipeListView> refreshView) {
		MyArticleActivity.requestArticles(activity, false);
	}

}
