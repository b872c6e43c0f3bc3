/*
 * Shows income records as rows with a time, an amount, a type label and a trade number, coloured
 * by order type. incomes is a static field, so all instances share one list and the latest
 * constructor call decides what every instance shows. Rows are reused through a holder in the tag,
 * and the status view is hidden on each bind but still has its colour set. A NullPointerException
 * while binding the type-dependent parts is caught and shown as a toast instead of stopping the
 * list.
 */
package com.zenvonex.pavo.doctor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.response.Incomellist;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import java.util.List;

public class IncomeListAdapter extends BaseAdapter
{
    /**
     * Static and public, so it is shared by all instances and can be read without one.
     */
    public static List<Incomellist.Results> incomes;

    /**
     * Labels for order types 1, 2 and 3, in that order: picture-and-text, phone and video
     * consultation income.
     */
    String[] typeNames = {"图文咨询收入", "电话咨询收入", "视频咨询收入"};

    private Context context;
    
    public IncomeListAdapter(Context context, List<Incomellist.Results> incomes)
    {
        this.context = context;
        IncomeListAdapter.incomes = incomes;
    }
    
    @Override
    public int getCount()
    {
        // A null list counts as empty.
        return (incomes == null) ? 0 : incomes.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        return incomes.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @SuppressLint("ResourceAsColor") @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null)
        {
                // Inflated with the context given to the constructor, without attaching the row to
                // the parent.
                convertView = LayoutInflater.from(context).inflate(R.layout.listitem_withdraw_no_failure, parent, false);
            holder = new ViewHolder();

                holder.time = (TextView) convertView.findViewById(R.id.tv_withdraw_time);
                holder.money = (TextView) convertView.findViewById(R.id.tv_withdraw_money);
                holder.status = (TextView) convertView.findViewById(R.id.tv_withdraw_status);
                holder.num = (TextView) convertView.findViewById(R.id.tv_withdraw_num);
                holder.moneyMark = (TextView) convertView.findViewById(R.id.tv_withdraw_money_mark);
            holder.typeName = (TextView) convertView.findViewById(R.id.tv_withdraw_typename);
            
                convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
                // Time and amount are bound outside the try, so the toast fallback below does not
                // cover them.
                holder.time.setText(incomes.get(position).getCreateTime());
                String moneyStr = String.valueOf(incomes.get(position).getAmount());
                holder.money.setText(moneyStr);
        try {
            // The order type picks both the label and the colours below; for example, type 2 gives
            // typeNames[1] and black amount text.
            int orderType = incomes.get(position).getOrderType();
            holder.status.setVisibility(View.GONE);

            // An orderType outside 1..3 has no label and shows an empty type name.
            holder.typeName.setText(orderType >= 1 && orderType <= typeNames.length ? typeNames[orderType - 1] : "");

            // A null trade id shows an empty trade number.
            holder.num.setText(incomes.get(position).getTradeId() == null ? "" : "交易号:"+incomes.get(position).getTradeId().intValue());
           
                // A type outside 1..3 matches no case, so a reused row keeps whatever colours it
                // had before.
                switch (orderType) {
                // Type 1 uses the success colour for the status and the money_with_suc colour for
                // the amount and its mark.
                case 1:
                    holder.status.setTextColor(context.getResources().getColor(R.color.order_text_withdraw_success_color));
                    holder.money.setTextColor(context.getResources().getColor(R.color.money_with_suc));
                    holder.moneyMark.setTextColor(context.getResources().getColor(R.color.money_with_suc));
                    break;
                // Types 2 and 3 differ only in the status colour; the amount and its mark are
                // black for both.
                case 2:
                    holder.status.setTextColor(context.getResources().getColor(R.color.color_refuse));
                    holder.money.setTextColor(context.getResources().getColor(R.color.black));
                    holder.moneyMark.setTextColor(context.getResources().getColor(R.color.black));
                        break;
                case 3:
                    holder.status.setTextColor(context.getResources().getColor(R.color.color_canale));
                    holder.money.setTextColor(context.getResources().getColor(R.color.black));
                    holder.moneyMark.setTextColor(context.getResources().getColor(R.color.black));
                        break;
            }
        } catch (NullPointerException e) {
            // The message reads "server data error" and is shown once for each failed bind, so
            // scrolling can show it again.
            ToastUtil.showToast(context, "服务器数据异常");
          }
            return convertView;
        }

    
    /**
     * Holds the six text views looked up once for each inflated row.
     */
    class ViewHolder
        {
            private TextView time;
            private TextView money;
            private TextView status;
            private TextView num;
            private TextView moneyMark;
            private TextView typeName;

        }
    
}
