/*
 * Applies a page of the article list reply to MyArticleActivity, reading and updating its articles
 * list, adapter, pageNo counter and pull-to-refresh list directly. A refresh replaces the list
 * with the reply's results. A non-refresh load with pageNo 0 is treated as the first load, and
 * later non-refresh loads append to the list. Each successful page adds one to pageNo, and every
 * reply ends by pointing the adapter at the current list and completing both pull directions.
 */
package com.zenvonex.pavo.doctor.ui.article;

import android.view.View;

import com.google.gson.Gson;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.response.ArticleList;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import java.util.ArrayList;

/**
 * 文章列表回调
 * 
 */
class ArticleListCallback implements HttpManager.HttpCallback {
	final MyArticleActivity activity;
	/**
	 * True for a pull-down refresh, false for the first load or a pull-up load-more; it selects
	 * both the success branch and the failure toast.
	 */
	final boolean isRefresh;

	ArticleListCallback(MyArticleActivity activity, boolean isRefresh) {
		this.activity = activity;
		this.isRefresh = isRefresh;
	}

	@Override
	public void onSuccess(String result) {
		ArticleList res = new Gson().fromJson(result, ArticleList.class);

		if (isRefresh) {
			if (res != null && res.isSuccess()) {
				activity.loadingView.setVisibility(View.GONE);

				if (activity.articles == null) {
					activity.articles = new ArrayList<>();
				}

				if ((!activity.articles.isEmpty())
						|| (activity.articles.size() != 0)) {
					activity.articles.clear();
				}
				// The list field is replaced by the response's list rather than filled, so the
				// adapter sees it only once adapter.articles is reassigned below.
				if (res.getResults() != null) {
					activity.articles = res.getResults();
				}
				activity.adapter.notifyDataSetChanged();
				activity.pageNo++;
			} else {
				activity.adapter.notifyDataSetChanged();
				activity.loadingView.setVisibility(View.VISIBLE);
				activity.loadingLayout.showEmpty();
			}
		} else {
			// pageNo 0 marks the first load; because every successful page increments it, a first
			// load that succeeds moves it to 1, and later non-refresh replies go to the append
			// branch.
			if (activity.pageNo == 0) {
				if (res != null && res.isSuccess()) {
					if (res.getResults() != null && res.getResults().size() > 0) {
						activity.articles.clear();
						activity.articles = res.getResults();
						activity.adapter.notifyDataSetChanged();
						activity.loadingView.setVisibility(View.GONE);
						activity.pageNo++;
					} else {
						activity.loadingView.setVisibility(View.VISIBLE);
						activity.loadingLayout.showEmpty();
					}
				} else { // first time fail
					activity.loadingLayout.showFailed();
				}
			} else { // other times load more
				if (res != null && res.getResults() != null && res.getResults().size() > 0) {
					activity.articles.addAll(res.getResults());
					activity.adapter.notifyDataSetChanged();
					activity.loadingView.setVisibility(View.GONE);
					activity.pageNo++;
				} else {
					// An empty or missing page during load-more is treated as the end of the list.
					// pageNo is left unchanged, so the next pull asks for the same page again.
					ToastUtil.showToastRes(activity.getApplicationContext(),R.string.msg_list_show_end);
				}
			}
		}
		// Runs after every branch so that the adapter, which holds its own reference, sees the
		// list object that may have been replaced above.
		activity.adapter.articles = activity.articles;
		activity.adapter.notifyDataSetChanged();

		// Both pull directions are completed whichever one started the request, so neither
		// indicator is left running.
		activity.pullListView.onPullDownRefreshComplete();
		activity.pullListView.onPullUpRefreshComplete();
	}

	@Override
	public void onFailure(String error) {
		activity.loadingView.setVisibility(View.GONE);
		if (isRefresh) {
			ToastUtil.showToastOrRes(activity.getApplicationContext(), error, R.string.my_article_refresh_failed);
		} else {
			ToastUtil.showToastOrRes(activity.getApplicationContext(), error, R.string.my_article_loadmore_failed);
		}
		activity.pullListView.onPullDownRefreshComplete();
		activity.pullListView.onPullUpRefreshComplete();
	}
}
