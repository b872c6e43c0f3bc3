/*
 * Shows the detail of one money record, either a withdrawal or a consultation income, chosen by
 * the "ordertype" extra. onCreate binds the views through ButterKnife, reads the "ordertype" and
 * "tradeId" extras, sets the title and requests the detail from the matching URL with tradeId
 * appended. The reply is handled by OrderWithdrawDetailCallback or OrderConsultDetailCallback,
 * both of which receive this activity.
 */
package com.zenvonex.pavo.doctor.ui.myorder;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class OrderDeatilActivity extends BaseActivity {

    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.tv_order_name)
    TextView tvOrderName;
    @Bind(R.id.tv_order_status)
    TextView tvOrderStatus;
    @Bind(R.id.tv_order_time)
    TextView tvOrderTime;
    @Bind(R.id.tv_order_num)
    TextView tvOrderNum;
    @Bind(R.id.tv_order_money_mark)
    TextView tvOrderMoneyMark;
    @Bind(R.id.tv_order_money)
    TextView tvOrderMoney;
    @Bind(R.id.tv_order_type_name)
    TextView tvOrderTypeName;
    @Bind(R.id.tv_order_name_info)
    TextView tvOrderNameInfo;
    @Bind(R.id.tv_first_time)
    TextView tvFirstTime;
    @Bind(R.id.tv_first_time_info)
    TextView tvFirstTimeInfo;
    @Bind(R.id.tv_second_time)
    TextView tvSecondTime;
    @Bind(R.id.tv_second_time_info)
    TextView tvSecondTimeInfo;

    String orderType;
    String tradeId;


    String[] statusNames = new String[]{"成功", "失败", "等待处理中"};
    String[] typeNames = new String[]{"图文咨询", "电话咨询", "视频咨询"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate, so the fields are assigned before any branch below
        // uses titleBar.
        ButterKnife.bind(this);

        orderType = this.getIntent().getStringExtra("ordertype");
        tradeId = this.getIntent().getStringExtra("tradeId");
        // Only "PresentRecord" and "Income" are handled; any other type leaves the title unset and
        // sends no request.
        if (orderType.equals("PresentRecord")) {
            initTitleBar();
        } else if (orderType.equals("Income")) {
            showIncome();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    private void initTitleBar() {

        titleBar.setTitle("提现详情");
        loadWithdrawalDetail();
    }

    private void showIncome() {

        titleBar.setTitle("订单详情");
        loadIncomeDetail();
    }

    private void loadWithdrawalDetail() {

        Map<String, String> map = new HashMap<String, String>();
        map.put("tradeId", tradeId);


        // The trade id goes into the URL path, appended directly to the base URL, and no parameter
        // map is passed to the request.
        HttpManager.doStringRequest(true, 0, ApiUrls.WITHDRAWAL_DETAILS_URL + tradeId, null, null, new OrderWithdrawDetailCallback(this));
    }

    private void loadIncomeDetail() {

        Map<String, String> map = new HashMap<String, String>();
        map.put("tradeId", tradeId);


        // Same pattern as the withdrawal request, but with the income URL and the consultation
        // callback.
        HttpManager.doStringRequest(true, 0, ApiUrls.INCOME_DETAILS_URL + tradeId, null, null, new OrderConsultDetailCallback(this));
    }

}
