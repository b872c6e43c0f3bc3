/*
 * Cancels the detail screen's upload request when its progress dialog is cancelled. It does
 * nothing when no handler exists or the handler is already cancelled.
 */
package com.zenvonex.pavo.doctor.ui.freeconsult;

import android.content.DialogInterface;

/**
 * 进度框取消时中止请求
 *
 */
class CancelRequestListener implements DialogInterface.OnCancelListener {

  final ConsultDetailActivity activity;
  
  CancelRequestListener(ConsultDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    if (activity.uploadHandler != null && !activity.uploadHandler.isCancelled()) {
      activity.uploadHandler.cancel();
    }
  }
  
}
