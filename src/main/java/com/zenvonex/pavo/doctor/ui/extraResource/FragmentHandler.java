/*
 * Handler that forwards every message to the fragment's dispatchMessage, which acts only on its
 * error code.
 */
package com.zenvonex.pavo.doctor.ui.extraResource;

import android.os.Handler;
import android.os.Message;

class FragmentHandler extends Handler {

	final ExtraResourceFragment fragment;
	
	FragmentHandler(ExtraResourceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
    public void handleMessage(Message msg) {
    	fragment.dispatchMessage(msg);
    }
    
}
