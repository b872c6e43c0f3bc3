/*
 * Opens the full-screen image viewer for a chat message's locally stored picture.
 */
package com.zenvonex.pavo.doctor.adapter;

import android.content.Intent;
import android.view.View;

import com.zenvonex.pavo.doctor.ui.onlineconsult.BigImageViewActivity;

/**
 * 聊天图片点击监听器
 */
class OpenBigImageClickListener implements View.OnClickListener {
	final ChatConsultAdapter owner;
	final int position;

	OpenBigImageClickListener(ChatConsultAdapter owner, int position) {
		this.owner = owner;
		this.position = position;

	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// Builds a file URI from the message's local path, read at click time for the position
		// captured at bind.
		intent.putExtra("url", "file://"+owner.messages.get(position).getLocalPath());
		intent.setClass(owner.context,BigImageViewActivity.class);
		owner.context.startActivity(intent);
		
	}
	
	
}
