/*
 * Binds the five views of a sent-picture chat row onto a ChatConsultAdapter.ViewHolderSendPicture,
 * and clears them in unbind. The first four ids match the received-picture binder; the fifth adds
 * the sender's avatar. Each id is looked up as required, then cast to the field's type, so the
 * send-picture layout must contain all five ids with matching view types.
 */
package com.zenvonex.pavo.doctor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.view.progress.MaterialProgressWheel;

public class ChatConsultAdapter$ViewHolderSendPicture$$ViewBinder<T extends ChatConsultAdapter.ViewHolderSendPicture> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_chat_picture, "field 'tvChatPicture'");
        target.tvChatPicture = finder.castView(view, R.id.tv_chat_picture, "field 'tvChatPicture'");
        view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
        target.progress = finder.castView(view, R.id.progress, "field 'progress'");
        view = finder.findRequiredView(source, R.id.tv_bar, "field 'tvBar'");
        target.tvBar = finder.castView(view, R.id.tv_bar, "field 'tvBar'");
        view = finder.findRequiredView(source, R.id.ll_consult_picture, "field 'llConsultPicture'");
        target.llConsultPicture = finder.castView(view, R.id.ll_consult_picture, "field 'llConsultPicture'");
        // The avatar is the only binding not shared with the received-picture row, so
        // list_item_chat_send_consult_picture must contain R.id.user_avatars.
        view = finder.findRequiredView(source, R.id.user_avatars, "field 'userAvatars'");
        target.userAvatars = finder.castView(view, R.id.user_avatars, "field 'userAvatars'");
    }

    /**
     * Clears all five fields, including the avatar.
     */
    @Override public void unbind(T target) {
        target.tvChatPicture = null;
        target.progress = null;
        target.tvBar = null;
        target.llConsultPicture = null;
        target.userAvatars = null;
    }
}
