/*
 * Fills OrderDeatilActivity's detail views from a consult-income stats response parsed with
 * GsonUtils. The numeric status and consultType index the activity's statusNames and typeNames
 * arrays. A status of 0, 1 or 2 also picks the status text color, and any other value leaves that
 * color unchanged. Any exception while parsing or filling the views ends in one data-error toast,
 * and a transport failure is only logged.
 */
package com.zenvonex.pavo.doctor.ui.myorder;

import android.util.Log;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.response.StatsResponse;
import com.zenvonex.pavo.doctor.utils.GsonUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;

//http获取咨询收入详细信息
 class OrderConsultDetailCallback implements HttpManager.HttpCallback {

	final OrderDeatilActivity activity;

    OrderConsultDetailCallback(OrderDeatilActivity activity) {
        this.activity  =activity;
    }

    @Override
    public void onSuccess(String result) {
        try {

            StatsResponse response = GsonUtils
                    .fromJson2(result, StatsResponse.class);
            if (response != null && response.isSuccess()) {
                // status selects statusNames and the color below; consultType selects typeNames.
                int status = response.getStats().getStatus().intValue();
                int consultType = response.getStats().getConsultType().intValue();
                activity.tvOrderName.setText("咨询收入");
                activity.tvOrderStatus.setText(activity.statusNames[status]);
                // Concatenating with an empty string turns the order time into text. A null time
                // shows as the text null.
                activity.tvOrderTime.setText(""+response.getStats().getOrderTime());
                activity.tvOrderNum.setText("交易号："
                        + response.getStats().getTradeNo());
                activity.tvOrderMoney.setText(""+response.getStats().getAmount());
                activity.tvOrderTypeName.setText("咨询类型:");
                activity.tvOrderNameInfo.setText(activity.typeNames[consultType]);
                activity.tvFirstTime.setText("付款时间:");
                activity.tvFirstTimeInfo.setText(response.getStats().getPayTime());
                activity.tvSecondTime.setText("到帐时间:");
                // The arrival time gets (预计) appended, marking it as an estimate.
                activity.tvSecondTimeInfo.setText(response.getStats().getArrivalTime()+ "(预计)");
                // The amount and its mark get the same color whatever the status.
                activity.tvOrderMoney.setTextColor(activity.getResources()
                        .getColor(R.color.money_with_suc));
                activity.tvOrderMoneyMark.setTextColor(activity.getResources()
                        .getColor(R.color.money_with_suc));
                // 2 uses color_canale, 0 the withdraw-success color and 1 color_refuse. A status
                // outside statusNames has already thrown at the text lookup above and been caught
                // below.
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
                        response.getErrors().toString());
            }
        } catch (Exception e) {
        	// Every exception lands here, including one from a missing stats object or an
        	// out-of-range index, and the user sees one generic message.
        	ToastUtil.showToast(activity, "服务器数据异常");
        }
    }

    @Override
    public void onFailure(String error) {
        // A network failure is only logged, so the screen keeps whatever it showed before.
        Log.e("TAG", "onError: " + error);
    }
}
