/*
 * Shows one article, fetched through ArticleDetailCallback using the id in the EXTRA_ARTICLE_ID
 * extra, with a loading layout that retries through ArticleDetailRetryListener. The edit button
 * hands the id, title and content to MyArticleEditActivity. When that screen reports
 * is_article_change as ok, changed is set, and leaving by the back key or the left button returns
 * the current time, title and content to the list screen. The fetch runs again on every resume, so
 * the view reloads after editing.
 */
package com.zenvonex.pavo.doctor.ui.article;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;

/**
 * 我的文章详情Activity
 */
public class MyArticleDetailsActivity extends BaseActivity implements View.OnClickListener{
	/**进入详情页面Activity获取文章ID*/
	public final static String EXTRA_ARTICLE_ID = "article_id";
	/**请求文章详情页面Activity code*/
	static final int REQUEST_CODE_DETAIL = 23;
	/**请求编辑页面Activity code*/
	static final int REQUEST_CODE_EDIT = 14;
	/**
	 * Read from the launching intent; an empty value means no fetch is made.
	 */
	String articleId;
	/** 获取intent获取的值 */
	String articleTitle;
	/**
	 * These values are what the editor receives and what returnChangedArticle sends back.
	 */
	String articleContent;
	String articleTime;
	/** textview:标题 */
	TextView titleView;
	/** textview:内容*/
	TextView contentView;
	/** textview：时间 */
	TextView timeView;
	private Button editButton;
	/** intent */
	private Intent intent;
	/** 加载提示页面 */
	LinearLayout loadingView;
	LoadingLayout loadingLayout ;
	String draftTitle;
	String draftContent;
	/**是否修改*/
	private boolean changed = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 展示加载提示页面
		loadingView.setVisibility(View.VISIBLE);
		initTitleBar();
	}
	
	/**
	 * Called from both onCreate and onResume, so the article is requested on first start and again
	 * each time the screen returns.
	 */
	final void initTitleBar() {
		// 获取intent
		intent = getIntent();
		if (null != intent) {
			this.articleId = intent.getStringExtra(EXTRA_ARTICLE_ID);
			if (!StringUtils.isEmpty(this.articleId)) {
				fetchArticle(articleId);
			}
		}
	}

	private void fetchArticle(final String articleId) {
		String url = ApiUrls.ARTICLE_FIND_BY_ID_URL + articleId;
		HttpManager.doStringRequest(true, 0, url, null, null, new ArticleDetailCallback(this));
	}
	

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_article_details;
	}

	@Override
	protected void initViews() {
		loadingView = (LinearLayout) this.findViewById(R.id.my_article_loading);
		loadingLayout = new LoadingLayout(this);
		loadingLayout.attachToView(loadingView);
		loadingLayout.setRetryListener(new ArticleDetailRetryListener(this));
		titleView = (TextView)	this.findViewById(R.id.tv_article_detail_title);
		contentView = (TextView)	this.findViewById(R.id.tv_article_detail_content);
		timeView = (TextView)	this.findViewById(R.id.tv_article_detail_time);
		//设置右侧编辑按钮
		editButton = (Button)	this.findViewById(R.id.btn_right);
	}


	@Override
	protected void initListeners() {
		this.editButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_right:
			Intent intent = new Intent(this, MyArticleEditActivity.class);
			intent.putExtra(MyArticleEditActivity.EXTRA_ARTICLE_ID, this.articleId);
			intent.putExtra(MyArticleEditActivity.EXTRA_ARTICLE_TITLE, this.articleTitle);
			intent.putExtra(MyArticleEditActivity.EXTRA_ARTICLE_CONTENT, this.articleContent);
			this.startActivityForResult(intent, REQUEST_CODE_EDIT);
			break;
		}
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按back键退出
        if (keyCode == KeyEvent.KEYCODE_BACK && changed) {
        	returnChangedArticle();
        }
        return super.onKeyDown(keyCode, event);
    }
	
	@Override
	protected void onLeftClick(View v) {
		if (changed) {
        	returnChangedArticle();
    	}
		super.onLeftClick(v);
	}

	/**
	 * Uses REQUEST_CODE_EDIT_ARTICLE as the result code. The list screen reads only the extras and
	 * falls back to its own values for any missing key.
	 */
	private void returnChangedArticle() {
		Intent intent = new Intent();
    	intent.putExtra(MyArticleActivity.CHANGE_ARTICLE_TIME, this.articleTime);
    	intent.putExtra(MyArticleActivity.CHANGE_ARTICLE_TITLE, this.articleTitle);
    	intent.putExtra(MyArticleActivity.CHANGE_ARTICLE_CONTENT, this.articleContent);
    	MyArticleDetailsActivity.this.setResult(MyArticleActivity.REQUEST_CODE_EDIT_ARTICLE, intent);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		initTitleBar();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_CODE_EDIT:
			if (data == null || data.getExtras() == null) {
				break;
			}
			String flag = data.getExtras().getString("is_article_change");
			if ("ok".equals(flag)) {
				// Stays true once set, so later edits that lack the flag still return the article
				// on exit.
				this.changed = true;
			}
			break;
		}
	}

}
