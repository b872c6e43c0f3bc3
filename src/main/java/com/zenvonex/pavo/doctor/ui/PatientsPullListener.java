/*
 * Maps pull gestures on the patients list to order loads, keeping the current displayMode and
 * pageSize.
 */
package com.zenvonex.pavo.doctor.ui;

import android.widget.ListView;

import com.zenvonex.pavo.doctor.view.pull.delete.PullToRefreshBaseDelete;

class PatientsPullListener implements PullToRefreshBaseDelete.OnPullListener<ListView> {

  final MainPatientsFragment fragment;

  PatientsPullListener(MainPatientsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBaseDelete<ListView> refreshView) {
    // Pull-down always asks for page 1, the same call PatientsRetryListener makes.
    fragment.loadOrders(true, fragment.adapter.displayMode, fragment.pageSize,
        1);
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBaseDelete<ListView> refreshView) {
    // Pull-up asks for the page after pageNo, which PatientsDataCallback advances only after a
    // non-empty page.
    fragment.loadOrders(false, fragment.adapter.displayMode, fragment.pageSize, fragment.pageNo
            +1);
  }
}
