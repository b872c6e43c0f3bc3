/*
 * Handles the reply to one page request for the message list and updates the activity's shared
 * state directly. On code 1 it turns the "results" array into MessageListData items and appends
 * them to activity.messages, which the adapter also holds. It then shows the empty state if the
 * list is still empty, ends both pull indicators and redraws. isRefresh is true only for a
 * pull-down. Together with stateCode it decides whether a failure replaces the list area with the
 * failed layout.
 */
package com.zenvonex.pavo.doctor.ui.message;

import android.view.View;

import com.google.gson.Gson;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.entity.MessageListData;
import com.zenvonex.pavo.doctor.http.HttpManager.HttpCallback;
import com.zenvonex.pavo.doctor.utils.GsonUtils;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class LoadMessagesCallback implements HttpCallback {
  
  final MessageCenterActivity activity;
  final boolean isRefresh;
  LoadMessagesCallback(MessageCenterActivity activity, boolean isRefresh) {
    this.activity = activity;
    this.isRefresh = isRefresh;
  }

  @Override
  public void onSuccess(String result) {
    try {
      JSONObject root = new JSONObject(result);
      int code = root.optInt("code");
      switch (code) {
        case 1: {
          String message = root.optString("results");
          List<MessageListData> data = new ArrayList<MessageListData>();
          // An empty string or "[]" skips Gson and leaves data as the empty list, so the size
          // check below never sees null from those two replies.
          if (!StringUtils.isEmpty(message.toString()) && !message.toString().equals("[]")) {
            Gson gson = GsonUtils.getGson();
            data = gson.fromJson(message, new MessageListTypeToken(this).getType());
          }
          // On a refresh the first page was already cleared in loadMessages, so appending here
          // replaces the old list. On a pull-up (stateCode 1, pageNo "2") it extends it.
          if (data.size() != 0) {
            activity.messages.addAll(data);
            activity.loadingView.setVisibility(View.GONE);
          }
          if(activity.messages.size() == 0 || activity.messages.isEmpty()){
            //显示缺省状态
            if(activity.stateCode == 0 && isRefresh){
              activity.loadingView.setVisibility(View.VISIBLE);
            }
            activity.loadingLayout.showEmpty();
          }
          // Both indicators are ended because this callback does not know which pull started the
          // request.
          activity.pullListView.onPullDownRefreshComplete();  
          activity.pullListView.onPullUpRefreshComplete();
          activity.adapter.notifyDataSetChanged();
          break;
        }
        default: {
          String msg = root.optString("message");
          ToastUtil.showToastOrRes(activity.getApplicationContext(), msg,
              R.string.msg_http_error_get_data_failed);
          // Only a first-page load that did not come from a pull-down (the initial load or a
          // retry) swaps in the failed layout. Other failures only show the toast.
          if(activity.stateCode == 0 && !isRefresh){
            activity.loadingLayout.showFailed();
          }
          activity.pullListView.onPullUpRefreshComplete();  
          activity.pullListView.onPullDownRefreshComplete();  
          break;
        }
      }
    } catch (JSONException ex) {
      ToastUtil.showToast(activity.getApplicationContext(),
          activity.getApplicationContext().getString(R.string.msg_json_error));
      ex.printStackTrace();
      if(activity.stateCode == 0 && !isRefresh){
        activity.loadingLayout.showFailed();
      }
      activity.pullListView.onPullUpRefreshComplete();  
      activity.pullListView.onPullDownRefreshComplete();  
    }
  }

  @Override
  public void onFailure(String errorMsg) {

    ToastUtil.showToastOrRes(activity.getApplicationContext(), errorMsg,
        R.string.msg_http_error_get_data_failed);
    if(activity.stateCode == 0 && !isRefresh){
      activity.loadingLayout.showFailed();
    }
    activity.pullListView.onPullUpRefreshComplete();  
    activity.pullListView.onPullDownRefreshComplete();  
  }
}
