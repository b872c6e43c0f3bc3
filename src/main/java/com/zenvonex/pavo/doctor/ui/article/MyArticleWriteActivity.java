/*
 * Composes a new article. A TitleLengthWatcher holds the title to 50 characters. The publish
 * button checks that the trimmed title and content are non-empty before posting both to
 * ARTICLE_ADD_URL, and ArticleWriteCallback handles the reply.
 */
package com.zenvonex.pavo.doctor.ui.article;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
 * 文章写作Activity
 */
public class MyArticleWriteActivity extends BaseActivity implements
		View.OnClickListener {
	/** 界面元素标题 */
	private EditText titleEdit;
	/** 界面元素内容 */
	private EditText contentEdit;

	/**
	 * Overwritten on each publish click with the trimmed field text.
	 */
	private String titleText;
	private String contentText;

	/** 界面元素发表 */
	private Button publishButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_article_write;
	}

	@Override
	protected void initViews() {
		this.titleEdit = (EditText) this
				.findViewById(R.id.et_my_article_publis_title);
		this.contentEdit = (EditText) this
				.findViewById(R.id.et_my_article_publis_content);
		this.publishButton = (Button) this.findViewById(R.id.btn_right);
		// The watcher receives titleEdit itself, which the identity check in afterTextChanged
		// requires.
		this.titleEdit.addTextChangedListener(new TitleLengthWatcher(titleEdit));

	}

	@Override
	protected void initListeners() {
		this.publishButton.setOnClickListener(this);

	}

	/**
	 * 监听发表按钮单击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_right:
			// The trimmed text is what gets checked and sent, so whitespace alone counts as empty.
			titleText = titleEdit.getText().toString().trim();
			contentText = contentEdit.getText().toString().trim();

			// The title is validated first; the first failing check shows one toast and nothing is
			// sent.
			if (StringUtils.isEmpty(titleText)) {
				ToastUtil.showToast(
						getApplicationContext(),
						getResources().getString(
								R.string.my_article_title_connot_empty));
				break;
			}

			if (StringUtils.isEmpty(contentText)) {
				ToastUtil.showToast(
						getApplicationContext(),
						getResources().getString(
								R.string.my_article_content_connot_empty));
				break;
			}
			submitArticle(titleText, contentText);
			break;
		}
	}

	/**
	 * 发布文章数据
	 */
	private void submitArticle(final String title, final String content) {
		Map<String, String> params = new HashMap<String, String>();

		params.put("articleTitle", title);
		params.put("articleContent", content);
		HttpManager.doJsonObjectRequest(
				false,
				ApiUrls.ARTICLE_ADD_URL,
				params, new ArticleWriteCallback(this));
	}

	/**
	 * 文章标题字符数控制
	 */
	public class TitleLengthWatcher implements TextWatcher {

		/**
		 * The field this watcher was attached to; only titleEdit triggers the limit.
		 */
		private EditText editText = null;

		public TitleLengthWatcher(EditText editText) {
			this.editText = editText;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		@SuppressLint("NewApi")
		public void afterTextChanged(Editable s) {
			if (editText == titleEdit) {
				// Typing or pasting past 50 characters, say 60, shows a toast and keeps only the
				// first 50.
				if (titleEdit.getText().toString().length() > 50) {
					ToastUtil
							.showToast(
									getApplicationContext(),
									getResources()
											.getString(
													R.string.my_article_write_title_limit));
					String newStr = titleEdit.getText().toString()
							.substring(0, 50);
					// setText fires afterTextChanged again, but the text is then 50 characters
					// long, so the check stops there.
					titleEdit.setText(newStr);
					Editable editable2 = titleEdit.getText();
					int newLen = editable2.length();
					// Moves the caret after the last kept character so typing resumes at the end.
					titleEdit.setSelection(newLen);
				}
				return;
			}
		}

	}
}
