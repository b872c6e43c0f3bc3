/*
 * Lists consultation orders, showing each order's type name and icon, creation time and amount.
 * displayMode picks the look. Mode 0 adds the status text and a tinted background, plus an unread
 * count looked up in the local database by order id. Mode 1 hides the status and unread badge on a
 * white background. Rows are recycled through a ButterKnife holder stored as the view's tag.
 */
package com.zenvonex.pavo.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import chatDao.UnreadInfo;
import chatDao.UnreadinfoDao;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.core.MyApplication;
import com.zenvonex.pavo.doctor.response.ConsultData;

import java.util.List;

public class CosultDataAdapter extends BaseAdapter {
	
	/**
	 * Static, so all instances share one list, and constructing any adapter replaces the list the
	 * others see.
	 */
	public static List<ConsultData.Results> orders;
	public int displayMode;
	private Context context;
	String[] statusTexts;// 咨询状态
	String[] typeNames;// 咨询类型名称
	int[] typeIcons;// 咨询类型图标
	
	public CosultDataAdapter(Context context, List<ConsultData.Results> orders, int displayMode){
		// statusTexts is indexed by orderStatus directly (0 to 2); typeNames and typeIcons are
		// indexed by orderType minus one, so type 2 maps to 电话咨询 and icon_homepage_voice.
		statusTexts = new String[]{ "未咨询", "已咨询", "已取消" };
		typeNames = new String[]{ "图文咨询", "电话咨询", "视频咨询" };
		typeIcons = new int[]{ R.drawable.icon_homepage_tuwen, R.drawable.icon_homepage_voice, R.drawable.icon_homepage_video };
		this.context = context;
		this.orders = orders;
		this.displayMode = displayMode;
	}

	@Override
	public int getCount() {
		// A null list reads as zero rows.
		return orders == null ? 0 : orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
        // Inflates against the parent without attaching it, and keeps the holder as the tag for
        // later reuse.
        if (convertView == null) {
        	convertView = LayoutInflater.from(context).inflate(R.layout.item_by_consulting, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        if(orders.get(position) != null){
        	// An orderType outside 1..3 has no label or icon.
        	int orderType = orders.get(position).getOrderType();
        	// Worked example: orderType 3 gives typeNames[2] and typeIcons[2]. Type 0 or 4 gives
        	// empty text and image resource 0, which leaves the ImageView without a drawable.
        	boolean knownType = orderType >= 1 && orderType <= typeNames.length;
        	holder.tvConsultTypeName.setText(knownType ? typeNames[orderType - 1] : "");
        	holder.imgConsultHead.setImageResource(knownType ? typeIcons[orderType - 1] : 0);
        	holder.tvConsultTime.setText(orders.get(position).getCreateTime());
            // The amount is shown after a ￥ sign exactly as getAmount returns it, with no number
            // formatting.
            holder.tvConsultInfo.setText("￥" + orders.get(position).getAmount());
            
            if(displayMode == 0){
            	holder.tvConsultStatus.setVisibility(View.VISIBLE);
            	// orderStatus must be 0, 1 or 2 to index statusTexts.
            	holder.tvConsultStatus.setText(statusTexts[orders.get(position).getOrderStatus()]);
            	
            	holder.itemLayout.setBackgroundColor(this.context.getResources().getColor(R.color.patients_list_item_bg));
            	
            	// Matches rows whose sessionId equals the order id as a string; only the first
            	// match's count is shown.
            	List<UnreadInfo> unreadinfolist = MyApplication.getInstance().getDaoSession().getUnreadinfoDao().queryBuilder()
                .where(UnreadinfoDao.Properties.sessionId.eq(orders.get(position).getOrderId()+"")).build().list();
            	if(unreadinfolist.size() > 0 && unreadinfolist != null){
            		UnreadInfo info = unreadinfolist.get(0);
            		holder.tvUnreadRemind.setText(info.getUnreadNum()+"");
            		holder.tvUnreadRemind.setVisibility(View.VISIBLE);
            	}else{
            		// Without a record the badge is emptied and removed from the layout, so a
            		// recycled row does not keep another order's count.
            		holder.tvUnreadRemind.setText("");
            		holder.tvUnreadRemind.setVisibility(View.GONE);
            	}
            	
    		}else if(displayMode == 1){
    			// Any displayMode other than 0 or 1 touches none of these views, so a recycled row
    			// keeps whatever they showed before.
    			holder.tvUnreadRemind.setVisibility(View.GONE);
            	holder.tvConsultStatus.setVisibility(View.GONE);
            	holder.itemLayout.setBackgroundColor(this.context.getResources().getColor(R.color.white));
    		}
        }
		return convertView;
	}
	
	static class ViewHolder {
        @Bind(R.id.tv_unread_remind)
        TextView tvUnreadRemind;
        @Bind(R.id.item_layout)
        LinearLayout itemLayout;
        @Bind(R.id.img_consult_head)
        ImageView imgConsultHead;
        @Bind(R.id.tv_consult_type_name)
        TextView tvConsultTypeName;
        @Bind(R.id.tv_consult_info)
        TextView tvConsultInfo;
        @Bind(R.id.tv_consult_time)
        TextView tvConsultTime;
        @Bind(R.id.tv_consult_status)
        TextView tvConsultStatus;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
