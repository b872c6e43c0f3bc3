/*
 * Lets the failed layout's retry action show the loading state and reload the current page as a
 * non-refresh, leaving stateCode unchanged.
 */
package com.zenvonex.pavo.doctor.ui.message;

import android.view.View;

import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;

class RetryListener implements LoadingLayout.RetryListener {
  
  final MessageCenterActivity activity;
  
  RetryListener(MessageCenterActivity activity){
    this.activity = activity;
  }
  
  @Override
  public void onRetry() {
    activity.loadingView.setVisibility(View.VISIBLE);
    activity.loadingLayout.showLoading();
    MessageCenterActivity.requestMessages(activity, false);
  }
}
