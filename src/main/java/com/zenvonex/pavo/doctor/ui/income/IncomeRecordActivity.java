/*
 * Shows the doctor's income records as a paged list. onCreate sets up the pull list with refresh
 * and load-more both enabled, and attaches the refresh and item-click listeners. It requests the
 * first page when incomes is still null. loadIncomeList sends pageSize and pageNo to the
 * income-list endpoint, and IncomeRecordLoadCallback receives the reply along with the isRefresh
 * flag.
 */
package com.zenvonex.pavo.doctor.ui.income;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.adapter.IncomeListAdapter;
import com.zenvonex.pavo.doctor.core.GlobalVar;
import com.zenvonex.pavo.doctor.entity.DoctorInfo;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.response.Incomellist;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.view.pull.delete.XPullListviewDelete;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IncomeRecordActivity extends BaseActivity {
    XPullListviewDelete pullListView;
    private ListView listView;
    public List<Incomellist.Results> incomes;//收入信息列表
    IncomeListAdapter adapter;
    /**
     * The defaults are 10 records per page, with page numbers starting at 1; loadIncomeList takes
     * both values as arguments instead of reading these fields.
     */
    int pageSize = 10;
    int pageNo = 1;
    RelativeLayout noDataLayout;
    DoctorInfo userInfo;


    @Override
    protected int getLayoutId() {

        return R.layout.activity_income;
    }

    @Override
    protected void initViews() {

        // loadIncomeList reads the doctor id from this, so it must be set before any load runs.
        userInfo = GlobalVar.getInstance().getUserInfo();

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        noDataLayout = (RelativeLayout) findViewById(R.id.lay_no_data);
        pullListView = (XPullListviewDelete) findViewById(R.id.lv_present_record);
        pullListView.setPullRefreshEnabled(true);
        pullListView.setPullLoadEnabled(true);
        listView = (ListView) pullListView.getRefreshableView();
        adapter = new IncomeListAdapter(this, incomes);
        listView.setAdapter(adapter);
        pullListView.setOnRefreshListener(new IncomeRecordRefreshListener(this));
        listView.setOnItemClickListener(new IncomeRecordItemClickListener(this));

        // Only the first page is requested, with size 10 and page 1 as a refresh, and only when no
        // list is held yet.
        if (incomes == null) loadIncomeList(true, pageSize,pageNo);
    }



    final void loadIncomeList(Boolean isRefresh, int pageSize, int pageNo) {


        Map<String, String> param = new HashMap<String, String>();
        param.put("pageSize", String.valueOf(pageSize));
        param.put("pageNo", String.valueOf(pageNo));

        Map<String, String> map_header = new HashMap<String, String>();
        map_header.put("pavoid", userInfo.getDoctorId());

        // isRefresh is handed on to the callback together with this activity.
        HttpManager.doStringRequest(true, 0, ApiUrls.INCOME_LIST_URL, param, null,
                        new IncomeRecordLoadCallback(this, isRefresh));
    }
}
