/*
 * Binds a list of consultation summaries to swipeable rows, recycling row views through a holder
 * kept as the view tag. Each row shows the title, summary, date, reply count and solved icon.
 * Releasing a touch on the delete view asks the server to delete that consultation, and a
 * successful delete comes back through DeleteConsultCallback, which removes the row by position. A
 * click on the swipe layout opens the detail screen with the consultation id.
 */
package com.zenvonex.pavo.doctor.ui.freeconsult;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.entity.ConsultListData;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.view.SwipeLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 咨询列表适配器
 *
 */
public class ConsultListAdapter extends BaseAdapter {

  Context context;

  /**
   * Row fields: consultationTitle, consultationSummary, createTime, replyNumber (the reply
   * count), isSolved "1" marks solved, and consultationId is the consultation id.
   */
  public List<ConsultListData> items;
  
  public ConsultListAdapter(Context context, List<ConsultListData> items) {  
    this.context = context;
    this.items = items;
  }
  
  /**
   * This is static, so every adapter instance shares it; it is set to the delete view on each
   * delete touch release.
   */
  static View lastTouchedView;

  @Override
  public int getCount() {
    // A null list counts as empty rather than failing.
    return null != items ? items.size() : 0;
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  private class ViewHolder {
    private TextView titleView;
    private TextView contentView;
    private TextView dateView;
    private TextView deleteView;
    private TextView replyNumberView;
    private SwipeLayout swipeLayout;
    private RelativeLayout contentLayout;
    private ImageView solvedIcon;
  }
  
  /**
   * 点击列表项时跳转
   * @param id
   */
  public void openDetail(String id) {
    Intent intent = new Intent(context, ConsultDetailActivity.class);
    intent.putExtra("consultationId", id);
    context.startActivity(intent);
  }
  
  /**
   * 删除项
   * @param position
   */
  public void removeItem(int position) {
    // The notify makes the list rebind its rows, so each row's listeners get the positions shifted
    // down by the removal.
    items.remove(position);
    notifyDataSetChanged();
  }
  
  /**
   * 从服务器端删除
   * @param consultationId
   */
  public void deleteConsultation(String consultationId, int position) {
    Map<String, String> headParams = new HashMap<String, String>();
    // The id is passed in headParams, and the position is kept so the callback can remove the
    // matching row.
    headParams.put("consultationId", consultationId);
    HttpManager.doStringRequest(true, 0, ApiUrls.FREE_CONSULTATION_DELETE_URL, headParams, null, new DeleteConsultCallback(this, position));
  }

  /**
   * 显示每一项数据
   */
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder = null;
    // A new row is inflated only when no view can be recycled; a recycled row reuses the holder
    // from its tag and skips the findViewById calls.
    if (convertView == null) {
      RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.listitem_consult_list_content, null);
      holder = new ViewHolder();
      holder.titleView = (TextView) layout.findViewById(R.id.advice_title);
      holder.contentView = (TextView) layout.findViewById(R.id.advice_content);
      holder.dateView = (TextView) layout.findViewById(R.id.date_content);
      holder.deleteView = (TextView) layout.findViewById(R.id.deleted);
      holder.replyNumberView = (TextView) layout.findViewById(R.id.reply_number);
      holder.swipeLayout = (SwipeLayout) layout.findViewById(R.id.swipeLayout);
      holder.contentLayout = (RelativeLayout) layout.findViewById(R.id.rl_content);
      holder.solvedIcon = (ImageView) layout.findViewById(R.id.iv_issolved);
      layout.setTag(holder);
      convertView = layout;
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    holder.titleView.setText(items.get(position).getConsultationTitle());
    holder.contentView.setText(items.get(position).getConsultationSummary());

    holder.dateView.setText(items.get(position).getCreateTime());
    // For example, a reply count of 3 shows the reply_num string followed by (3).
    holder.replyNumberView.setText(context.getResources().getString(R.string.reply_num) + "(" + items.get(position).getReplyNumber() + ")");
    // Only "1" marks a row solved, compared ignoring case; any other value, including null, hides
    // the icon.
    if ("1".equalsIgnoreCase(items.get(position).getIsSolved())) {
      holder.solvedIcon.setVisibility(View.VISIBLE);
    } else {
      holder.solvedIcon.setVisibility(View.GONE);
    }
    // 删除事件
    holder.deleteView.setOnTouchListener(new SwipeTouchListener(this, position));
    // item点击事件
    holder.swipeLayout.setOnClickListener(new ContentClickListener(this, position));

    return convertView;
  }
  
}
