/*
 * Shows withdrawal records in a list that supports pull-down refresh and pull-up loading. onCreate
 * wires the list, WithdrawAdapter, and the refresh and item-click listeners. While withdrawRecords
 * is still null it loads page 1 with a page size of 10. loadRecords sends the paging values as
 * form data and passes the reply, with the clean flag, to WithdrawalsRecordCallback.
 */
package com.zenvonex.pavo.doctor.ui.income;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.adapter.WithdrawAdapter;
import com.zenvonex.pavo.doctor.entity.DoctorInfo;
import com.zenvonex.pavo.doctor.core.GlobalVar;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.response.WithDrawallist;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.view.pull.delete.XPullListviewDelete;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提款记录页面
 */
public class WithdrawalsRecordActivity extends BaseActivity {

    RelativeLayout emptyView;

    WithdrawAdapter adapter;

    XPullListviewDelete pullListView;

    /**
     * Still null when the adapter is created at onCreate, so the adapter starts without records;
     * this class never fills it.
     */
    public List<WithDrawallist.Results> withdrawRecords;

    private ListView listView;
    /**
     * Paging defaults; loadRecords takes page size and number as arguments rather than reading
     * these fields.
     */
    int pageSize = 10;
    // 个人信息
    DoctorInfo userInfo;
    int pageNo = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_present_record;
    }

    @Override
    protected void initViews() {
        userInfo = GlobalVar.getInstance().getUserInfo();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        emptyView = (RelativeLayout) findViewById(R.id.lay_no_data);
        pullListView = (XPullListviewDelete) findViewById(R.id.lv_present_record);
        pullListView.setPullLoadEnabled(true);
        pullListView.setPullRefreshEnabled(true);// 下拉刷新
        listView = (ListView) pullListView.getRefreshableView();
        // The adapter is given the field's current value, which is null on a fresh start.
        adapter = new WithdrawAdapter(this, withdrawRecords);
        listView.setAdapter(adapter);
        pullListView.setOnRefreshListener(new WithdrawalsRecordRefreshListener(this));
        listView.setOnItemClickListener(new WithdrawalsRecordItemClickListener(this));

        // Only a null list triggers this first load, and it passes clean = true to the callback.
        if (withdrawRecords == null) {
            loadRecords(true, pageSize, pageNo);
        }

    }

    /**
     * 初始化列表数据
     */
    final void loadRecords(Boolean clean, int pagesize, int pageno) {
        String url = ApiUrls.WITHDRAWAL_LIST_URL;
        // Paging values are sent as strings: pagesize 10 and pageno 2 give pageSize "10" and
        // pageNo "2".
        Map<String, String> formData = new HashMap<String, String>();
        formData.put("pageSize", String.valueOf(pagesize));
        formData.put("pageNo", String.valueOf(pageno));
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("pavoid", userInfo.getDoctorId());// 医生id
        HttpManager.doStringRequest(true, 0, url, formData, null,
                new WithdrawalsRecordCallback(this, clean));

    }
}
