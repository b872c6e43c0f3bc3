/*
 * Adapter for consultation rows in a swipe list, where each row has a left content part and a
 * right action part. getView recycles rows through a view holder stored as the view's tag. It
 * fills each row from the ConsultListData at that position and sizes the right part to the given
 * item width. A click on the right part is passed, with its position, to the OnItemButtonListener.
 */
package com.zenvonex.pavo.doctor.ui.freeconsult;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.entity.ConsultListData;

import java.util.List;

public class ConsultDeleteAdapter extends BaseAdapter {

	private Context context = null;

	private int itemWidth = 0;

	OnItemButtonListener itemListener = null;

	public ConsultDeleteAdapter(Context ctx, int itemWidth,
			OnItemButtonListener listener, List<ConsultListData> data) {

		context = ctx;
		this.itemWidth = itemWidth;
		itemListener = listener;
		list = data;
	}

	@Override
	public int getCount() {
		// A null data list counts as empty rather than failing.
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ConsultItemViewHolder viewHolder;
		// Inflating only when convertView is null reuses recycled rows, and the tag then supplies
		// the holder, so findViewById runs once per row view rather than on every bind.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listitem_consult_delete_item, parent, false);

			viewHolder = new ConsultItemViewHolder();
			viewHolder.leftView = convertView.findViewById(R.id.item_left);
			viewHolder.rightView = convertView.findViewById(R.id.item_right);
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.advice_title);
			viewHolder.contentText = (TextView) convertView.findViewById(R.id.advice_content);
			viewHolder.dateText = (TextView) convertView.findViewById(R.id.date_content);
			viewHolder.rightText = (TextView) convertView.findViewById(R.id.item_right_txt);
			viewHolder.replyCountText = (TextView) convertView.findViewById(R.id.reply_number);
			viewHolder.solvedIcon =(ImageView) convertView.findViewById(R.id.iv_issolved); 

			// 设置Tag
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ConsultItemViewHolder) convertView.getTag();
		}

		viewHolder.titleText.setText(list.get(position).getConsultationTitle());
		viewHolder.contentText.setText(list.get(position).getConsultationSummary());
		viewHolder.dateText.setText(list.get(position).getCreateTime());

		// 回复数
		viewHolder.replyCountText.setText(context.getResources()
				.getString(R.string.reply_num) + "(" + list.get(position).getReplyNumber() + ")");
		
		// 设置是否已解决图标
	     if ("1".equalsIgnoreCase(list.get(position).getIsSolved())) {
	    	 // The icon is shown only when isSolved is "1", case ignored; a null value fails
	    	 // equalsIgnoreCase and lands in the else branch, which also clears an icon left from
	    	 // a recycled row.
	    	 viewHolder.solvedIcon.setVisibility(View.VISIBLE);
	     } else {
	    	 viewHolder.solvedIcon.setVisibility(View.GONE);
	     }

		// The right part's width comes from the constructor and its height fills the row;
		// ConsultListFragment passes the same 75dp that it gives the list as its right view width.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);

		viewHolder.rightView.setLayoutParams(params);

		// A new listener per bind captures this row's position, so a recycled view reports the row
		// it currently shows, not the one it was created for.
		viewHolder.rightView
				.setOnClickListener(new ConsultItemClickListener(this,
						position));

		return convertView;
	}

	public interface OnItemButtonListener {
		/**
		 * The id argument receives the row position, not a view id.
		 */
		void onItemButtonClick(View view, int id);
	}

	@SuppressWarnings("unused")
	private class ConsultItemViewHolder {
		View leftView;
		View rightView;
		private TextView titleText;
		private TextView contentText;
		private TextView dateText;
		private TextView rightText;
		private TextView replyCountText;
		private ImageView solvedIcon;
	}

	private List<ConsultListData> list;
}
