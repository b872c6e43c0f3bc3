/*
 * Fills OrderDeatilActivity's detail views from a withdrawal record parsed with GsonUtils. It
 * reuses the consult layout with withdrawal labels: the bank name goes in the type row, and the
 * two time rows show the apply time and the estimated arrival time. The status both indexes
 * statusNames and, for 0, 1 or 2, chooses the status color. A response that is not successful
 * shows the server's message, and a transport failure shows the error text.
 */
package com.zenvonex.pavo.doctor.ui.myorder;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.response.ExtendedResponse;
import com.zenvonex.pavo.doctor.utils.GsonUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;

//http获取提现记录信息
 class OrderWithdrawDetailCallback implements HttpManager.HttpCallback {

	final OrderDeatilActivity activity;

    OrderWithdrawDetailCallback(OrderDeatilActivity activity) {
        this.activity  =activity;
    }

    @Override
    public void onSuccess(String result) {
        try {
            ExtendedResponse response = GsonUtils.fromJson2(
                    result, ExtendedResponse.class);
            if (response != null && response.isSuccess()) {
                int status = response.getMetrics().getStatus().intValue();
                activity.tvOrderName.setText("提现");
                activity.tvOrderStatus.setText(activity.statusNames[status]);
                activity.tvOrderTime.setText(response.getMetrics().getOrderTime());
                activity.tvOrderMoney.setText(""
                        + response.getMetrics().getAmount());
                // getOrderNo().toString() needs a non-null order number. A null one raises the
                // NullPointerException caught below.
                activity.tvOrderNum.setText("订单号："
                        + response.getMetrics().getOrderNo().toString());
                activity.tvOrderTypeName.setText("提现银行:");
                activity.tvOrderNameInfo.setText(""
                        + response.getMetrics().getBankName());
                activity.tvFirstTime.setText("申请时间:");
                activity.tvFirstTimeInfo.setText(response
                        .getMetrics().getApplyTime());
                activity.tvSecondTime.setText("到帐时间:");
                activity.tvSecondTimeInfo.setText(response
                        .getMetrics().getArrivalTime() + "(预计)");
                activity.tvOrderMoney.setTextColor(activity.getResources()
                        .getColor(R.color.money_with_suc));
                activity.tvOrderMoneyMark.setTextColor(activity.getResources()
                        .getColor(R.color.money_with_suc));
                // Only statuses 0, 1 and 2 recolor the status text; any other status keeps the
                // text's current color.
                switch (status) {
                    case 2:
                        activity.tvOrderStatus.setTextColor(activity
                                .getResources()
                                .getColor(R.color.color_canale));
                        break;
                    case 0:
                        activity.tvOrderStatus.setTextColor(activity
                                .getResources()
                                .getColor(R.color.order_text_withdraw_success_color));
                        break;
                    case 1:
                        activity.tvOrderStatus.setTextColor(activity
                                .getResources().getColor(
                                        R.color.color_refuse));
                        break;
                }
            } else {
                ToastUtil.showToast(activity,
                        response.getMessage());
            }
        } catch (NullPointerException e) {
            ToastUtil.showToast(activity, "服务器数据异常");
        }
    }

    @Override
    public void onFailure(String error) {
        // Prefixing with an empty string means a null error shows as the text null.
        ToastUtil.showToast(activity, ""+error);
    }
}
