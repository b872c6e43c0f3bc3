/*
 * Lists reservation records using a recycled row holder. Each row shows the patient and hospital
 * names, and a date header appears only where the creation date changes from the row above. The
 * caller's list must therefore already be grouped by date.
 */
package com.zenvonex.pavo.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.entity.ExtraResourceItem;

import java.util.ArrayList;

/**
 * 
 * @ClassName ReserveAdapter
 * @Description 预约记录
 */
public class ReserveAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private ArrayList<ExtraResourceItem> reserves = new ArrayList<ExtraResourceItem>();

	public ReserveAdapter(Context context, ArrayList<ExtraResourceItem> reserves) {
		inflater = LayoutInflater.from(context);
		// Stores the caller's list reference, so later changes to that list show up on the next
		// refresh.
		this.reserves = reserves;
	}

	@Override
	public int getCount() {
		return reserves.size();
	}

	@Override
	public Object getItem(int position) {
		return reserves.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReserveHolder holder;
	    // Recycles convertView through the holder; every branch below sets the header's visibility
	    // explicitly, so a reused row never keeps a stale header.
	    if (convertView == null){
	    	holder = new ReserveHolder();
	        convertView = inflater.inflate(R.layout.listitem_transaction_reserve, null);
	        holder.reserveDate = (TextView) convertView.findViewById(R.id.reserve_data);
	        holder.patientName = (TextView) convertView.findViewById(R.id.patient_name);
	        holder.hospitalName = (TextView) convertView.findViewById(R.id.reserve_hospital);
	        convertView.setTag(holder);
	    }else{
	        holder = (ReserveHolder) convertView.getTag();
	    }
	    
	    ExtraResourceItem record = reserves.get(position);
		// The header shows only on the first row of each run of equal getCreateDate values, so the
		// list must be grouped by that value. Example: A, A, B puts headers on rows 0 and 2.
		if (position > 0) {
		    if(record.getCreateDate().equals(reserves.get(position-1).getCreateDate())){
		    	holder.reserveDate.setVisibility(View.GONE);
		    }else{
		    	holder.reserveDate.setText(record.getCreateDate());
		    	holder.reserveDate.setVisibility(View.VISIBLE);
		    }
		}else{
			// The first row always shows its date header, because there is no previous row to
			// compare with.
			holder.reserveDate.setText(record.getCreateDate());
			holder.reserveDate.setVisibility(View.VISIBLE);
		}
	    holder.patientName.setText(record.getPatientName());
	    holder.hospitalName.setText(record.getHospName());
	    
	    return convertView;
	}
	
	class ReserveHolder{
		TextView reserveDate;
		TextView patientName;
		TextView hospitalName;
	}
}
