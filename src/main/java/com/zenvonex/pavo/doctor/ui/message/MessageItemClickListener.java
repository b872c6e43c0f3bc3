/*
 * Opens the screen that matches a tapped message's template id, marking it read on the way. Every
 * branch requires a non-empty order id. Type "22" opens the reservation detail and types "23" to
 * "26" open the extra-resource detail, both with the order id as "recordId". Types "17", "18" and
 * "21" pick an activation screen from stored flags. Each branch sets isRead locally, sends the
 * status update and redraws before navigating, so the bold text clears at once whatever the server
 * replies.
 */
package com.zenvonex.pavo.doctor.ui.message;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.zenvonex.pavo.doctor.preference.LoginPrefs;
import com.zenvonex.pavo.doctor.ui.extraResource.ExtraResourceDetailActivity;
import com.zenvonex.pavo.doctor.ui.regist.ActiveFirstActivity;
import com.zenvonex.pavo.doctor.ui.regist.ActiveSecondActivity;
import com.zenvonex.pavo.doctor.ui.reservation.ReserveDetailActivity;

/**
 * listview点击事件
 */
class MessageItemClickListener implements AdapterView.OnItemClickListener{

  final MessageCenterActivity activity;
  
  MessageItemClickListener(MessageCenterActivity activity){
    this.activity = activity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    // The template id is compared as text, case-insensitively, against fixed codes. A type outside
    // all three groups only reads the preferences and does nothing.
    String msgType = activity.messages.get(position).getTemplateId();
    if(!TextUtils.isEmpty(activity.messages.get(position).getOrderId()) && msgType.equalsIgnoreCase("22")){
      activity.messages.get(position).setIsRead("1");
        
      MessageCenterActivity.requestUpdateStatus(activity, activity.messages.get(position).getNotifyId());
      activity.adapter.notifyDataSetChanged();
      Intent intent = new Intent(activity, ReserveDetailActivity.class);
      // The detail screen receives the order id, not the notification id.
      intent.putExtra("recordId", activity.messages.get(position).getOrderId());
      activity.startActivityForResult(intent, MessageCenterActivity.REQUEST_CODE);
    }
    if(!TextUtils.isEmpty(activity.messages.get(position).getOrderId()) && (msgType.equalsIgnoreCase("23") ||
        msgType.equalsIgnoreCase("24") || msgType.equalsIgnoreCase("25") || msgType.equalsIgnoreCase("26"))){
        // 设为已读,回传服务器,刷新本地
        activity.messages.get(position).setIsRead("1");
        MessageCenterActivity.requestUpdateStatus(activity, activity.messages.get(position).getNotifyId());
        activity.adapter.notifyDataSetChanged();
        Intent intent = new Intent(activity, ExtraResourceDetailActivity.class);
        intent.putExtra("recordId", activity.messages.get(position).getOrderId());
        activity.startActivityForResult(intent, MessageCenterActivity.REQUEST_CODE);
    }
    
    // Stored activation and audit flags pick the screen for types "17", "18" and "21"; missing
    // keys read as "" and match no case. They stand in the login slots (UserManager.saveAccount):
    // activeStatus under USER_NAME, activeStep under ACTIVE_STATUS, auditStatus under ACTIVE_STEP.
    SharedPreferences 
    sp = LoginPrefs.getInstance().getPrefs(activity.getApplicationContext());
    String activeStatus = sp.getString(
                "USER_NAME", "");
    String activeStep = sp.getString(
            "ACTIVE_STATUS", "");
    String auditStatus = sp.getString("ACTIVE_STEP", "");
    if(!TextUtils.isEmpty(activity.messages.get(position).getOrderId()) && (msgType.equalsIgnoreCase("17") ||
        msgType.equalsIgnoreCase("18") || msgType.equalsIgnoreCase("21"))){
      // 设为已读，回传服务器
      activity.messages.get(position).setIsRead("1");
      MessageCenterActivity.requestUpdateStatus(activity, activity.messages.get(position).getNotifyId());
      activity.adapter.notifyDataSetChanged();
      
      // With activeStatus "2", step "0" opens the first activation screen, step "1" opens the
      // second, and any other step opens nothing. Otherwise an auditStatus of "0" opens the first
      // screen. For example activeStatus "1" with auditStatus "0" leads to ActiveFirstActivity.
      if(activeStatus.equals("2")){
        if(activeStep.equals("0")){
          Intent intent = new Intent(activity, ActiveFirstActivity.class);
          activity.startActivityForResult(intent, MessageCenterActivity.REQUEST_CODE);
        }else if(activeStep.equals("1")){
          Intent intent = new Intent(activity, ActiveSecondActivity.class);
          activity.startActivityForResult(intent, MessageCenterActivity.REQUEST_CODE);
        }
      }else if(auditStatus.equals("0")){
        Intent intent = new Intent(activity, ActiveFirstActivity.class);
        activity.startActivityForResult(intent, MessageCenterActivity.REQUEST_CODE);
      }
    }
  }
  
}
