/*
 * Renders second-level areas as rows, colouring the one whose id equals selectedId with the active
 * colour and restoring the layout's own colours on the rest. The first row is special-cased to
 * read "不限" unless that item is named "全国".
 */
package com.zenvonex.pavo.doctor.adapter;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.entity.AreaList;
import com.zenvonex.pavo.doctor.utils.StringUtils;

import java.util.List;

public class SecondAreaAdapter extends BaseAdapter {

    public List<AreaList.Result> areas;
    /**
     * Leaves areas null, so getCount reports zero until the field is assigned.
     */
    public SecondAreaAdapter(){
    }
    public SecondAreaAdapter(List<AreaList.Result> a){
    	areas=a;
    }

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

		if (areas.size() > 0) {
			SecondAreaViewHolder holder;
			if (convertView == null) {
				holder = new SecondAreaViewHolder();
				convertView = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.listitem_area_second, parent, false);
				holder.container = (LinearLayout)convertView.findViewById(R.id.rl_area);
				holder.text = (TextView) convertView.findViewById(R.id.tv_text);
				// Saved once per inflated row so that unselected rows can return to the layout's
				// original colour state list after being recoloured.
				holder.defaultColors = holder.text.getTextColors();
				convertView.setTag(holder);
			} else {
				holder = (SecondAreaViewHolder) convertView.getTag();
			}
			
			AreaList.Result item = areas.get(position);
			
			if (item != null) {
				String title = "";
				if (!StringUtils.isEmpty(item.areaName)) {
					title = item.areaName;
				}
				// Position 0 shows "不限" whatever its own name is, unless that name is exactly
				// "全国", in which case the real title is shown.
				if (position == 0 && !("全国").equals(item.areaName)){
					holder.text.setText("不限");
				}else {
					holder.text.setText(title);
				}
				
				if (item.areaId != null && item.areaId.equals(selectedId)) {
					holder.text.setTextColor(parent.getContext().getResources().getColor(R.color.active_area_right));

				} else {
					// Recycled rows must reset their colour here, or a row that once showed the
					// selected item would keep the active colour.
					holder.text.setTextColor(holder.defaultColors);

				}
			} else {
				holder.text.setText("");

			}
		}

		return convertView;
	}

	class SecondAreaViewHolder {
		LinearLayout container;
		TextView text;
		ColorStateList defaultColors;
	}

}
