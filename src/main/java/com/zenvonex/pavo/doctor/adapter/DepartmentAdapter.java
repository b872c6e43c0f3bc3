/*
 * Backs a department list in which exactly one row is highlighted, the one at selectedPosition.
 * getView reuses recycled rows through a holder that also keeps the row layout's original
 * background drawable. The selected row gets black text, the selected state and that drawable, and
 * every other row gets gray text and a transparent background. Changing the selection takes effect
 * only when the list redraws its rows.
 */
package com.zenvonex.pavo.doctor.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.response.DeptList.Results;

import java.util.List;

/**
 * 
 * @ClassName DepartmentAdapter
 * @Description 科室
 */
public class DepartmentAdapter extends BaseAdapter {
	/**
	 * Defaults to the first row. setSelectedPosition only stores the value; nothing here refreshes
	 * the list.
	 */
	private int selectedPosition = 0; // 选中的位置
	public List<Results> departments;

	public DepartmentAdapter(List<Results> departments) {
		this.departments = departments;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so getView is not called for it.
		return departments != null ? departments.size() : 0;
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
		DepartmentHolder holder;
		if (departments.size() > 0) {
			if (convertView == null) {
				holder = new DepartmentHolder();
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_dept_left, parent, false);
				holder.nameLayout = (LinearLayout) convertView.findViewById(R.id.rl_name);
				holder.nameText = (TextView) convertView.findViewById(R.id.tv_text);
				// Captured once at inflate time, before any setBackgroundColor call, so a recycled
				// row that was made transparent can still get the layout's background back when it
				// becomes selected.
				holder.background = convertView.getBackground();
				convertView.setTag(holder);
			} else {
				holder = (DepartmentHolder) convertView.getTag();
			}
			// 绑定数据
			String deptTittle = departments.get(position).getDepartmentName();
			holder.nameText.setText(deptTittle);
			// 控制被选中或未选中的效果
			if (position == selectedPosition) {
				holder.nameText.setTextColor(parent.getResources().getColor(R.color.text_black));
				holder.nameText.setSelected(true);
				convertView.setBackgroundDrawable(holder.background);
			} else {
				holder.nameText.setTextColor(parent.getResources().getColor(R.color.text_gray));
				holder.nameText.setSelected(false);
				convertView.setBackgroundColor(Color.TRANSPARENT);
			}
		}
		return convertView;
	}

	class DepartmentHolder {
		LinearLayout nameLayout;
		TextView nameText;
		Drawable background;
	}
}
