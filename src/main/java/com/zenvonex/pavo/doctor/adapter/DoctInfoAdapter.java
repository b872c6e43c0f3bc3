/*
 * Shows a list of doctors, each row giving the doctor's name, grade text, hospital and department.
 * getView inflates listitem_active_select_doct only when no row is recycled, keeping its four
 * TextViews in a DoctorViewHolder tag. It then fills them from the doctor at that position. The
 * list is held by reference and may be null, which counts as no rows.
 */
package com.zenvonex.pavo.doctor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.response.DoctInfo;

import java.util.List;

/**
 * 咨询医生列表
 */
public class DoctInfoAdapter extends BaseAdapter {

	public List<DoctInfo.Result> doctors;

	/**
	 * Leaves doctors null until a caller assigns the public field; getCount returns 0 meanwhile.
	 */
	public DoctInfoAdapter() {}

	public DoctInfoAdapter(List<DoctInfo.Result> doctors) {
		this.doctors = doctors;
	}

	/**
	 * 取得医生列表大小
	 */
	@Override
	public int getCount() {
		return doctors != null ? doctors.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 取得每条目的View
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DoctorViewHolder doctorViewHolder;
		// With an empty list nothing is inflated or filled, and convertView is returned as passed
		// in.
		if(this.doctors.size() > 0){
			if (convertView == null) {
				doctorViewHolder = new DoctorViewHolder();
				// The adapter holds no Context of its own, so the parent's context is used to
				// inflate, without attaching to the parent.
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_active_select_doct, parent, false);
				doctorViewHolder.doctorName = (TextView) convertView.findViewById(R.id.tv_detail_infor_name);
				doctorViewHolder.doctorTitle = (TextView) convertView.findViewById(R.id.tv_detail_infor_title);
				doctorViewHolder.hospitalName = (TextView) convertView.findViewById(R.id.tv_detail_infor_hospt);
				doctorViewHolder.departmentName = (TextView) convertView.findViewById(R.id.tv_detail_infor_dept);
				convertView.setTag(doctorViewHolder);
			} else {
				doctorViewHolder = (DoctorViewHolder) convertView.getTag();
			}

			DoctInfo.Result doctor = this.doctors.get(position);
			doctorViewHolder.doctorName.setText(doctor.getDoctorName());
			doctorViewHolder.doctorTitle.setText(doctor.getDoctorGradeText());
			doctorViewHolder.hospitalName.setText(doctor.getHospName());
			doctorViewHolder.departmentName.setText(doctor.getDepartmentName());
		}

		return convertView;
	}
	
	/**
	 * Caches the four TextViews found by id, so a recycled row skips findViewById.
	 */
	class DoctorViewHolder {  
		
	   TextView doctorName;
	   TextView doctorTitle;
	   TextView hospitalName;
	   TextView departmentName;
	}

}
