/*
 * Fragment that shows a pull-to-refresh list of extra-resource items, filtered by a status
 * argument. It owns the items list, the adapter and the views that ListLoadCallback updates,
 * together with pageIndex. requestPage sends a paged request, and the callback fills items. The
 * first onCreateView starts the initial load, later onStart calls refresh page one, pulling down
 * refreshes, pulling up loads the next page, and a loading-layout retry repeats a non-refresh
 * request. Item clicks open the detail activity through ItemClickListener.
 */
package com.zenvonex.pavo.doctor.ui.extraResource;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.adapter.ReserveAdapter;
import com.zenvonex.pavo.doctor.entity.ExtraResourceItem;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.ui.BaseFragment;
import com.zenvonex.pavo.doctor.utils.LogUtils;
import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;
import com.zenvonex.pavo.doctor.view.pull.XPullListview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ExtraResourceFragment extends BaseFragment {
	
	public static final String STATUS_KEY = "status";
	private static final int MSG_SHOW_ERROR = 1;
	
	/**
	 * Messages are routed back to dispatchMessage, and pending ones are dropped in onDestroyView.
	 */
	protected Handler handler = new FragmentHandler(this);

	private View rootView;
	
	Context context;
	
	LinearLayout loadingView;
	LoadingLayout loadingLayout;
	
	XPullListview pullListView;
	ListView listView;
	ArrayList<ExtraResourceItem> items = new ArrayList<ExtraResourceItem>();
	ReserveAdapter adapter;
	ImageView noContentView;
	
	/**
	 * Sent as the status parameter; it stays "0" unless the arguments carry STATUS_KEY.
	 */
	private String status = "0";
	
	
	/**
	 * The first onStart skips its reload because onCreateView has already requested the first
	 * page.
	 */
	private boolean firstStart = true;
	private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LogUtils.debug(getClass().getName()+".onCreateView() :: status="+status);
		// context must be set before initViews, which passes it to LoadingLayout.
		context = getActivity().getApplicationContext();
		// rootView is kept across view recreation, so views and listeners are set up once, while a
		// new adapter over the same items list is still built each time.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_extra_resource, null);
			initViews(rootView);
			initListeners();
		}
		if (getArguments() != null) {
			status = getArguments().getString(STATUS_KEY);
		}
		adapter = new ReserveAdapter(context, items);
		listView.setAdapter(adapter);
		// Resetting pageIndex before requestPage(false) makes ListLoadCallback treat the answer as
		// the initial page-one load.
		pageIndex = 0;
		loadingView.setVisibility(View.VISIBLE);
		requestPage(false);
		return rootView;
	}
	
	@Override
	protected void initViews(View view) {
		loadingView = (LinearLayout) view.findViewById(R.id.extra_resource_loading);
		loadingLayout = new LoadingLayout(context);
		loadingLayout.attachToView(loadingView);
		loadingLayout.setRetryListener(new FragmentRetryListener(this));
		
		pullListView = (XPullListview) view.findViewById(R.id.extra_resource_list);
		listView = pullListView.getRefreshableView();
		pullListView.setPullRefreshEnabled(true);
		pullListView.setPullLoadEnabled(true);
		pullListView.setOnRefreshListener(new PullRefreshListener(this));
		noContentView = (ImageView) view.findViewById(R.id.extra_resource_no_content);
	}

	@Override
	protected void initListeners() {
		listView.setOnItemClickListener(itemClickListener);
	}

	@Override
	public void onStart() {
		super.onStart();
		if (!firstStart) {
			requestPage(true);
		}
		else {
			firstStart = false;
		}
	}
	
	/**
	 * Only MSG_SHOW_ERROR is acted on; any other code is ignored.
	 */
	void dispatchMessage(Message msg) {
		switch (msg.what) {
		case MSG_SHOW_ERROR:
			loadingLayout.showFailed();
			break;
		}
	}
	
	/**
	 * pageNo is one-based because pageIndex counts the pages already loaded, so with pageIndex 2
	 * the request asks for pageNo 3. A refresh first resets pageIndex to 0, which asks for pageNo
	 * 1.
	 */
	void requestPage(boolean refresh) { // refresh : 是否是下拉刷新操作、否代表上拉加载操作
		if (refresh) {
			pageIndex = 0;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("status", status);
		params.put("pageNo", ""+(pageIndex+1));
		params.put("timeEnum", "0");
		HttpManager.doStringRequest(true, 0, ApiUrls.EXTRA_RESOURCE_LIST_URL, params, null, new ListLoadCallback(this, refresh));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Removing all callbacks and messages stops a queued MSG_SHOW_ERROR from touching views
		// after they are torn down.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
	}
}
