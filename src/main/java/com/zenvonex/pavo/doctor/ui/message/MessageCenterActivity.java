/*
 * Shows the doctor's paged message list with pull-down refresh and pull-up paging. initViews wires
 * the pull list, an adapter sharing the messages list, and the loading layout, then loads the
 * first page. stateCode is the zero-based page index: the listeners change it, and loadMessages
 * and LoadMessagesCallback read it. Leaving through the left button or the back key sends a batch
 * mark-as-read request and then finishes.
 */
package com.zenvonex.pavo.doctor.ui.message;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.entity.MessageListData;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;
import com.zenvonex.pavo.doctor.view.pull.delete.SwipeListView;
import com.zenvonex.pavo.doctor.view.pull.delete.XPullListviewDelete;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的消息
 */
public class MessageCenterActivity extends BaseActivity
          implements View.OnClickListener{

  private SwipeListView listView;
  /**
   * One request code is used for every detail screen opened from a message. onActivityResult does
   * nothing beyond super with it.
   */
  public static final int REQUEST_CODE = 1;
  MessageAdapter adapter;
  XPullListviewDelete pullListView;
  LoadingLayout loadingLayout;
  LinearLayout loadingView;
  /**
   * Stays null until initViews and must then stay the same list object, because the adapter holds
   * this reference. Later code only clears it or adds to it.
   */
  List<MessageListData> messages = null;

  private final AdapterView.OnItemClickListener itemClickListener
      = new MessageItemClickListener(this);

  // Lets the listeners in this package reach the private request methods
  static void requestUpdateStatus(MessageCenterActivity activity, String messageId) {
    activity.updateMessageStatus(messageId);
  }

  static void requestMessages(MessageCenterActivity activity, boolean isRefresh) {
    activity.loadMessages(isRefresh);
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_message_center;
  }
  
  @Override
  public void initViews() {

    setTitleText(R.string.my_message);
    initLeftButton();

    loadingView=(LinearLayout)findViewById(R.id.ll_loading);
    pullListView = (XPullListviewDelete) findViewById(R.id.regis_list);
    listView = (SwipeListView) pullListView.getRefreshableView();
    pullListView.setPullRefreshEnabled(true);
    pullListView.setPullLoadEnabled(true);
    pullListView.setOnRefreshListener(new RefreshListener(this));
    
    messages = new ArrayList<MessageListData>();

    adapter = new MessageAdapter(
        getApplicationContext(), messages);
    listView.setAdapter(adapter);

    listView.setOnItemClickListener(itemClickListener);
    // Swipe mode 0 is passed to SwipeListView unchanged.
    listView.setSwipeMode(0);
    
    //缺省布局加载
    loadingLayout = new LoadingLayout(getApplicationContext());
    loadingLayout.attachToView(loadingView);
    loadingLayout.setRetryListener(new RetryListener(this));
    // The initial load counts as a non-refresh, so if it fails the failed layout with its retry
    // action appears.
    loadMessages(false);
  }
  
  /**
   * 往服务器传pageNo加载消息
   */
  private void loadMessages(boolean isRefresh) {
    Map<String, String> params = new HashMap<String, String>();
    // The server page number is one-based: stateCode 2 sends pageNo "3".
    params.put("pageNo", Integer.toString(stateCode + 1));
    // Clearing on the first page is what lets a refresh or retry replace the list instead of
    // appending duplicates.
    if(stateCode == 0){
      messages.clear();
      adapter.notifyDataSetChanged();
    }
    HttpManager.doStringRequest(true, 0,
        ApiUrls.MY_DOCTOR_MESSAGE_LIST_URL, params, null,
        new LoadMessagesCallback(this, isRefresh));
  }
  
  @Override
  protected void initListeners() {
  }
  
  private void batchReadMessages() {
    HttpManager.doStringRequest(false, 0,
        ApiUrls.MY_DOCTOR_BATCH_READ_URL, null, null,
        new BatchReadCallback(this));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

  }

  private void updateMessageStatus(String messageId) {
    // The message id goes straight onto the end of the update URL, and no parameters are sent.
    HttpManager.doStringRequest(false, 0,
        ApiUrls.MY_DOCTOR_UPDATE_URL + messageId, null, null,
        new UpdateStatusCallback(this));
  }
  
  @Override
  protected void onLeftClick(View v) {
    // The request is only started before finish(). Its callback does not touch the UI, so the
    // reply arriving after the activity is gone does nothing visible.
    batchReadMessages();
    finish();
  }

  @Override
  public void onClick(View v) {
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      batchReadMessages();
      finish();
      // Returning true consumes the back key, so the default handling does not run after finish().
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
}
