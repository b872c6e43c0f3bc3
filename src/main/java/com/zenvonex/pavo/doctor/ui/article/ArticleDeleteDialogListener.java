/*
 * Reacts to the delete confirmation dialog: only the positive button closes any swiped-open row
 * and starts the delete for the stored article id and position, and the dialog is dismissed
 * whichever button is pressed.
 */
package com.zenvonex.pavo.doctor.ui.article;

import android.content.DialogInterface;

import com.zenvonex.pavo.doctor.view.DialogHelper;

/**
 * 删除文章对话框的事件监听器
 * 
 */
class ArticleDeleteDialogListener implements DialogHelper.ButtonClickCallback {
	final MyArticleActivity activity;
	final String articleId;
	final int position;

	ArticleDeleteDialogListener(MyArticleActivity activity, String articleId, int position) {
		this.activity = activity;
		this.articleId = articleId;
		this.position = position;
	}

	@Override
	public void onButtonClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:// 删除
			activity.swipeListView.closeOpenedItems();
			activity.deleteArticle(articleId, position);
			break;
		default:
			break;
		}
		dialog.dismiss();
	}
}
