/*
 * Shows a list of strings, one per row in a single TextView, reusing rows through a holder held in
 * the tag.
 */
package com.zenvonex.pavo.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;

import java.util.ArrayList;

public class CalendarAdapter extends BaseAdapter {

	/**
	 * This empty list is replaced by the constructor argument, which is then used by reference, so
	 * later changes to the caller's list appear after notifyDataSetChanged.
	 */
	private ArrayList<String> items = new ArrayList<String>();
	private LayoutInflater inflater;

	public CalendarAdapter(Context context, ArrayList<String> items) {
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CalendarViewHolder holder;
		// Inflation and view lookup happen only for new rows; recycled rows get their TextView
		// from the tag.
		if (convertView == null) {
			holder = new CalendarViewHolder();

			convertView = inflater.inflate(R.layout.listitem_select_calendar, null);
			holder.text = (TextView) convertView
					.findViewById(R.id.select_item);

			convertView.setTag(holder);
		} else {
			holder = (CalendarViewHolder) convertView.getTag();
		}

		String item = items.get(position);

		holder.text.setText(item);

		return convertView;
	}

	class CalendarViewHolder {
		TextView text;
	}

}
