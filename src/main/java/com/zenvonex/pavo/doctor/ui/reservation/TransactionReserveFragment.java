/*
 * Lists registration records in a pull-to-refresh list, with the index argument choosing which
 * records are fetched. Index 0 loads as soon as its view is created, and other indices wait until
 * setUserVisibleHint reports them visible. loadReserveList sends status 2 for index 0 or 4
 * otherwise, page number stateCode + 1 and timeEnum 0, and ReserveDataCallback handles the reply.
 * The inflated view is kept in rootView, but items, adapter and list setup are rebuilt on every
 * onCreateView.
 */
package com.zenvonex.pavo.doctor.ui.reservation;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.entity.TagInfo;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.ui.BaseFragment;
import com.zenvonex.pavo.doctor.utils.LogUtils;
import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;
import com.zenvonex.pavo.doctor.view.pull.XPullListview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 挂号列表
 *
 */
public class TransactionReserveFragment extends BaseFragment {

    public static final String ARG_INDEX = null;
    private View rootView;

    private ListView listView = null;

    List<TagInfo>        items        = null;
    TransactionReserveAdapter adapter;

    LoadingLayout loadingLayout;

    LinearLayout loadingContainer;

    ImageView emptyImage;
    XPullListview pullListView;

    /**
     * Gates the visibility-driven load in setUserVisibleHint. It starts true, and this class never
     * changes it.
     */
    Boolean canLoad = true;
    boolean loading;

    Context      context;

    /**
     * Stays 2 when no arguments are given. Any non-zero index takes the deferred,
     * visibility-driven path and status 4.
     */
    private int index = 2;

    /**
     * Static bridge that lets package helpers trigger the private loadReserveList. refresh is
     * passed through to ReserveDataCallback.
     */
    static void requestReserveList(TransactionReserveFragment fragment, boolean refresh) {
        fragment.loadReserveList(refresh);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            index = getArguments().getInt(ARG_INDEX);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.debug(getClass().getName() + "index=" + index);
        context = getActivity().getApplicationContext();

        // rootView outlives onDestroyView, so a recreated view reuses it, while the lookups and
        // list setup below still run each time.
        if (rootView == null){
            rootView = inflater.inflate(R.layout.fragment_transaction_reserve, null);
        }

        loadingContainer = (LinearLayout) rootView.findViewById(R.id.ll_loading);
        emptyImage = (ImageView) rootView.findViewById(R.id.iv_none);

        pullListView = (XPullListview) rootView.findViewById(R.id.regis_list);
        listView = (ListView) pullListView.getRefreshableView();
        pullListView.setPullRefreshEnabled(true);
        pullListView.setPullLoadEnabled(true);
        pullListView.setOnRefreshListener(new ReserveRefreshListener(this));

        // A new list on each onCreateView. The adapter is given this same reference, so loads must
        // change items in place.
        items = new ArrayList<TagInfo>();
        listView.setOnItemClickListener(itemClickListener);
        adapter = new TransactionReserveAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);

        // Index 0 attaches its loading layout with ReserveLoadingListener and loads at once. Other
        // indices load here only if already visible, by replaying setUserVisibleHint(true),
        // because a hint that arrived before emptyImage existed was skipped.
        if (index == 0) {
            loadingLayout = new LoadingLayout(getActivity().getApplicationContext());
            loadingLayout.attachToView(loadingContainer);
            loadingLayout.setRetryListener(new ReserveLoadingListener(this));
            emptyImage.setVisibility(View.GONE);
            loadReserveList(false);
        } else if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }

        return rootView;
    }

    private void loadReserveList(boolean refresh) {

        Map<String, String> params = new HashMap<String, String>();
        // For index 0 on the first page this sends status=2, pageNo=1, timeEnum=0.
        if (index == 0) {
            params.put("status", Integer.toString(2));
        } else {
            params.put("status", Integer.toString(4));
        }
        // stateCode is inherited. pageNo counts from 1, so stateCode 0 requests page 1.
        params.put("pageNo", Integer.toString(stateCode + 1));
        params.put("timeEnum", Integer.toString(0));
        // Only a first-page load empties the list, so later pages keep the rows already present.
        if (stateCode == 0 && !items.isEmpty()) {
            items.clear();
        }

        String  url = ApiUrls.RESERVATION_VISIT_RECORD_LIST_URL;
        HttpManager.doStringRequest(true, 0, url, params, null ,new ReserveDataCallback(this, refresh));
    }

    /**
     * Field initializers run during construction, so this listener exists before onCreateView
     * hands it to the list.
     */
    private final AdapterView.OnItemClickListener itemClickListener = new TransactionReserveItemClickListener(this);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only for non-zero indices, while canLoad is true and after onCreateView has found
        // emptyImage.
        if (isVisibleToUser && index != 0 && canLoad && emptyImage != null) {
            // The loading layout is created at most once per fragment instance, but the retry
            // listener is replaced on each visible load.
            if (loadingLayout == null) {
                loadingLayout = new LoadingLayout(getActivity().getApplicationContext());
                loadingLayout.attachToView(loadingContainer);
            }
            loadingLayout.setRetryListener(new ReserveRetryListener(this));
            emptyImage.setVisibility(View.GONE);
            // Each qualifying visibility change starts a new load with refresh set to false.
            loadReserveList(false);
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
