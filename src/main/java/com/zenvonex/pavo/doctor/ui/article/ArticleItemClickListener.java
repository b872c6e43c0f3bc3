/*
 * Opens the detail screen for the tapped article, passing its id and waiting for a result under
 * REQUEST_CODE_EDIT_ARTICLE.
 */
package com.zenvonex.pavo.doctor.ui.article;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ArticleItemClickListener implements AdapterView.OnItemClickListener {
	final MyArticleActivity activity; 
	
	ArticleItemClickListener(MyArticleActivity activity) {
		this.activity = activity;
	}
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, MyArticleDetailsActivity.class);
		
		intent.putExtra(MyArticleDetailsActivity.EXTRA_ARTICLE_ID,
				activity.adapter.articles.get(position).getArticleId());
		// Stored so that MyArticleActivity.onActivityResult knows which row to patch with the
		// returned edits.
		activity.selectedIndex = position;
		activity.startActivityForResult(intent, MyArticleActivity.REQUEST_CODE_EDIT_ARTICLE);
	}
}
