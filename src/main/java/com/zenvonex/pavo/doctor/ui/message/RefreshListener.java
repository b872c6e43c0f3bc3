/*
 * Turns pull gestures into page loads. A pull-down resets stateCode to 0 and asks for a refresh,
 * which clears the list. A pull-up moves to the next page, which is appended.
 */
package com.zenvonex.pavo.doctor.ui.message;

import com.zenvonex.pavo.doctor.view.pull.delete.PullToRefreshBaseDelete;
import com.zenvonex.pavo.doctor.view.pull.delete.SwipeListView;

/*下拉刷新或者上拉加载*/
class RefreshListener implements PullToRefreshBaseDelete.OnPullListener<SwipeListView>{

  final MessageCenterActivity activity;
  
  RefreshListener(MessageCenterActivity activity){
    this.activity = activity;
  }
  
  @Override
  public void onPullDownToRefresh(PullToRefreshBaseDelete<SwipeListView> refreshView) {
    activity.stateCode = 0;
    MessageCenterActivity.requestMessages(activity, true);
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBaseDelete<SwipeListView> refreshView) {
    // The index grows before the request is sent, so 0 becomes 1 and pageNo "2" is requested.
    activity.stateCode = activity.stateCode + 1;
    MessageCenterActivity.requestMessages(activity, false);
  }
}
