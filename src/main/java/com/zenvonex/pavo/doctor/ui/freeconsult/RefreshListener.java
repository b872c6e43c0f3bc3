/*
 * Maps pull gestures on the fragment's swipe list to page loads. Pulling down resets pageNo to 0
 * and calls loadList(true); pulling up moves to the next page and calls loadList(false).
 */
package com.zenvonex.pavo.doctor.ui.freeconsult;

import com.zenvonex.pavo.doctor.view.pull.delete.PullToRefreshBaseDelete;
import com.zenvonex.pavo.doctor.view.pull.delete.SwipeListView;

/**
 * 加载监听
 *
 */
class RefreshListener implements PullToRefreshBaseDelete.OnPullListener<SwipeListView> {

  final ConsultListFragment fragment;
  
  RefreshListener(ConsultListFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onPullDownToRefresh(PullToRefreshBaseDelete<SwipeListView> v) {
      fragment.pageNo = 0;
      fragment.loadList(true);
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBaseDelete<SwipeListView> v) {
      fragment.pageNo += 1;
      fragment.loadList(false);
  }
  
};
