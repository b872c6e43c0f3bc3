/*
 * Opens the full-screen image viewer for a chat message's remote image, passing its URL under the
 * "url" extra and logging it. The message is read from the adapter's list at click time, using the
 * position captured at bind.
 */
package com.zenvonex.pavo.doctor.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.zenvonex.pavo.doctor.ui.onlineconsult.BigImageViewActivity;

class ChatImageLogClickListener implements View.OnClickListener {
	final ChatConsultAdapter owner;
	final int position;
	ChatImageLogClickListener(ChatConsultAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("url", owner.messages.get(position).getImageUrl());
		Log.e("onClick", owner.messages.get(position).getImageUrl());
		intent.setClass(owner.context,
				BigImageViewActivity.class);
		owner.context.startActivity(intent);

	}
}
