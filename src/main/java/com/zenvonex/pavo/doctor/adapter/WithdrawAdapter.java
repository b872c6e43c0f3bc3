/*
 * Shows withdrawal records in a list, one row each with creation time, amount, trade id and a
 * status word. The status, amount and money-mark views are coloured by the record's status code.
 * The record list is a static field, so every instance, and any code reading
 * WithdrawAdapter.withdrawList, uses the list passed to the most recent constructor call. Rows are
 * inflated from listitem_withdraw_no_failure only when no view is recycled, and their TextViews
 * are kept in a holder attached as the view's tag.
 */
package com.zenvonex.pavo.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.response.WithDrawallist;

import java.util.List;

public class WithdrawAdapter extends BaseAdapter {

    /**
     * Static, so constructing a second adapter also replaces the data the first one shows.
     */
    public static List<WithDrawallist.Results> withdrawList;
    private Context context;

    /**
     * Indexed directly by the record's status: 0 gives 成功, 1 gives 失败 and 2 gives 处理中. The colour
     * switch below uses the same 0 to 2 codes.
     */
    String[] statusTexts = new String[] { "成功", "失败", "处理中" };

    public WithdrawAdapter(Context context, List<WithDrawallist.Results> withdrawList) {
        super();
        this.context = context;
        WithdrawAdapter.withdrawList = withdrawList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows.
        return withdrawList == null ? 0 : withdrawList.size();
    }

    @Override
    public Object getItem(int position) {
        return withdrawList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WithdrawViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.listitem_withdraw_no_failure, parent, false);
            holder = new WithdrawViewHolder();
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_withdraw_time);
            holder.moneyView = (TextView) convertView.findViewById(R.id.tv_withdraw_money);
            holder.statusView = (TextView) convertView.findViewById(R.id.tv_withdraw_status);
            holder.numberView = (TextView) convertView.findViewById(R.id.tv_withdraw_num);
            holder.moneyMarkView = (TextView) convertView.findViewById(R.id.tv_withdraw_money_mark);
            convertView.setTag(holder);
        } else {
            holder = (WithdrawViewHolder) convertView.getTag();
        }
        holder.timeView.setText(withdrawList.get(position).getCreateTime());
        String money =  String.valueOf(withdrawList.get(position).getAmount());
        holder.moneyView.setText(money);
        // The status must be non-null and between 0 and 2, because it is unboxed here and then
        // used as an index into statusTexts.
        int status = withdrawList.get(position).getStatus().intValue();

        holder.statusView.setText(statusTexts[status]);
        // The trade id is unboxed to an int, so it must be non-null; the row shows it after the
        // 交易号: prefix.
        holder.numberView.setText("交易号:" + withdrawList.get(position).getTradeId().intValue());
        // Only status 0 gives the amount and its mark the success colour. Statuses 1 and 2 both
        // draw them in black and differ only in the status colour.
        switch (status) {
            case 0:
                holder.statusView.setTextColor(context.getResources().getColor(R.color.order_text_withdraw_success_color));
                holder.moneyView.setTextColor(context.getResources().getColor(R.color.money_with_suc));
                holder.moneyMarkView.setTextColor(context.getResources().getColor(R.color.money_with_suc));
                break;
            case 1:
                holder.statusView.setTextColor(context.getResources().getColor(R.color.color_refuse));
                holder.moneyView.setTextColor(context.getResources().getColor(R.color.black));
                holder.moneyMarkView.setTextColor(context.getResources().getColor(R.color.black));
                break;
            case 2:
                holder.statusView.setTextColor(context.getResources().getColor(R.color.color_canale));
                holder.moneyView.setTextColor(context.getResources().getColor(R.color.black));
                holder.moneyMarkView.setTextColor(context.getResources().getColor(R.color.black));
        }

        return convertView;
    }

    class WithdrawViewHolder {
        private TextView timeView;
        private TextView moneyView;
        private TextView statusView;
        private TextView numberView;
        private TextView moneyMarkView;
    }

}
