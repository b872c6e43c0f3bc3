/*
 * Edits an existing article. The title and content fields are prefilled from the intent extras,
 * and the save button checks that both trimmed texts are non-empty. A valid edit is posted with
 * the article id to ARTICLE_UPDATE_URL, and ArticleEditCallback handles the reply.
 */
package com.zenvonex.pavo.doctor.ui.article;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 文章编辑Activity
 */
public class MyArticleEditActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * These are the extra keys this screen reads; MyArticleDetailsActivity fills all three.
	 */
	public final static String EXTRA_ARTICLE_ID = "article_id";
	public final static String EXTRA_ARTICLE_TITLE = "article_title";
	public final static String EXTRA_ARTICLE_CONTENT = "article_content";
	/** intent */
	Intent intent;
	
	String articleId;
	/** EditText:标题 */
	private EditText titleEdit;
	/** EditText：内容 */
	private EditText contentEdit;
	/** button：右上侧发布按钮 */
	private Button saveButton;
	
	

	@Override
	protected void initViews() {
		//设置标题
		this.titleEdit = (EditText)	this.findViewById(R.id.et_my_article_publis_title);
		//设置内容
		this.contentEdit = (EditText)	this.findViewById(R.id.et_my_article_publis_content);
		//赋值发布
		this.saveButton = (Button)	this.findViewById(R.id.btn_right);
	}


	@Override
	protected void initListeners() {
		this.saveButton.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate because the edit fields are only assigned in initViews.
		initTitleBar();
	}

	private void initTitleBar() {
		// 获取intent
		intent = getIntent();
		
		// Without extras, the fields stay empty and articleId stays null.
		if (null != intent && null != intent.getExtras()) {
			this.articleId = intent.getExtras().getString(EXTRA_ARTICLE_ID);
			this.titleEdit.setText(intent.getExtras().getString(EXTRA_ARTICLE_TITLE));
			this.contentEdit.setText(intent.getExtras().getString(EXTRA_ARTICLE_CONTENT));
			// Focus goes to the content field, so typing continues in the body.
			this.contentEdit.requestFocus();
		}
	}
	

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_article_edit;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_right:
			// The trimmed text is both checked and sent, so "  Hi  " is saved as "Hi" and a title
			// of only spaces counts as empty.
			String titleText = titleEdit.getText().toString().trim();
			String contentText = contentEdit.getText().toString().trim();
			
			// The title is checked before the content, so at most one toast shows per click and
			// nothing is sent.
			if (StringUtils.isEmpty(titleText)) {
				ToastUtil.showToast(getApplicationContext(),
						getResources().getString(R.string.my_article_title_connot_empty));
				break;
			} 
			
			if (StringUtils.isEmpty(contentText)) {
				ToastUtil.showToast(
						getApplicationContext(),
						getResources().getString(R.string.my_article_content_connot_empty));
				break;
			}
			
			//发布
			submitUpdate(titleText, contentText);
			break;
		default:
			break;

		}
	}
	
	private void submitUpdate(final String title, final String content) {
		Map<String, String> params = new HashMap<String, String>();

		
		// articleId is whatever the extras held, which can be null when none were passed.
		params.put("articleId", this.articleId);
		params.put("articleTitle", title);
		params.put("articleContent", content);
		HttpManager.doJsonObjectRequest(
				false,
				ApiUrls.ARTICLE_UPDATE_URL,
				params, new ArticleEditCallback(this));
	}
}
