/*
 * Supplies reservation rows to a list, binding each TagInfo's patient name, date and status label
 * into a recycled row view. The label's position in the statusNames list given at construction
 * picks the text color. For a color to apply, the labels in records must match entries in that
 * list.
 */
package com.zenvonex.pavo.doctor.ui.myorder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.entity.TagInfo;

import java.util.List;

/**
 * 预约进度列表
 */
public class ReserveRecordAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Public so click listeners can read the row behind a position. A null list reports zero rows.
	 */
	public List<TagInfo> records;
	private List<String> statusNames=null;

	private class ViewHolder {
		private TextView personView;
		private TextView dateView;
		private TextView statusView;
		/**
		 * Captured when the row is inflated, so a recycled row can go back to the layout's
		 * original status color.
		 */
		private ColorStateList defaultStatusColors;
	}

	public ReserveRecordAdapter(Context context, List<TagInfo> tags,List<String> list) {
		super();
		this.context = context;
		this.records = tags;
		this.statusNames=list;
	}

	@Override
	public int getCount() {
		return records != null ? records.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			// Inflated without a parent and then tagged with its ViewHolder, so later calls for
			// this view skip the findViewById lookups.
			convertView = (RelativeLayout) LayoutInflater.from(context).inflate(
					R.layout.listitem_order_reserve_content, null);
			holder = new ViewHolder();
			holder.personView = (TextView) convertView
					.findViewById(R.id.reserveperson_content);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.reservedate_content);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.reserve_state_content);
			holder.defaultStatusColors = holder.statusView.getTextColors();
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		// 设置相关内容
		holder.personView.setText(records.get(position).getTagName());
		holder.dateView.setText(records.get(position).getTagId());
		holder.statusView.setText(records.get(position).getTagIcon());

		// 设置不同的状态颜色
		int status = statusNames.indexOf(records.get(position).getTagIcon()
				.trim());
		switch (status) {
		// 待就诊
		case 1:
			holder.statusView.setTextColor(context.getResources().getColor(
					R.color.wait_for_see_doctor));
			break;
		// 已取消
		case 2:
			holder.statusView.setTextColor(context.getResources().getColor(
					R.color.color_canale));
			break;
		// 已完成
		case 3:
			holder.statusView.setTextColor(context.getResources().getColor(
					R.color.color_finish));
			break;
		// Resetting the color is needed because a reused row may still carry the color of its
		// previous status.
		default:
			holder.statusView.setTextColor(holder.defaultStatusColors);
			break;
		}
		return convertView;
	}
}
