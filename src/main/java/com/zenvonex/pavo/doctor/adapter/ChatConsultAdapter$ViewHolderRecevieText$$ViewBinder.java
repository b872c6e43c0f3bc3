/*
 * Binds the single message TextView of a received-text chat row onto its holder, failing if
 * R.id.tv_chat_message is absent, and nulls it in unbind.
 */
package com.zenvonex.pavo.doctor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvonex.pavo.doctor.R;

public class ChatConsultAdapter$ViewHolderRecevieText$$ViewBinder<T extends ChatConsultAdapter.ViewHolderRecevieText> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_chat_message, "field 'tvChatMessage'");
        target.tvChatMessage = finder.castView(view, R.id.tv_chat_message, "field 'tvChatMessage'");
    }

    @Override public void unbind(T target) {
        target.tvChatMessage = null;
    }
}
