/*
 * Patient consultation order list with two tabs, pending (mode 0) and completed (mode 1), filled
 * page by page from the server through CosultDataAdapter. The current tab lives in
 * adapter.displayMode. Switching tabs clears the static CosultDataAdapter.orders list. loadOrders
 * sends a GET to the order-list URL with the mode appended and passes the reply to
 * PatientsDataCallback. A ContentObserver is registered in onCreateView and removed in
 * onDestroyView. It reloads the pending tab when the patients-list URI changes, but only after
 * onStart has set started.
 */
package com.zenvonex.pavo.doctor.ui;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.adapter.CosultDataAdapter;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.response.ConsultData;
import com.zenvonex.pavo.doctor.ui.onlineconsult.chatconsult.ChatReceiver;
import com.zenvonex.pavo.doctor.utils.LogUtils;
import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;
import com.zenvonex.pavo.doctor.view.pull.delete.PullListViewNOdelete;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainPatientsFragment extends BaseFragment  implements View.OnClickListener{
	
	private View rootView;

	LoadingLayout loadingLayout;
	private ListView listView;

	@Bind(R.id.lay_all_list)
	LinearLayout layAllList;
	@Bind(R.id.lv_ptients_record)
	PullListViewNOdelete lvPtientsRecord;
	@Bind(R.id.tx_btn_pending_orders)
	TextView txBtnPendingOrders;
	@Bind(R.id.btn_pending_orders)
	FrameLayout btnPendingOrders;
	@Bind(R.id.tx_btn_completed_order)
	TextView txBtnCompletedOrder;
	@Bind(R.id.btn_completed_order)
	FrameLayout btnCompletedOrder;

	/**
	 * Handed to the adapter at construction. While it is null, initViews requests the first page.
	 */
	public List<ConsultData.Results> results;

	CosultDataAdapter adapter;

	/**
	 * Sent to the server as the string it is. pageNo is reset to 1 whenever a tab switch clears
	 * the orders.
	 */
	String pageSize = "20";
	int pageNo = 1;
	/**
	 * True from onStart until onDestroyView. onStop leaves it unchanged.
	 */
	Boolean started = false;
	private ContentChangeObserver contentObserver;

	AdapterView.OnItemClickListener itemClickListener = new PatientsItemClickListener(this);

	public MainPatientsFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		LogUtils.debug(getClass().getName() + ".onCreateView()");
		
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_main_patients, null);

			ButterKnife.bind(this,rootView);
			initViews(rootView);
		}
		// Runs on every call, so a reused rootView gets its fields back after the previous unbind.
		ButterKnife.bind(this,rootView);

		// 患者列表变化时刷新待处理订单
		Uri registerUri = Uri.parse("content://" + ChatReceiver.getInstance().getClass().getName() + "patientslist");
		// The Handler is created on the thread running onCreateView, so onChange runs there and
		// can update views.
		contentObserver = new ContentChangeObserver(new Handler());
		getActivity().getContentResolver().registerContentObserver(registerUri, true, contentObserver);

		return rootView;
	}


	private class ContentChangeObserver extends ContentObserver{
		public ContentChangeObserver(Handler handler) {
			super(handler);
		}

		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			Log.e("onChange: ","1");

			// Changes that arrive before onStart are ignored.
			if(started) {
				Log.e("onChange: ","2");
				showPendingOrders();
			}
		}
	}


	@Override
	protected void initViews(View view) {
		// The loading overlay sits over layAllList and stays hidden until loadOrders shows it. Its
		// retry action goes to PatientsRetryListener.
		loadingLayout = new LoadingLayout(getActivity());
		loadingLayout.attachToLayout(layAllList);
		loadingLayout.setVisibility(View.GONE);
		loadingLayout.setRetryListener(new PatientsRetryListener(this));

		btnPendingOrders.setOnClickListener(this);
		btnCompletedOrder.setOnClickListener(this);

		txBtnPendingOrders.setTextColor(getActivity().getResources().getColor(R.color.money_bg_color));

		lvPtientsRecord.setPullRefreshEnabled(true);
		lvPtientsRecord.setPullLoadEnabled(true);
		// getRefreshableView returns the inner list. The adapter and item clicks are attached to
		// that list, not to the pull wrapper.
		this.listView = ((ListView) this.lvPtientsRecord.getRefreshableView());

		adapter = new CosultDataAdapter(getActivity(), results, 0);
		listView.setAdapter(adapter);
		
		lvPtientsRecord.setOnRefreshListener(new PatientsPullListener(this));
		listView.setOnItemClickListener(itemClickListener);

		// On first creation results is null, so page 1 of the adapter's current mode is requested.
		if (results == null) {
			loadOrders(true, adapter.displayMode, pageSize, 1);
		}
	}
	
	@Override
	protected void setListeners() {
		
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_pending_orders:
				// Ends any pull refresh or pull load still running, so the pull indicator is not
				// left active after the tab switch.
				if(lvPtientsRecord.isPullRefreshing()) lvPtientsRecord.onPullDownRefreshComplete();
				if(lvPtientsRecord.isPullLoading()) lvPtientsRecord.onPullUpRefreshComplete();

				showPendingOrders();
				break;
			case R.id.btn_completed_order:
				if(lvPtientsRecord.isPullRefreshing()) lvPtientsRecord.onPullDownRefreshComplete();
				if(lvPtientsRecord.isPullLoading()) lvPtientsRecord.onPullUpRefreshComplete();

				// Orders are cleared only when moving away from pending. Example: with displayMode
				// 0, the list is emptied and pageNo becomes 1. With displayMode 1 already set, the
				// list is kept and page 1 is fetched again.
				if (adapter.displayMode == 0 && CosultDataAdapter.orders != null) {
					pageNo = 1;
					CosultDataAdapter.orders.clear();
				}

				adapter.displayMode = 1;
				resetTabColors();
				txBtnCompletedOrder.setTextColor(getActivity().getResources().getColor(
						R.color.money_bg_color));
				btnCompletedOrder.setBackgroundColor(getActivity().getResources().getColor(
						R.color.money_bg_color));
				loadOrders(true, 1, pageSize, 1);
				break;

			}
		}

	/**
	 * Mirror of the completed-tab branch, and also the reload that the content observer triggers.
	 */
	final  void  showPendingOrders(){
		if (adapter.displayMode == 1 && CosultDataAdapter.orders != null) {
			pageNo = 1;
			CosultDataAdapter.orders.clear();
		}

		adapter.displayMode = 0;
		resetTabColors();
		txBtnPendingOrders.setTextColor(getActivity().getResources().getColor(
				R.color.money_bg_color));
		btnPendingOrders.setBackgroundColor(getActivity().getResources().getColor(
				R.color.money_bg_color));
		loadOrders(true, 0, pageSize, 1);
	}


	/**
	 * Paints both tabs black on white so the caller can then highlight only the selected one. A
	 * NullPointerException, for example when getActivity() returns null after detach, leaves the
	 * colours unchanged.
	 */
	private void resetTabColors() {
		try {
			txBtnPendingOrders.setTextColor(getActivity().getResources().getColor(R.color.black));
			btnPendingOrders.setBackgroundColor(getActivity().getResources().getColor(
					R.color.white));
			txBtnCompletedOrder.setTextColor(getActivity().getResources().getColor(R.color.black));
			btnCompletedOrder.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
		} catch (NullPointerException e) {

		}
	}

	/**
	 * The type is appended straight to the URL, so type 1 requests
	 * CHARGE_CONSULTATION_ORDER_LIST_URL + "1". The parameter pageNo shadows the field, and the
	 * field is not changed here. isFirstPage is passed on to the callback.
	 */
	public void loadOrders(boolean isFirstPage, int type, String pageSize, int pageNo) {
		loadingLayout.setVisibility(View.VISIBLE);

		Map<String, String> params = new HashMap<>();
		params.put("pageSize", pageSize);
		params.put("pageNo", String.valueOf(pageNo));
		String url = ApiUrls.CHARGE_CONSULTATION_ORDER_LIST_URL + type;
		// 0: GET
		HttpManager.doStringRequest(true, 0, url, params, null,
				new PatientsDataCallback(this, isFirstPage));
	}


	/**
	 * Reloads page 1 of whichever tab is current.
	 */
	public void refreshOrders() {
		loadOrders(true, this.adapter.displayMode, this.pageSize, 1);
	}

	@Override
	public void onResume() {
		LogUtils.debug(getClass().getName() + ".onResume().");
		super.onResume();
	}



	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onStart() {
		super.onStart();
		started = true;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cleared first so the observer cannot start a reload while the view is being torn down.
		// The observer is unregistered and nulled, and the next onCreateView registers a new one.
		started = false;
		if (contentObserver != null) {
			getActivity().getContentResolver().unregisterContentObserver(contentObserver);
			contentObserver = null;
		}
		ButterKnife.unbind(this);
	}
}
