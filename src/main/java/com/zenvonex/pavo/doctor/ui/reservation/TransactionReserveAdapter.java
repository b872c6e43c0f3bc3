/*
 * Lists reservations grouped by date. Each row is a TagInfo whose fields are shown as follows:
 * tagId as the date, tagName as the patient name, tagType as the time and tagColor as the
 * hospital. The date header is shown only on the first of consecutive rows that share a tagId. For
 * example, tagIds A, A, B show headers at positions 0 and 2 only.
 */
package com.zenvonex.pavo.doctor.ui.reservation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.entity.TagInfo;

import java.util.List;

public class TransactionReserveAdapter extends BaseAdapter {
    private Context context;
    /**
     * Public, so other classes read it directly. getCount treats null as empty, but getItem and
     * getView do not.
     */
    public List<TagInfo> visitRecords;

    public TransactionReserveAdapter(Context context, List<TagInfo> visitRecords) {
        this.context = context;
        this.visitRecords = visitRecords;
    }

    @Override
    public int getCount() {
        return visitRecords != null ? visitRecords.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return visitRecords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        TransactionReserveHolder holder = null;
        if (convertView == null) {
            // The LinearLayout cast only confirms the root type of the inflated row.
            view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.listitem_transaction_reserve, null);
            holder = new TransactionReserveHolder();
            holder.dateText = (TextView) view.findViewById(R.id.reserve_data);
            holder.patientNameText = (TextView) view.findViewById(R.id.patient_name);
            holder.timeText = (TextView) view.findViewById(R.id.reserve_time);
            holder.hospitalText = (TextView) view.findViewById(R.id.reserve_hospital);
            view.setTag(holder);
        } else {
            holder = (TransactionReserveHolder) view.getTag();
        }
        // Reset to visible each time, because a recycled row may still have its header hidden from
        // an earlier position.
        holder.dateText.setVisibility(View.VISIBLE);
        // Row 0 always keeps its header. Later rows hide it only when the previous tagId is
        // non-null and equal to this one.
        if (position > 0 && visitRecords.get(position - 1).getTagId() != null) {
            if (visitRecords.get(position).getTagId().equals(visitRecords.get(position - 1).getTagId())) {
                holder.dateText.setVisibility(View.GONE);
            }
        }
        // The text is set even when the header is hidden, so it is ready if the view is recycled
        // into a header row.
        holder.dateText.setText(visitRecords.get(position).getTagId());
        holder.patientNameText.setText(visitRecords.get(position).getTagName());
        holder.timeText.setText(visitRecords.get(position).getTagType());
        holder.hospitalText.setText(visitRecords.get(position).getTagColor());

        return view;
    }

    private class TransactionReserveHolder{
        private TextView dateText;
        private TextView patientNameText;
        private TextView timeText;
        private TextView hospitalText;
    }
}
