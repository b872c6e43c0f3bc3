/*
 * Binds the seven views of one consultation-order row onto a CosultDataAdapter.ViewHolder, and
 * clears them in unbind. Each view is fetched with findRequiredView, which fails with the quoted
 * field name if item_by_consulting lacks the id. It is then cast with castView to the field's
 * declared type: one LinearLayout, one ImageView and five TextViews.
 */
package com.zenvonex.pavo.doctor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvonex.pavo.doctor.R;

public class CosultDataAdapter$ViewHolder$$ViewBinder<T extends CosultDataAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view with id item_layout must be a LinearLayout, because castView casts it to the
        // field's type.
        view = finder.findRequiredView(source, R.id.item_layout, "field 'itemLayout'");
        target.itemLayout = finder.castView(view, R.id.item_layout, "field 'itemLayout'");
        view = finder.findRequiredView(source, R.id.img_consult_head, "field 'imgConsultHead'");
        target.imgConsultHead = finder.castView(view, R.id.img_consult_head, "field 'imgConsultHead'");
        view = finder.findRequiredView(source, R.id.tv_consult_type_name, "field 'tvConsultTypeName'");
        target.tvConsultTypeName = finder.castView(view, R.id.tv_consult_type_name, "field 'tvConsultTypeName'");
        view = finder.findRequiredView(source, R.id.tv_consult_info, "field 'tvConsultInfo'");
        target.tvConsultInfo = finder.castView(view, R.id.tv_consult_info, "field 'tvConsultInfo'");
        view = finder.findRequiredView(source, R.id.tv_consult_time, "field 'tvConsultTime'");
        target.tvConsultTime = finder.castView(view, R.id.tv_consult_time, "field 'tvConsultTime'");
        view = finder.findRequiredView(source, R.id.tv_consult_status, "field 'tvConsultStatus'");
        target.tvConsultStatus = finder.castView(view, R.id.tv_consult_status, "field 'tvConsultStatus'");
        // The unread badge is also required, even though display mode 1 in the adapter only ever
        // hides it.
        view = finder.findRequiredView(source, R.id.tv_unread_remind, "field 'tvUnreadRemind'");
        target.tvUnreadRemind = finder.castView(view, R.id.tv_unread_remind, "field 'tvUnreadRemind'");
    }

    /**
     * Nulls all seven fields set in bind.
     */
    @Override public void unbind(T target) {
        target.itemLayout = null;
        target.imgConsultHead = null;
        target.tvConsultTypeName = null;
        target.tvConsultInfo = null;
        target.tvConsultTime = null;
        target.tvConsultStatus = null;
        target.tvUnreadRemind = null;
    }
}
