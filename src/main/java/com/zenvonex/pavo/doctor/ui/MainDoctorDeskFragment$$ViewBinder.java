/*
 * Connects the views of MainDoctorDeskFragment's layout to the fragment's fields, and later
 * releases them. bind looks up each id under source through the finder and casts the view to the
 * field's type. unbind sets the same nine fields back to null. The fragment runs bind through
 * ButterKnife.bind in onCreateView and unbind through ButterKnife.unbind in onDestroyView. The
 * fields therefore hold views only between those two calls.
 */
package com.zenvonex.pavo.doctor.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvonex.pavo.doctor.R;

public class MainDoctorDeskFragment$$ViewBinder<T extends MainDoctorDeskFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines does two steps: findRequiredView looks up the id, and castView casts the
   * view to the target field's type. If the id is absent or the type is wrong, binding stops with
   * an error whose message includes the quoted field description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local is reused for every lookup. Only the field assignment keeps each view.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.scrollview_ask_list, "field 'scrollviewAskList'");
    target.scrollviewAskList = finder.castView(view, R.id.scrollview_ask_list, "field 'scrollviewAskList'");
    view = finder.findRequiredView(source, R.id.layout_top, "field 'layoutTop'");
    target.layoutTop = finder.castView(view, R.id.layout_top, "field 'layoutTop'");
    view = finder.findRequiredView(source, R.id.ll_appointment_guahao, "field 'llAppointmentGuahao'");
    target.llAppointmentGuahao = finder.castView(view, R.id.ll_appointment_guahao, "field 'llAppointmentGuahao'");
    view = finder.findRequiredView(source, R.id.ll_online_ask, "field 'llOnlineAsk'");
    target.llOnlineAsk = finder.castView(view, R.id.ll_online_ask, "field 'llOnlineAsk'");
    view = finder.findRequiredView(source, R.id.btn_patients, "field 'btnPatients'");
    target.btnPatients = finder.castView(view, R.id.btn_patients, "field 'btnPatients'");
    view = finder.findRequiredView(source, R.id.btn_chuzhen_guanli, "field 'btnChuzhenGuanli'");
    target.btnChuzhenGuanli = finder.castView(view, R.id.btn_chuzhen_guanli, "field 'btnChuzhenGuanli'");
    view = finder.findRequiredView(source, R.id.btn_artical, "field 'btnArtical'");
    target.btnArtical = finder.castView(view, R.id.btn_artical, "field 'btnArtical'");
  }

  /**
   * Nulls every field that bind set, so the fragment holds no references to a destroyed view
   * hierarchy.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.btnRight = null;
    target.scrollviewAskList = null;
    target.layoutTop = null;
    target.llAppointmentGuahao = null;
    target.llOnlineAsk = null;
    target.btnPatients = null;
    target.btnChuzhenGuanli = null;
    target.btnArtical = null;
  }
}
