/*
 * Renders a list of areas as selectable rows, marking the one whose id equals selectedId with a
 * visible arrow and a light grey background. The selection is kept only as an id, so callers set
 * it and then call notifyDataSetChanged to redraw. Rows are recycled through a view holder held in
 * the tag.
 */
package com.zenvonex.pavo.doctor.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.entity.AreaList;
import com.zenvonex.pavo.doctor.utils.StringUtils;

import java.util.List;

public class AreaAdapter extends BaseAdapter {

    public List<AreaList.Result> areas;
    public AreaAdapter(List<AreaList.Result> a){
    	areas=a;
    }

	/**
	 * Compared with each item's areaId; a null value matches no row because equals is called on
	 * the item's id.
	 */
	private String selectedId;
	
	public String getSelectedId() {
		return selectedId;
	}

	public void setSelectedId(String selectedId) {
		this.selectedId = selectedId;
	}

	@Override
	public int getCount() {
		return areas != null ? areas.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// With an empty list the row is returned as passed in, without binding.
		if (areas.size() > 0) {
			AreaViewHolder holder;
			if (convertView == null) {
				holder = new AreaViewHolder();
				convertView = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.listitem_area_first, parent, false);
				holder.container = (RelativeLayout)convertView.findViewById(R.id.rl_area);
				holder.arrow = (ImageView) convertView
						.findViewById(R.id.iv_arrow);
				holder.text = (TextView) convertView.findViewById(R.id.tv_text);
				convertView.setTag(holder);
			} else {
				holder = (AreaViewHolder) convertView.getTag();
			}
			
			AreaList.Result item = areas.get(position);
			
			if (item != null) {
				String title = "";
				if (!StringUtils.isEmpty(item.areaName)) {
					title = item.areaName;
				}
				holder.text.setText(title);
				
				// Every branch resets the arrow, text colour and background, so a recycled row
				// never keeps the selected look of the item it showed before.
				if (item.areaId != null && item.areaId.equals(selectedId)) {
					holder.arrow.setVisibility(View.VISIBLE);
					holder.text.setTextColor(parent.getResources().getColor(R.color.black));
					convertView.setBackgroundColor(0xfff5f5f5);

				} else {
					// INVISIBLE rather than GONE keeps the arrow's space, so the text stays
					// aligned between selected and unselected rows.
					holder.arrow.setVisibility(View.INVISIBLE);
					holder.text.setTextColor(parent.getResources().getColor(R.color.black));
					convertView.setBackgroundColor(Color.TRANSPARENT);

				}
			} else {
				// A null entry blanks the row instead of leaving stale text from recycling.
				holder.text.setText("");
				holder.arrow.setVisibility(View.INVISIBLE);
				holder.text.setTextColor(parent.getResources().getColor(R.color.black));
				convertView.setBackgroundColor(Color.TRANSPARENT);

			}
		}

		return convertView;
	}

	class AreaViewHolder {
		RelativeLayout container;
		ImageView arrow;
		TextView text;
	}

}
