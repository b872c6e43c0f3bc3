/*
 * Binds the message TextView and the sender's avatar ImageView of a sent-text chat row onto its
 * holder, and nulls both in unbind. Both ids are required, so the send-text layout needs
 * tv_chat_message and user_avatars.
 */
package com.zenvonex.pavo.doctor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvonex.pavo.doctor.R;

public class ChatConsultAdapter$ViewHolderSendText$$ViewBinder<T extends ChatConsultAdapter.ViewHolderSendText> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_chat_message, "field 'tvChatMessage'");
        target.tvChatMessage = finder.castView(view, R.id.tv_chat_message, "field 'tvChatMessage'");
        view = finder.findRequiredView(source, R.id.user_avatars, "field 'userAvatars'");
        target.userAvatars = finder.castView(view, R.id.user_avatars, "field 'userAvatars'");
    }

    @Override public void unbind(T target) {
        target.tvChatMessage = null;
        target.userAvatars = null;
    }
}
