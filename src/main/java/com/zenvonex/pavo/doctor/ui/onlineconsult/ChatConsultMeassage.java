package com.zenvonex.pavo.doctor.ui.onlineconsult;

import java.io.Serializable;

/**
 * One chat bubble held in memory (ChatConsultCache) or handed to DisplayLargerImageActivity.
 * type follows the chat rows: 0 sent text, 1 received text, 2 sent image (message is the local
 * path), 3 received image (remoteUrl is the picture).
 */
public class ChatConsultMeassage implements Serializable {

	private static final long serialVersionUID = 1L;

	public int type;
	public String message;
	public String sender;
	public String remoteUrl;

	public ChatConsultMeassage(int type, String message) {
		this.type = type;
		this.message = message;
	}

	public ChatConsultMeassage(String message, int type, String sender) {
		this.message = message;
		this.type = type;
		this.sender = sender;
	}
}
