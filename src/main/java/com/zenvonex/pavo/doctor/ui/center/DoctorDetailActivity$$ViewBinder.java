/*
 * Binds the doctor detail screen's views to its fields and clears them again. bind looks up each
 * required id in the source with findRequiredView and casts the result to the field's type with
 * castView. unbind sets the same eight fields back to null so the target no longer holds the
 * views.
 */
package com.zenvonex.pavo.doctor.ui.center;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvonex.pavo.doctor.R;

public class DoctorDetailActivity$$ViewBinder<T extends com.zenvonex.pavo.doctor.ui.center.DoctorDetailActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for each lookup before the cast into its field.
    View view;
    view = finder.findRequiredView(source, R.id.doc_base_info, "field 'docBaseInfo'");
    target.docBaseInfo = finder.castView(view, R.id.doc_base_info, "field 'docBaseInfo'");
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_consult_num, "field 'tvConsultNum'");
    target.tvConsultNum = finder.castView(view, R.id.tv_consult_num, "field 'tvConsultNum'");
    view = finder.findRequiredView(source, R.id.tv_patients_say, "field 'tvPatientsSay'");
    target.tvPatientsSay = finder.castView(view, R.id.tv_patients_say, "field 'tvPatientsSay'");
    view = finder.findRequiredView(source, R.id.tv_artical_num, "field 'tvArticalNum'");
    target.tvArticalNum = finder.castView(view, R.id.tv_artical_num, "field 'tvArticalNum'");
    view = finder.findRequiredView(source, R.id.tv_flower_num, "field 'tvFlowerNum'");
    target.tvFlowerNum = finder.castView(view, R.id.tv_flower_num, "field 'tvFlowerNum'");
    view = finder.findRequiredView(source, R.id.tv_good_at, "field 'tvGoodAt'");
    target.tvGoodAt = finder.castView(view, R.id.tv_good_at, "field 'tvGoodAt'");
    view = finder.findRequiredView(source, R.id.tv_self_intrudce, "field 'tvSelfIntrudce'");
    target.tvSelfIntrudce = finder.castView(view, R.id.tv_self_intrudce, "field 'tvSelfIntrudce'");
  }

  @Override public void unbind(T target) {
    // Every field set in bind is cleared here, so a new bound field needs a line in both methods.
    target.docBaseInfo = null;
    target.titleBar = null;
    target.tvConsultNum = null;
    target.tvPatientsSay = null;
    target.tvArticalNum = null;
    target.tvFlowerNum = null;
    target.tvGoodAt = null;
    target.tvSelfIntrudce = null;
  }
}
