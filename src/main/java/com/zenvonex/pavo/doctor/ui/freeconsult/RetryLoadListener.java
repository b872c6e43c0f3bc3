/*
 * Links the fragment's loading-layout retry action to a new list load.
 */
package com.zenvonex.pavo.doctor.ui.freeconsult;

import android.view.View;

import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;

/**
 * 加载远程数据失败后重新加载
 *
 */
class RetryLoadListener implements LoadingLayout.RetryListener {

  final ConsultListFragment fragment;

  RetryLoadListener(ConsultListFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onRetry() {
    // Shows loading again and reloads at the current pageNo.
    fragment. loadingContainer.setVisibility(View.VISIBLE);
    // false is the same flag that the pull-up path passes.
    fragment.loadList(false);
  }
  
}
