/*
 * Lists a patient's case records, showing the hospital, department and visit date of each
 * CaseRecordData row. The records field is public, and other classes read it directly, for example
 * to get a tapped row's visitRecordId. A null list counts as empty.
 */
package com.zenvonex.pavo.doctor.ui.reservation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.entity.CaseRecordData;

import java.util.List;

public class PatientCaseAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * May be null. getCount and getItem guard against that, but getView does not, as it is only
     * reached when the count is above zero.
     */
    public List<CaseRecordData> records;

    static class PatientCaseHolder {
        TextView hospitalName, departmentName, visitDate;
    }

    /**
     * 病历adapter 构造
     *
     * @param records  病历数据
     * @param context  上下文
     */
    public PatientCaseAdapter(List<CaseRecordData> records, Context context) {
        this.records = records;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when there is no list. Otherwise an index outside the list throws.
        return records == null ? null : records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        PatientCaseHolder patientCaseHolder;
        // The holder caches the three TextViews so recycled rows skip findViewById.
        if (convertView == null) {
            view = inflater.inflate(R.layout.listitem_patient_case, null);
            patientCaseHolder = new PatientCaseHolder();
            patientCaseHolder.hospitalName = (TextView) view.findViewById(R.id.patient_case_records_hospital_name);
            patientCaseHolder.departmentName = (TextView) view.findViewById(R.id.patient_case_records_department_content);
            patientCaseHolder.visitDate = (TextView) view.findViewById(R.id.patient_case_records_date_content);
            view.setTag(patientCaseHolder);
        } else {
            patientCaseHolder = (PatientCaseHolder) view.getTag();
        }

        // All three fields are set on every call, so a recycled row never shows data left over
        // from an earlier row.
        patientCaseHolder.hospitalName.setText(records.get(position).getHospital());
        patientCaseHolder.departmentName.setText(records.get(position).getDepartment());
        patientCaseHolder.visitDate.setText(records.get(position).getVisitDateStr());

        return view;
    }
}
