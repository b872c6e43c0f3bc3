/*
 * Handles the clear-cache confirmation for SettingActivity: the positive button empties the image
 * loader's memory and disk caches and shows a success toast.
 */
package com.zenvonex.pavo.doctor.ui.center;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.view.DialogHelper.ButtonClickCallback;
import com.zenvonex.pavo.doctor.view.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

class ClearCacheDialogListener implements ButtonClickCallback {
	
	final SettingActivity activity;
	
	ClearCacheDialogListener(SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onButtonClick(DialogInterface dialog, int whichButton) {
		switch (whichButton) {
		case AlertDialog.BUTTON_POSITIVE:
			ImageLoader imageLoader = ImageLoader.getInstance();
	    	imageLoader.clearMemoryCache();
	    	imageLoader.clearDiskCache();
	    	
	    	ToastUtil.showToastRes(activity.getApplicationContext(), R.string.clear_cache_success);
			break;
		default:
			break;
		}
		
		// Every button dismisses the dialog; only the positive one clears anything.
		dialog.dismiss();
	}
}
