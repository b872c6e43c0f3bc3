/*
 * Binds each TagInfo record to one row of the extra-appointment list, showing a person name, a
 * combined date line and a status label. Rows are recycled through a ViewHolder kept in the row's
 * tag. The status label's color is picked by looking up its text in the statusNames list passed in
 * by the owning screen, so the order of that list decides the colors.
 */
package com.zenvonex.pavo.doctor.ui.myorder;

import android.content.Context;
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
 * 加号订单列表Adapter
 */
public class ExtraReserveAdapter extends BaseAdapter {

    private Context context;
    /**
     * Public and held by reference, so the owner can change the list it passed in and then refresh
     * the adapter; getCount reports 0 while this is null.
     */
    public List<TagInfo> records;
    /**
     * Status labels in display order; a record's position in this list selects its text color in
     * getView.
     */
    private List<String> statusNames;
    /**
     * Caches the three text views of an inflated row so a recycled row skips the findViewById
     * lookups.
     */
    private class ViewHolder{
        private TextView personText;
        private TextView dateText;
        private TextView stateText;
    }

    public ExtraReserveAdapter(Context context, List<TagInfo> records, List<String> statusNames) {
        this.context = context;
        this.records = records;
        this.statusNames = statusNames;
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
    public View getView(int position, View view, ViewGroup parent) {
        // A null view means there is no row to recycle, so a new row is inflated and its holder is
        // stored as the tag; otherwise the holder saved earlier is read back from the tag.
        ViewHolder holder = null;
        if(null == view){
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context)
                    .inflate(R.layout.listitem_order_extra_reserve_content, null);
            holder = new ViewHolder();
            holder.personText = (TextView) layout.findViewById(R.id.reserveperson_content);
            holder.dateText = (TextView) layout.findViewById(R.id.reservedate_content);
            holder.stateText = (TextView) layout.findViewById(R.id.reserve_state_content);
            layout.setTag(holder);
            view = layout;
        }else {
            holder = (ViewHolder) view.getTag();
        }
        holder.personText.setText(records.get(position).getTagName());
        // The second line joins tag id and tag type with one space, so "A" and "B" show as "A B".
        holder.dateText.setText(records.get(position).getTagId() + " " + records.get(position).getTagType());
        holder.stateText.setText(records.get(position).getTagIcon());
        // Status text color follows the position of the status in the option list
        switch (statusNames.indexOf(records.get(position).getTagIcon().trim())) {
            case 1:
                holder.stateText.setTextColor(context.getResources().getColor(R.color.color_no_handle));
                break;
            case 2:
                holder.stateText.setTextColor(context.getResources().getColor(R.color.color_wait_doct));
                break;
            case 3:
                holder.stateText.setTextColor(context.getResources().getColor(R.color.color_refuse));
                break;
            case 4:
                holder.stateText.setTextColor(context.getResources().getColor(R.color.color_canale));
                break;
            case 5:
                holder.stateText.setTextColor(context.getResources().getColor(R.color.color_finish));
                break;
            case 6:
                holder.stateText.setTextColor(context.getResources().getColor(R.color.color_timeout));
                break;
        }
        return view;
    }
}
