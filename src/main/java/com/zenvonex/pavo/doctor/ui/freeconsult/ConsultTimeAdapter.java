/*
 * Adapter for the time-range drop-down, where each option becomes one text row. The row at the
 * selected index is drawn blue and the others gray. The selection is set at construction and can
 * be moved with setSelectedPosition, which affects only rows drawn afterwards.
 */
package com.zenvonex.pavo.doctor.ui.freeconsult;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;

import java.util.List;

public class ConsultTimeAdapter extends BaseAdapter {
	
    private Context context;
    
    /** 当前选中 */
    private int selectedIndex = 0;
    
    // 义诊服务时间选项
	public List<String> items;
	
	public ConsultTimeAdapter(Context context, List<String> items, int selectedIndex) {
		this.context = context;
		this.items = items;
		this.selectedIndex = selectedIndex;
	}
	
	public void setSelectedPosition(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}
	
	@Override
	public int getCount() {
		// A null option list counts as empty.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	// 位置类型：1 中间，0 最后一项，2 仅有一项
	public int getItemPositionType(int position,List<String> list){
	    int type = 1;
	    
	    // Examples: with 3 options, position 2 gives 0 and positions 0 or 1 give 1. With a single
	    // option, position 0 gives 2, because the first test needs more than one option.
	    if(position == list.size()-1 && list.size()>1){
	      type = 0;
	    }else if(position == 0 && list.size() ==1){
	      type = 2;
	    }
	    return type;
	    
	  }
	  
	 /**
	   * 用来存放选项的引用
	   */
	  private class DropdownViewHolder {
	    private TextView timeText;
	  }
	  
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DropdownViewHolder mHolder = null;
	    
	    if (convertView == null) {
	      convertView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.listitem_consult_list_title, null);
	      mHolder = new DropdownViewHolder();
	      mHolder.timeText = (TextView) convertView.findViewById(R.id.dropdown_time);
	      
	      convertView.setTag(mHolder);
	    } else {
	      mHolder = (DropdownViewHolder) convertView.getTag();
	    }
	    
	    mHolder.timeText.setText("" + items.get(position).toString());
	    
	    //设置点击变色
	    if(position == selectedIndex) {
	    	// Each row sets its color in both branches, so a recycled row drops the color from its
	    	// previous position.
	    	mHolder.timeText.setTextColor(context.getResources().getColor(R.color.main_menu_text_blue));
	    	
	    } else {
	    	// 灰色字体
	    	mHolder.timeText.setTextColor(context.getResources().getColor(R.color.gray_black));
	    }
	    
	    return convertView;
	}
	
}
