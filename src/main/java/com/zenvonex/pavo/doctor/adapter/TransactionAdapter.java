/*
 * Builds one list row per transaction item, with a patient line and a time or status line whose
 * text and colours depend on the item's transaction type and, for extraResource items, on its
 * status code. Rows are inflated from listitem_transaction only when no recycled view is passed
 * in. The two TextViews are then kept in a holder stored as the row's tag, so later calls skip the
 * view lookups. Data is read straight from the list given to the constructor.
 */
package com.zenvonex.pavo.doctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.entity.TransactionItem;

import java.util.ArrayList;

public class TransactionAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * The constructor replaces this with the caller's list reference, so rows follow that list;
     * after the caller changes it, notifyDataSetChanged must run before the rows show the change.
     */
    private ArrayList<TransactionItem> transactions = new ArrayList<TransactionItem>();

    /**
     * Status codes for extraResource items, compared with String.equals against getStatus(). A
     * status must match exactly, for example "2" and not " 2". A null status matches none of them
     * and reaches the final else branch.
     */
    private static final String STATUS_TO_HANDLE = "1";
    private static final String STATUS_WAITING_DOCTOR = "2";
    private static final String STATUS_REFUSED = "3";
    private static final String STATUS_CANCELLED = "4";
    private static final String STATUS_FINISHED = "5";
    private static final String STATUS_EXPIRED = "6";

    public TransactionAdapter(Context context, ArrayList<TransactionItem> transactions) {
        this.inflater = LayoutInflater.from(context);
        this.transactions = transactions;
        this.context = context;
    }

    @Override
    public int getCount() {
        return transactions.size();
    }

    @Override
    public Object getItem(int position) {
        return transactions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id follows the position, so after items are inserted or removed the same item
        // reports a different id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TransactionViewHolder holder;
        // Only a fresh row is inflated and searched for its views. A recycled row gets its holder
        // back through getTag, which works only because setTag stores it below.
        if (convertView == null) {
            holder = new TransactionViewHolder();
            convertView = inflater.inflate(R.layout.listitem_transaction, null);
            holder.patientView = (TextView) convertView
                    .findViewById(R.id.transitem_patient);
            holder.timeView = (TextView) convertView
                    .findViewById(R.id.transitem_time);
            convertView.setTag(holder);
        } else {
            holder = (TransactionViewHolder) convertView.getTag();
        }

        TransactionItem item = transactions.get(position);

        // Stays empty unless the type is registration or extraResource, so any other type shows a
        // blank patient line.
        String patientInfo = "";
        // The literal is on the left of equals, so a null transaction type matches neither branch
        // instead of throwing.
        if ("registration".equals(item.getTransactionType())) {
            patientInfo = context.getResources().getString(R.string.list_reservation) + ":" + item.getPatientName();
            // 预约挂号
            holder.patientView.setTextColor(Color.parseColor("#222222"));
            holder.timeView.setTextColor(Color.parseColor("#222222"));
            // A non-empty timespan description is shown as is; the ampm code picks the text only
            // when that description is null or empty.
            if (item.getTimespanDesc() == null || "".equals(item.getTimespanDesc())) {
                if (item.getAmpm() != null) {
                    // Starts from the list_reservation text and keeps it when ampm is neither "1"
                    // nor "2". For example, ampm "2" with an empty timespan description shows
                    // listitem_time_pm.
                    String time = context.getResources().getString(R.string.list_reservation);
                    if ("1".equals(item.getAmpm())) {
                        time = context.getResources().getString(R.string.listitem_time_am);
                    } else if ("2".equals(item.getAmpm())) {
                        time = context.getResources().getString(R.string.listitem_time_pm);
                    }
                    holder.timeView.setText(time);
                }
            } else {
                holder.timeView.setText(item.getTimespanDesc());
            }
        } else if ("extraResource".equals(item.getTransactionType())) {
            patientInfo = context.getResources().getString(R.string.list_extra_resource) + ":" + item.getPatientName();
            // Status "1" is the only extra-resource state drawn in the dark #222222. Statuses "2"
            // to "6" below are drawn in #c5c5c5, each with its own text.
            if (STATUS_TO_HANDLE.equals(item.getStatus())) {
                // 去处理
                holder.timeView.setText(R.string.extra_resource_no_handle);
                holder.patientView.setTextColor(Color.parseColor("#222222"));
                holder.timeView.setTextColor(Color.parseColor("#222222"));
            } else if (STATUS_WAITING_DOCTOR.equals(item.getStatus())) {
                // 灰色等待医生回复
                holder.timeView.setText(R.string.extra_resource_wait_doct);
                holder.timeView.setTextColor(Color.parseColor("#c5c5c5"));
                holder.patientView.setTextColor(Color.parseColor("#c5c5c5"));
            } else if (STATUS_REFUSED.equals(item.getStatus())) {
                // 灰色 医生拒绝
                holder.timeView.setText(R.string.extra_resource_refuse);
                holder.timeView.setTextColor(Color.parseColor("#c5c5c5"));
                holder.patientView.setTextColor(Color.parseColor("#c5c5c5"));
            } else if (STATUS_CANCELLED.equals(item.getStatus())) {
                // 灰色 用户取消
                holder.timeView.setText(R.string.extra_resource_cancle);
                holder.timeView.setTextColor(Color.parseColor("#c5c5c5"));
                holder.patientView.setTextColor(Color.parseColor("#c5c5c5"));
            } else if (STATUS_FINISHED.equals(item.getStatus())) {
                // 灰色 已完成
                holder.timeView.setText(R.string.extra_resource_finish);
                holder.timeView.setTextColor(Color.parseColor("#c5c5c5"));
                holder.patientView.setTextColor(Color.parseColor("#c5c5c5"));
            } else if (STATUS_EXPIRED.equals(item.getStatus())) {
                // 灰色 已过期
                holder.timeView.setText(R.string.extra_resource_timeout);
                holder.timeView.setTextColor(Color.parseColor("#c5c5c5"));
                holder.patientView.setTextColor(Color.parseColor("#c5c5c5"));
            } else {
                // Any status outside "1" to "6", including null, clears the time line.
                holder.timeView.setText("");
            }
        }

        // Runs after every branch, so each row, including rows of other types, replaces the
        // patient text a recycled view carried.
        holder.patientView.setText(patientInfo);

        return convertView;
    }

    /**
     * Caches the two TextViews of one row and lives as that row view's tag for as long as the view
     * is reused.
     */
    class TransactionViewHolder {
        TextView patientView;
        TextView timeView;
    }
}
