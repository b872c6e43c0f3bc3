package com.zenvonex.pavo.doctor.ui.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.entity.MessageListData;

import java.util.List;

/**
 * Binds MessageListData items to rows of content and time, and shows unread items in bold. items
 * is the same list object the activity fills, so changes appear after notifyDataSetChanged.
 */
public class MessageAdapter extends BaseAdapter {
  private Context context;
  public List<MessageListData> items;

  public MessageAdapter(Context context, List<MessageListData> items) {
    this.context = context;
    this.items = items;
  }

  @Override
  public int getCount() {
    return items != null ? items.size() : 0;
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The row position doubles as the id, so ids are not stable across reloads.
    return position;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder vh;    
    View rowLayout;
    // A recycled row keeps its ViewHolder in the tag, which saves a findViewById on every bind.
    if (convertView == null) {
      rowLayout = (RelativeLayout) LayoutInflater.from(context).inflate(
          R.layout.listitem_message_center, null);
      vh = new ViewHolder();
      vh.messageContent = (TextView) rowLayout.findViewById(R.id.message_content);
      vh.messageTime = (TextView) rowLayout.findViewById(R.id.message_time);
     
      rowLayout.setTag(vh);
    } else {
      rowLayout = convertView;
      vh = (ViewHolder) rowLayout.getTag();
    }
    vh.messageContent.setText(items.get(position).getContent());
    vh.messageTime.setText(items.get(position).getNotifyTime());
    // Both branches are needed because a recycled row may still be bold from an earlier item. Only
    // an isRead of "1" gives normal weight.
    if("1".equalsIgnoreCase(items.get(position).getIsRead())){
      vh.messageContent.getPaint().setFakeBoldText(false);
    }else {
      vh.messageContent.getPaint().setFakeBoldText(true);
    }
    return rowLayout;
  }

  
  private class ViewHolder {
    private TextView messageContent;
    private TextView messageTime;
  }
 
}
