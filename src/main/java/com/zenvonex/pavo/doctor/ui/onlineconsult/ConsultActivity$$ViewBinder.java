/*
 * Connects a ConsultActivity to the views of its layout. bind finds twelve views by resource id in
 * the source and stores each in the matching field of the target. It also gives four of those
 * views debounced click listeners, and all four forward to target.onClick. unbind sets the same
 * twelve fields back to null. bind must run before the activity reads these fields.
 */
package com.zenvonex.pavo.doctor.ui.onlineconsult;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvonex.pavo.doctor.R;

/**
 * The type parameter lets the same binder serve ConsultActivity and any subclass of it.
 */
public class ConsultActivity$$ViewBinder<T extends com.zenvonex.pavo.doctor.ui.onlineconsult.ConsultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required. If an id is missing from the source, findRequiredView fails, and
   * its description string names the field, plus the click method where one is wired. castView
   * then converts the found view to the declared type of the field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup. Each setOnClickListener call therefore
    // attaches to the view that was found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.lay_chat_list, "field 'layChatList'");
    target.layChatList = finder.castView(view, R.id.lay_chat_list, "field 'layChatList'");
    view = finder.findRequiredView(source, R.id.lay_patients_info_detail, "field 'layPatientsInfoDetail'");
    target.layPatientsInfoDetail = finder.castView(view, R.id.lay_patients_info_detail, "field 'layPatientsInfoDetail'");
    view = finder.findRequiredView(source, R.id.tv_toast_info, "field 'tvToastInfo'");
    target.tvToastInfo = finder.castView(view, R.id.tv_toast_info, "field 'tvToastInfo'");
    view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
    target.tvPatientName = finder.castView(view, R.id.tv_patient_name, "field 'tvPatientName'");
    view = finder.findRequiredView(source, R.id.tv_patient_age, "field 'tvPatientAge'");
    target.tvPatientAge = finder.castView(view, R.id.tv_patient_age, "field 'tvPatientAge'");
    // The description names both the field and onClick because this view also receives the click
    // listener below.
    view = finder.findRequiredView(source, R.id.btn_face, "field 'btnFace' and method 'onClick'");
    target.btnFace = finder.castView(view, R.id.btn_face, "field 'btnFace'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {  
          // All four listeners call the same onClick method, and the activity tells the views
          // apart by their ids.
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {  
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.et_sendmessage, "field 'etSendmessage' and method 'onClick'");
    target.etSendmessage = finder.castView(view, R.id.et_sendmessage, "field 'etSendmessage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {  
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_input, "field 'rlInput'");
    target.rlInput = finder.castView(view, R.id.rl_input, "field 'rlInput'");
    view = finder.findRequiredView(source, R.id.layer_bottom_img, "field 'layerBottomImg'");
    target.layerBottomImg = finder.castView(view, R.id.layer_bottom_img, "field 'layerBottomImg'");
    view = finder.findRequiredView(source, R.id.lay_patients_info, "field 'layPatientsInfo' and method 'onClick'");
    target.layPatientsInfo = finder.castView(view, R.id.lay_patients_info, "field 'layPatientsInfo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {  
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    target.top = finder.castView(view, R.id.top, "field 'top'");
  }

  /**
   * Clears the same twelve fields that bind set, so the target stops holding these views. The
   * click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.layChatList = null;
    target.layPatientsInfoDetail = null;
    target.tvToastInfo = null;
    target.tvPatientName = null;
    target.tvPatientAge = null;
    target.btnFace = null;
    target.btnSend = null;
    target.etSendmessage = null;
    target.rlInput = null;
    target.layerBottomImg = null;
    target.layPatientsInfo = null;
    target.top = null;
  }
}
