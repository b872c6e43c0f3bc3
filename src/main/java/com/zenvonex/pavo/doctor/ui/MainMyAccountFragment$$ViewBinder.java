/*
 * Connects MainMyAccountFragment's llReceivedMoney field to the ll_received_money view as a
 * required, cast view. unbind sets that one field back to null.
 */
package com.zenvonex.pavo.doctor.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zenvonex.pavo.doctor.R;

public class MainMyAccountFragment$$ViewBinder<T extends MainMyAccountFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_received_money, "field 'llReceivedMoney'");
    target.llReceivedMoney = finder.castView(view, R.id.ll_received_money, "field 'llReceivedMoney'");
  }

  @Override public void unbind(T target) {
    target.llReceivedMoney = null;
  }
}
