/*
 * One page of the consultation list. The tab index from its arguments picks between the
 * participated-in list and the full list, and pages are fetched with a shared query time and a
 * page counter. The all tab loads as soon as its view is built, while other tabs reload each time
 * they become visible. consults is the list the adapter shows, so any change to it needs
 * notifyDataSetChanged. Row actions, confirmations and server replies go to separate listener and
 * callback classes built with this fragment.
 */
package com.zenvonex.pavo.doctor.ui.freeconsult;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.entity.ConsultListData;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.ui.BaseFragment;
import com.zenvonex.pavo.doctor.utils.DensityUtils;
import com.zenvonex.pavo.doctor.utils.LogUtils;
import com.zenvonex.pavo.doctor.view.DialogHelper;
import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;
import com.zenvonex.pavo.doctor.view.pull.delete.SwipeListView;
import com.zenvonex.pavo.doctor.view.pull.delete.XPullListviewDelete;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConsultListFragment extends BaseFragment {

	public final String argKey = null;

	SwipeListView listView = null;

	List<ConsultListData> consults = null;

	/**
	 * Starts true, so onResume reloads the participated-in tab only after this has been set to
	 * false.
	 */
	Boolean loaded = true;

	// 当前页（从 0 开始）
	int pageNo = 0;

	private View rootView;

	Context appContext;

	ConsultDeleteAdapter adapter;

	// 加载中布局容器
	LinearLayout loadingContainer;

	// 可下拉刷新的列表
	XPullListviewDelete pullListView;

	// Loading view
	LoadingLayout loadingLayout;

	// 空数据图片显示
	private ImageView emptyImage;

	/**
	 * Holds the page index from the arguments: 0 for all, 1 for participated in.
	 */
	private int tabType = 2;

	private String requestUrl;

	/**
	 * Because this is static, a time chosen through setQueryTime applies to both tab fragments and
	 * lasts for the process.
	 */
	private static String queryTime = "1";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			tabType = getArguments().getInt(argKey);
			if (tabType == 1) {
				// 我参与的
				requestUrl = ApiUrls.FREE_CONSULTATION_MY_LIST_URL;
			} else {
				// 全部
				requestUrl = ApiUrls.FREE_CONSULTATION_ALL_LIST_URL;
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LogUtils.debug(getClass().getName() + "index=" + tabType);
		appContext = this.getActivity().getApplicationContext();
		// The root view is inflated once and kept when the view is recreated, while the child
		// lookups below run again each time.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_consult_list, null);

		}

		loadingContainer = (LinearLayout) rootView.findViewById(R.id.ll_loading);
		emptyImage = (ImageView) rootView.findViewById(R.id.iv_none);
		pullListView = (XPullListviewDelete) rootView.findViewById(R.id.regis_list);
		listView = (SwipeListView) pullListView.getRefreshableView();
		listView.setBackgroundColor(this.getResources().getColor(R.color.gray_bg));
		listView.setDivider(getResources().getDrawable(R.color.gray_bg));
		// Rows are separated by 10dp gray dividers. The same 75dp sets both the list's right view
		// width and the adapter's right-part width, so the two stay equal.
		listView.setDividerHeight(DensityUtils.dip2px(getActivity(), 10.0F));
		listView.setFooterDividersEnabled(false);
		listView.setHeaderDividersEnabled(true);
		pullListView.setPullRefreshEnabled(true);
		pullListView.setPullLoadEnabled(true);

		// 下拉刷新和上拉加载更多
		pullListView.setOnRefreshListener(new RefreshListener(this));

		// A fresh list replaces any earlier one, and the adapter below is built on this same
		// instance, so later adds and removes appear after notifyDataSetChanged.
		consults = new ArrayList<ConsultListData>();

		listView.setRightViewWidth(DensityUtils.dip2px(appContext, 75.0F));

		adapter = new ConsultDeleteAdapter(appContext, DensityUtils.dip2px(appContext, 75.0F), new ItemActionListener(this), consults);
		listView.setAdapter(adapter);
		
		// itemClick
		listView.setOnItemClickListener(itemClickListener);
		
		// 用于加载数据显示信息
		loadingLayout = new LoadingLayout(this.getActivity()
				.getApplicationContext());
		loadingLayout.attachToView(loadingContainer);

		// Only the all tab loads here; the other tabs wait for setUserVisibleHint.
		if (tabType == 0) {
			// 点击重新加载数据
			loadingLayout.setRetryListener(new RetryLoadListener(this));

			// 读取数据
			loadList(false);
		}

		return rootView;
	}

	/**
	 * List item click callback
	 */
	private final AdapterView.OnItemClickListener itemClickListener = new FragmentItemClickListener(this);
   
	/**
	 * Confirm to delete
	 * 
	 * @param consultId
	 * @param position
	 */
	final void showDeleteConfirm(final String consultId, final int position) {
		// Shows a confirm/cancel dialog, and ConfirmDeleteListener receives the consultation id
		// and list position.
		Resources resource = appContext.getResources();
		String message = resource.getString(R.string.consult_del_confirm);
		DialogHelper.showAlertDialog(
				getActivity(),
				null,
				message,
				resource.getString(R.string.operate_confirm),
				null,
				resource.getString(R.string.operate_cancel),
				new ConfirmDeleteListener(this, consultId, position),
				true, null);
	}

	public void setQueryTime(String time) {
		queryTime = time;
		// Resets to the first page before loading, so the new time range starts from page 1.
		pageNo = 0;
		loadingContainer.setVisibility(View.VISIBLE);
		loadList(false);
	}

	/**
	 * 加载数据
	 * 
	 * @param isRefresh
	 *            true：下拉刷新 false：第一次进入界面或上拉加载更多
	 */
	void loadList(boolean isRefresh) {

		// A missing loading layout is built and attached here, so showLoading below has a target.
		if (loadingLayout == null) {
			loadingLayout = new LoadingLayout(this.getActivity()
					.getApplicationContext());
			loadingLayout.attachToView(loadingContainer);
		}

		// 展示数据加载框
		loadingLayout.showLoading();

		// 添加访问参数
		Map<String, String> map = new HashMap<String, String>();
        map.put("queryTime", queryTime);
		// The request's pageNo is 1-based: page index 0 requests page 1.
		map.put("pageNo", Integer.toString(pageNo + 1));

		// The reply goes to FreeConsultListCallback, which is built with this fragment and the
		// isRefresh flag.
		HttpManager.doStringRequest(true, 0,
				requestUrl, map, null,
				new FreeConsultListCallback(this, isRefresh));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// 非全部的话需要刷数据
		if (this.getUserVisibleHint() && tabType != 0 && loadingLayout != null) {
			// The loadingLayout check skips calls made before onCreateView, when consults and the
			// loading container are still null. Each time a non-all tab becomes visible, it gets a
			// retry listener, clears its rows and reloads from page 1.
			loadingLayout.setRetryListener(new ConsultListRetryListener(this));

			pageNo = 0;
			consults.clear();
			loadingContainer.setVisibility(View.VISIBLE);
			// 读取数据
			loadList(false);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// 非全部的话需要刷数据
		if (!loaded && tabType == 1) {

			// Restarts at page 1, but unlike the visibility path it does not clear existing rows.
			pageNo = 0;
			loadingContainer.setVisibility(View.VISIBLE);
			// 读取数据
			loadList(false);
		}
	}

	@Override
	public void onDestroyView() {

		super.onDestroyView();
	}
	
	/**
	 * Open consult detail
	 * 
	 * @param consultId
	 */
	public void openDetail(String consultId) {
	    Intent intent = new Intent(appContext, ConsultDetailActivity.class);
	    intent.putExtra("consultationId", consultId);
	    startActivity(intent);
	}

	/**
	 * Remove deleted item
	 * 
	 * @param pos
	 */
	public void removeItem(int pos) {
		// List.remove(int) throws for an index outside consults. Notifying right after keeps the
		// list view's row count in step with the data.
		consults.remove(pos);
        adapter.notifyDataSetChanged();
	}

	/**
	 * Send request to delete consult
	 * 
	 * @param consultId
	 * @param position
	 */
	public void deleteConsult(final String consultId, final int position) {

		// Access parameters
		Map<String, String> map = new HashMap<String, String>();
		map.put("consultationId", consultId);

		// ConsultDeleteCallback is given the row position along with this fragment.
		HttpManager.doStringRequest(true, 0,
           ApiUrls.FREE_CONSULTATION_DELETE_URL, map, null,
           new ConsultDeleteCallback(this, position));
	}
	
}
