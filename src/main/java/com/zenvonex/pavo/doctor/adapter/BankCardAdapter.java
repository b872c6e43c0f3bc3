/*
 * Lists bank cards by bank name and a masked card number, with a delete button on each row. A tap
 * on delete goes through BankCardDeleteClickListener to the registered BankCardDeleteListener,
 * which receives the button, the row position and the card id.
 */
package com.zenvonex.pavo.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.response.BankList.Results;

import java.util.List;

public class BankCardAdapter  extends BaseAdapter{

	private Context context;
	public List<Results> banks;
	private LayoutInflater inflater;
	private int selectedIndex = 0;
	public BankCardAdapter(Context context,List<Results> banks)
	{
		this.context = context;
		this.banks = banks;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Null until setDeleteListener is called. It must be set before rows are bound, because
	 * getView only attaches a click handler while it is non-null.
	 */
	BankCardDeleteListener deleteListener;
	public interface BankCardDeleteListener {
		void onDeleteCardClick(TextView deleteButton,int position, String string);
	}
	public void setDeleteListener(BankCardDeleteListener deleteListener)
	{
		this.deleteListener = deleteListener;
	}
	@Override
	public int getCount() {
		// A null list counts as empty.
		return banks == null ? 0:banks.size();
	}

	@Override
	public Object getItem(int position) {
		return banks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BankCardViewHolder holder;
		if(convertView == null)
		{
			holder = new BankCardViewHolder();
			convertView = inflater.inflate(R.layout.list_item_banklist, null);
			holder.bankName = (TextView) convertView.findViewById(R.id.tx_bank_name);
			holder.cardNum = (TextView) convertView.findViewById(R.id.tx_bank_num);
			holder.deleteButton = (TextView) convertView.findViewById(R.id.btn_delete_card);
			convertView.setTag(holder);
		}else
		{
			holder = (BankCardViewHolder)convertView.getTag();
		}
		holder.bankName.setText(banks.get(position).getBankName());
		holder.cardNum.setText(maskCardNumber(banks.get(position).getBankCardNum()));

		if(deleteListener != null)
		{
			// The handler captures the holder and position current at this bind and is replaced
			// each time the row is rebound.
			holder.deleteButton.setOnClickListener(new BankCardDeleteClickListener(this, holder,position));
		}

		return convertView;
	}

	/**
	 * Shows only the last four characters inside a fixed label: "6222021234567890" becomes
	 * 尾号(7890), while a value shorter than four characters, such as "12", is shown whole.
	 */
	private String maskCardNumber(String cardNum)
	{
		String num = "";

		if(cardNum.length() < 4)
		{
			num = "尾号(" + cardNum.toString() + ")";
		}else
		{
			String backStr = cardNum.substring(cardNum.length()-4, cardNum.length());

			num = "尾号(" + cardNum.substring(cardNum.length()-4, cardNum.length()) + ")";
		}

		return num;
	}
	
	class BankCardViewHolder{
		TextView bankName;
		TextView cardNum;
		TextView deleteButton;
	}



}
