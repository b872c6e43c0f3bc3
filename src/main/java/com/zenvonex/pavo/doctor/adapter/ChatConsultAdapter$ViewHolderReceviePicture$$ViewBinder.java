/*
 * Binds the four views of a received-picture chat row onto a
 * ChatConsultAdapter.ViewHolderReceviePicture, and clears them again in unbind. bind finds each id
 * in the source with findRequiredView and then casts the view to the field's declared type with
 * castView. The quoted field name is what ButterKnife reports when the id is missing or the view
 * has the wrong type.
 */
package com.zenvonex.pavo.doctor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.view.progress.MaterialProgressWheel;

public class ChatConsultAdapter$ViewHolderReceviePicture$$ViewBinder<T extends ChatConsultAdapter.ViewHolderReceviePicture> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is required, so a row layout without this id makes bind throw instead of
        // leaving the field null.
        view = finder.findRequiredView(source, R.id.tv_chat_picture, "field 'tvChatPicture'");
        target.tvChatPicture = finder.castView(view, R.id.tv_chat_picture, "field 'tvChatPicture'");
        view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
        target.progress = finder.castView(view, R.id.progress, "field 'progress'");
        view = finder.findRequiredView(source, R.id.tv_bar, "field 'tvBar'");
        target.tvBar = finder.castView(view, R.id.tv_bar, "field 'tvBar'");
        view = finder.findRequiredView(source, R.id.ll_consult_picture, "field 'llConsultPicture'");
        target.llConsultPicture = finder.castView(view, R.id.ll_consult_picture, "field 'llConsultPicture'");
    }

    /**
     * Nulls the same four fields that bind set, dropping the holder's references to the row's
     * views.
     */
    @Override public void unbind(T target) {
        target.tvChatPicture = null;
        target.progress = null;
        target.tvBar = null;
        target.llConsultPicture = null;
    }
}
