/*
 * Turns a delete tap at a list position into the article id stored there and hands both to the
 * activity's confirmation dialog; the position must be a valid index into articles.
 */
package com.zenvonex.pavo.doctor.ui.article;

import android.view.View;

import com.zenvonex.pavo.doctor.adapter.ArticleListAdapter;

class ArticleDeleteListener implements ArticleListAdapter.OnArticleClickListener {
	final MyArticleActivity activity;

	ArticleDeleteListener(MyArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View v, final int position) {
		String postId = activity.articles.get(position).getArticleId();
		activity.confirmDelete(postId, position);
	}
}
