/*
 * ButterKnife view binder for TotalOrderNumActivity. bind looks up each required view by id in
 * source, casts it and stores it in the matching field; unbind nulls those four fields again.
 * findRequiredView throws when an id is missing, so the layout must hold lay_load, tv_tuwen,
 * tv_dianhua and tv_shipin.
 */
package com.zenvonex.pavo.doctor.ui.income;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvonex.pavo.doctor.R;

public class TotalOrderNumActivity$$ViewBinder<T extends com.zenvonex.pavo.doctor.ui.income.TotalOrderNumActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvTuwen = finder.castView((TextView) finder.findRequiredView(source, R.id.tv_tuwen, "field 'tvTuwen'"), R.id.tv_tuwen, "field 'tvTuwen'");
    target.tvDianhua = finder.castView((TextView) finder.findRequiredView(source, R.id.tv_dianhua, "field 'tvDianhua'"), R.id.tv_dianhua, "field 'tvDianhua'");
    target.tvShipin = finder.castView((TextView) finder.findRequiredView(source, R.id.tv_shipin, "field 'tvShipin'"), R.id.tv_shipin, "field 'tvShipin'");
    target.layLoad = finder.castView((LinearLayout) finder.findRequiredView(source, R.id.lay_load, "field 'layLoad'"), R.id.lay_load, "field 'layLoad'");
  }

  @Override public void unbind(T target) {
    target.tvTuwen = null;
    target.tvDianhua = null;
    target.tvShipin = null;
    target.layLoad = null;
  }
}
