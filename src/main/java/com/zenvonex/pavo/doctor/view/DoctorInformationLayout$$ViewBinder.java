/*
 * Butter Knife's generated binder for DoctorInformationLayout. bind looks up each view by id in
 * the source, casts it and stores it in the matching package-private field. unbind clears the same
 * nine fields.
 */
package com.zenvonex.pavo.doctor.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvonex.pavo.doctor.R;

// Generated code from Butter Knife. Do not modify!
public class DoctorInformationLayout$$ViewBinder<T extends DoctorInformationLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the id is missing from the
    // inflated layout, so every id here must exist in layout_doctor_information.
    view = finder.findRequiredView(source, R.id.doctor_face, "field 'doctorFace'");
    target.doctorFace = finder.castView(view, R.id.doctor_face, "field 'doctorFace'");
    view = finder.findRequiredView(source, R.id.doctor_name, "field 'doctorName'");
    target.doctorName = finder.castView(view, R.id.doctor_name, "field 'doctorName'");
    view = finder.findRequiredView(source, R.id.doctor_zhicheng, "field 'doctorZhicheng'");
    target.doctorZhicheng = finder.castView(view, R.id.doctor_zhicheng, "field 'doctorZhicheng'");
    view = finder.findRequiredView(source, R.id.doctor_star, "field 'doctorStar'");
    target.doctorStar = finder.castView(view, R.id.doctor_star, "field 'doctorStar'");
    view = finder.findRequiredView(source, R.id.ll_doctor_information, "field 'llDoctorInformation'");
    target.llDoctorInformation = finder.castView(view, R.id.ll_doctor_information, "field 'llDoctorInformation'");
    view = finder.findRequiredView(source, R.id.doctor_goodat, "field 'doctorGoodat'");
    target.doctorGoodat = finder.castView(view, R.id.doctor_goodat, "field 'doctorGoodat'");
    view = finder.findRequiredView(source, R.id.tv_doctor_state, "field 'tvDoctorState'");
    target.tvDoctorState = finder.castView(view, R.id.tv_doctor_state, "field 'tvDoctorState'");
    view = finder.findRequiredView(source, R.id.tc_doc_hos, "field 'tcDocHos'");
    target.tcDocHos = finder.castView(view, R.id.tc_doc_hos, "field 'tcDocHos'");
    view = finder.findRequiredView(source, R.id.tc_dept_name, "field 'tcDeptName'");
    target.tcDeptName = finder.castView(view, R.id.tc_dept_name, "field 'tcDeptName'");
  }

  /**
   * Nulls every field that bind set, so the target keeps no references to the views; the null
   * checks in DoctorInformationLayout's setters make calls after this do nothing.
   */
  @Override public void unbind(T target) {
    target.doctorFace = null;
    target.doctorName = null;
    target.doctorZhicheng = null;
    target.doctorStar = null;
    target.llDoctorInformation = null;
    target.doctorGoodat = null;
    target.tvDoctorState = null;
    target.tcDocHos = null;
    target.tcDeptName = null;
  }
}
