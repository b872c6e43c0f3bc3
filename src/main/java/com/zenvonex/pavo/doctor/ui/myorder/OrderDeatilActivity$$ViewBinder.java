/*
 * Connects the OrderDeatilActivity fields to the views in its layout and later disconnects them.
 * bind looks up each of the thirteen ids through the Finder for the given source and casts each
 * view to its field's type. unbind sets the same thirteen fields back to null, so the activity no
 * longer holds the views.
 */
package com.zenvonex.pavo.doctor.ui.myorder;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvonex.pavo.doctor.R;

public class OrderDeatilActivity$$ViewBinder<T extends com.zenvonex.pavo.doctor.ui.myorder.OrderDeatilActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field text given as its last argument when an
   * id is absent, so every one of these views must exist in the layout; castView uses the same
   * text if the view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    // titleBar is cast to TitleBar and the other twelve fields to TextView, following each field's
    // declared type.
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_order_name, "field 'tvOrderName'");
    target.tvOrderName = finder.castView(view, R.id.tv_order_name, "field 'tvOrderName'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_order_money_mark, "field 'tvOrderMoneyMark'");
    target.tvOrderMoneyMark = finder.castView(view, R.id.tv_order_money_mark, "field 'tvOrderMoneyMark'");
    view = finder.findRequiredView(source, R.id.tv_order_money, "field 'tvOrderMoney'");
    target.tvOrderMoney = finder.castView(view, R.id.tv_order_money, "field 'tvOrderMoney'");
    view = finder.findRequiredView(source, R.id.tv_order_type_name, "field 'tvOrderTypeName'");
    target.tvOrderTypeName = finder.castView(view, R.id.tv_order_type_name, "field 'tvOrderTypeName'");
    view = finder.findRequiredView(source, R.id.tv_order_name_info, "field 'tvOrderNameInfo'");
    target.tvOrderNameInfo = finder.castView(view, R.id.tv_order_name_info, "field 'tvOrderNameInfo'");
    view = finder.findRequiredView(source, R.id.tv_first_time, "field 'tvFirstTime'");
    target.tvFirstTime = finder.castView(view, R.id.tv_first_time, "field 'tvFirstTime'");
    view = finder.findRequiredView(source, R.id.tv_first_time_info, "field 'tvFirstTimeInfo'");
    target.tvFirstTimeInfo = finder.castView(view, R.id.tv_first_time_info, "field 'tvFirstTimeInfo'");
    view = finder.findRequiredView(source, R.id.tv_second_time, "field 'tvSecondTime'");
    target.tvSecondTime = finder.castView(view, R.id.tv_second_time, "field 'tvSecondTime'");
    view = finder.findRequiredView(source, R.id.tv_second_time_info, "field 'tvSecondTimeInfo'");
    target.tvSecondTimeInfo = finder.castView(view, R.id.tv_second_time_info, "field 'tvSecondTimeInfo'");
  }

  /**
   * Must clear exactly the fields that bind sets; a field added to bind without a matching line
   * here would keep its view reference.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.tvOrderName = null;
    target.tvOrderStatus = null;
    target.tvOrderTime = null;
    target.tvOrderNum = null;
    target.tvOrderMoneyMark = null;
    target.tvOrderMoney = null;
    target.tvOrderTypeName = null;
    target.tvOrderNameInfo = null;
    target.tvFirstTime = null;
    target.tvFirstTimeInfo = null;
    target.tvSecondTime = null;
    target.tvSecondTimeInfo = null;
  }
}
