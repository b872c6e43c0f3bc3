/*
 * Connects MainPatientsFragment's list, layout and two tab views to their fields, and releases
 * them again. bind looks up each id as a required view and casts it to the field's type:
 * lvPtientsRecord to PullListViewNOdelete, the tab buttons to FrameLayout, their labels to
 * TextView and layAllList to LinearLayout. The fragment binds twice on its first onCreateView, and
 * each call simply reassigns the same six fields.
 */
package com.zenvonex.pavo.doctor.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.view.pull.delete.PullListViewNOdelete;

public class MainPatientsFragment$$ViewBinder<T extends MainPatientsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // An absent id or a view of another type stops binding with an error naming the quoted field.
    view = finder.findRequiredView(source, R.id.lv_ptients_record, "field 'lvPtientsRecord'");
    target.lvPtientsRecord = finder.castView(view, R.id.lv_ptients_record, "field 'lvPtientsRecord'");
    view = finder.findRequiredView(source, R.id.tx_btn_pending_orders, "field 'txBtnPendingOrders'");
    target.txBtnPendingOrders = finder.castView(view, R.id.tx_btn_pending_orders, "field 'txBtnPendingOrders'");
    view = finder.findRequiredView(source, R.id.btn_pending_orders, "field 'btnPendingOrders'");
    target.btnPendingOrders = finder.castView(view, R.id.btn_pending_orders, "field 'btnPendingOrders'");
    view = finder.findRequiredView(source, R.id.tx_btn_completed_order, "field 'txBtnCompletedOrder'");
    target.txBtnCompletedOrder = finder.castView(view, R.id.tx_btn_completed_order, "field 'txBtnCompletedOrder'");
    view = finder.findRequiredView(source, R.id.btn_completed_order, "field 'btnCompletedOrder'");
    target.btnCompletedOrder = finder.castView(view, R.id.btn_completed_order, "field 'btnCompletedOrder'");
    view = finder.findRequiredView(source, R.id.lay_all_list, "field 'layAllList'");
    target.layAllList = finder.castView(view, R.id.lay_all_list, "field 'layAllList'");
  }

  /**
   * Nulls all six fields. The fragment's onDestroyView reaches this through ButterKnife.unbind.
   */
  @Override public void unbind(T target) {
    target.lvPtientsRecord = null;
    target.txBtnPendingOrders = null;
    target.btnPendingOrders = null;
    target.txBtnCompletedOrder = null;
    target.btnCompletedOrder = null;
    target.layAllList = null;
  }
}
