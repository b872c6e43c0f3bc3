/*
 * Shows the user's articles in a swipeable pull-to-refresh list built on an ArticleList.Result
 * list and ArticleListAdapter. initViews wires the loading layout, list, listeners and adapter,
 * then requests page 1. The listeners in this package reach back through requestArticles,
 * confirmDelete and the shared pageNo, articles and selectedIndex fields. A result from the detail
 * screen patches the selected row in place, and a successful publish from the write screen clears
 * the list and reloads from page 1.
 */
package com.zenvonex.pavo.doctor.ui.article;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.adapter.ArticleListAdapter;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.response.ArticleList;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.utils.DensityUtils;
import com.zenvonex.pavo.doctor.view.DialogHelper;
import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;
import com.zenvonex.pavo.doctor.view.pull.delete.SwipeListView;
import com.zenvonex.pavo.doctor.view.pull.delete.XPullListviewDelete;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的文章管理页面Activity
 */
public class MyArticleActivity extends BaseActivity implements View.OnClickListener {
	/**修改文章标题*/
	public final static String CHANGE_ARTICLE_TITLE = "change_article_title";
	/**修改文章内容*/
	public final static String CHANGE_ARTICLE_CONTENT = "change_article_content";
	/**修改文章时间*/
	public final static String CHANGE_ARTICLE_TIME = "change_article_time";
	
	/**
	 * MyArticleDetailsActivity also uses this value as its result code; onActivityResult here
	 * tells results apart only by requestCode.
	 */
	public static final int REQUEST_CODE_EDIT_ARTICLE = 1;
	/**
	 * Request code for the write screen; its result triggers a full reload when the article was
	 * published.
	 */
	static final int REQUEST_CODE_WRITE_ARTICLE = 13;
	/** 请求页面context */
	protected Context context;
	/** listview：我的文章列表 */
	XPullListviewDelete pullListView;
	/** Adapter 我的文章列表适配器 */
	ArticleListAdapter adapter;
	/** 加载提示页面 */
	LinearLayout loadingView;
	LoadingLayout loadingLayout ;
	/** intent */
	private Intent intent;
	/**
	 * Zero-based page counter; requests send pageNo + 1, so 0 asks for page 1.
	 */
	int pageNo = 0;
	SwipeListView swipeListView = null;
	List<ArticleList.Result> articles = null;
	/**
	 * The row last opened in the detail screen. ArticleItemClickListener sets it, and it is read
	 * when that screen returns.
	 */
	int selectedIndex = 0;
	private AdapterView.OnItemClickListener itemClickListener = new ArticleItemClickListener(this);

	/** 供同包监听器调用的加载入口 */
	static void requestArticles(MyArticleActivity activity, boolean isRefresh) {
		activity.loadArticles(isRefresh);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		setTitleText(R.string.my_article_title);
		initLeftButton();
		setRightImageResource(R.drawable.ic_edit);
		// 请求页面context
		this.context = getApplicationContext();
		// 加载中View
		loadingView = (LinearLayout) this.findViewById(R.id.my_article_loading);
		loadingLayout = new LoadingLayout(this);
		loadingLayout.attachToView(loadingView);
		// A retry re-requests the current page without resetting pageNo.
		loadingLayout.setRetryListener(new LoadingRetryListener(this));
		// 刷新控件
		this.pullListView = (XPullListviewDelete) this
				.findViewById(R.id.lv_my_article);
		// listview
		swipeListView = (SwipeListView) pullListView.getRefreshableView();
		swipeListView.setBackgroundColor(getResources().getColor(
				R.color.gray_bg));
		swipeListView.setDivider(getResources().getDrawable(R.color.gray_bg));
		swipeListView.setDividerHeight(DensityUtils.dp2px(this, 10));
		swipeListView.setFooterDividersEnabled(false);
		swipeListView.setHeaderDividersEnabled(true);

		pullListView.setPullRefreshEnabled(true);
		pullListView.setPullLoadEnabled(true);
		// onItemclick
		swipeListView.setOnItemClickListener(itemClickListener);
		this.pullListView
				.setOnRefreshListener(new ArticleRefreshListener(this));

		articles = new ArrayList<ArticleList.Result>();
		// The adapter below gets the same 93 dp width for the swiped-open area.
		swipeListView.setRightViewWidth(DensityUtils.dp2px(this, 93));

		adapter = new ArticleListAdapter(context,
				DensityUtils.dp2px(this, 93), new ArticleDeleteListener(this),
				articles);
		// 绑定adapter
		swipeListView.setAdapter(adapter);
		loadingView.setVisibility(View.VISIBLE);
		// pageNo is still 0 here, so this first call requests page 1.
		loadArticles(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * position must be a valid index into articles; the adapter is then told to redraw.
	 */
	public void removeArticle(int position) {
		this.articles.remove(position);
		this.adapter.notifyDataSetChanged();
	}

	/**
	 * A refresh resets pageNo to 0 first. The page number goes in the URL query, so pageNo 2
	 * without a refresh requests pageNo=3. isRefresh is passed on to ArticleListCallback.
	 */
	private void loadArticles(final boolean isRefresh) {
		if (isRefresh) {
			pageNo = 0;
		}
		HashMap<String, String> paramsMap2 = new HashMap<String, String>();
		paramsMap2.put("pageNo", Integer.toString(pageNo + 1));
		HttpManager.doStringRequest(
				true,
				0,
				ApiUrls.ARTICLE_LIST_URL + "?pageNo="
						+ Integer.toString(pageNo + 1), null, null,
				new ArticleListCallback(this, isRefresh));
	}

	/**
	 * The article id is appended directly to the delete URL, and position is kept for the
	 * callback.
	 */
	final void deleteArticle(String postId, final int position) {
		HttpManager.doStringRequest(true, 0,
				ApiUrls.ARTICLE_DELETE_URL + postId,
				null, null, new ArticleDeleteCallback(this, position));
	}

	/**
	 * Only shows the confirmation dialog, with no title and no right button text.
	 * ArticleDeleteDialogListener receives the id and position and acts on the choice.
	 */
	final void confirmDelete(String articleId, final int position) {
		final Resources resources = context.getResources();
		final String title = null;
		final String message = resources
				.getString(R.string.my_article_del_confirm);
		final String leftBtnText = resources
				.getString(R.string.operate_confirm);
		final String rightBtnText = null;
		final String leftBtnText2 = resources
				.getString(R.string.operate_cancel);

		DialogHelper.showAlertDialog(this, title, message, leftBtnText,
				rightBtnText, leftBtnText2,
				new ArticleDeleteDialogListener(this, articleId, position), true, null);
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void onRightClick(View v) {
		// Waits for a result so that a published article can trigger a reload.
		Intent intent = new Intent(this, MyArticleWriteActivity.class);
		this.startActivityForResult(intent, REQUEST_CODE_WRITE_ARTICLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_article;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked; each case decides by the returned extras alone.
		switch (requestCode) {
		case REQUEST_CODE_EDIT_ARTICLE:
			// selectedIndex must still point at the row that was opened. A missing key falls back
			// to the row's current value, so a result carrying only a new title keeps its content
			// and time.
			if (data != null && data.getExtras() != null) {
				Bundle extras = data.getExtras();
				String tmpS = extras.getString(CHANGE_ARTICLE_CONTENT, adapter.articles.get(selectedIndex).getArticleContent());
				adapter.articles.get(selectedIndex).setArticleContent(tmpS);
				articles.get(selectedIndex).setArticleContent(tmpS);
				
				tmpS = extras.getString(CHANGE_ARTICLE_TITLE, adapter.articles.get(selectedIndex).getArticleTitle());
				adapter.articles.get(selectedIndex).setArticleTitle(tmpS);
				articles.get(selectedIndex).setArticleTitle(tmpS);
				
				tmpS = extras.getString(CHANGE_ARTICLE_TIME, adapter.articles.get(selectedIndex).getCreateTime());
				adapter.articles.get(selectedIndex).setCreateTime(tmpS);
				articles.get(selectedIndex).setCreateTime(tmpS);
				
				adapter.notifyDataSetChanged();
			}
			break;
		case REQUEST_CODE_WRITE_ARTICLE:
			// Backing out without publishing gives no extras or a flag other than ok, and the list
			// is left as it is.
			if (data == null || data.getExtras() == null)	break;
			String flag = data.getExtras().getString("is_article_publish");
			if (!"ok".equals(flag))	break; //未发表文章，结束返回
			// The list is emptied before a refresh from page 1; a null list is replaced with a new
			// empty one.
			if (this.articles != null) {
				this.articles.clear();
			} else {
				this.articles = new ArrayList<ArticleList.Result>();
			}
			loadArticles(true);
			break;
		}
	}

}
