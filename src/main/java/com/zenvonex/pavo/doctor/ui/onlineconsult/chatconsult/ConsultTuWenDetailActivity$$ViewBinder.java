/*
 * Connects each view field of the consultation detail activity to its view in the layout, and
 * clears those fields again when unbinding. bind looks up each id in source through the finder,
 * casts the view to the field's type and stores it on target. unbind nulls the same eleven fields,
 * so the activity stops holding the views.
 */
package com.zenvonex.pavo.doctor.ui.onlineconsult.chatconsult;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvonex.pavo.doctor.R;

public class ConsultTuWenDetailActivity$$ViewBinder<T extends ConsultTuWenDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * In ButterKnife, findRequiredView throws when the id is not found in source, and the
   * description string names the field in that error. Every field assigned here is also cleared in
   * unbind, and the two lists must stay in step.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.tv_patients_name, "field 'tvPatientsName'");
    target.tvPatientsName = finder.castView(view, R.id.tv_patients_name, "field 'tvPatientsName'");
    // showDetail uses these two layouts: layImgHost receives the thumbnails, and layImg is hidden
    // when the order has no image URLs.
    view = finder.findRequiredView(source, R.id.lay_img_host, "field 'layImgHost'");
    target.layImgHost = finder.castView(view, R.id.lay_img_host, "field 'layImgHost'");
    view = finder.findRequiredView(source, R.id.lay_img, "field 'layImg'");
    target.layImg = finder.castView(view, R.id.lay_img, "field 'layImg'");
    view = finder.findRequiredView(source, R.id.tv_patients_info, "field 'tvPatientsInfo'");
    target.tvPatientsInfo = finder.castView(view, R.id.tv_patients_info, "field 'tvPatientsInfo'");
    // layLoad is the container the activity attaches its loading overlay to, so it has to be bound
    // before onCreate calls attachToLayout.
    view = finder.findRequiredView(source, R.id.lay_load, "field 'layLoad'");
    target.layLoad = finder.castView(view, R.id.lay_load, "field 'layLoad'");
  }

  /**
   * Fields read after this call are null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tvOrderName = null;
    target.tvOrderStatus = null;
    target.tvOrderTime = null;
    target.tvOrderNum = null;
    target.tvOrderMoneyMark = null;
    target.tvOrderMoney = null;
    target.tvPatientsName = null;
    target.layImgHost = null;
    target.layImg = null;
    target.tvPatientsInfo = null;
    target.layLoad = null;
  }
}
