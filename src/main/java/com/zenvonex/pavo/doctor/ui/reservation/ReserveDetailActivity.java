/*
 * Shows the details of one reservation, fetched by record id. initViews finds the text views,
 * reads the record id from the intent and wraps ll_content in a LoadingLayout with a retry
 * listener. It then calls loadReserveInfo, which requests the reservation-order URL with the id
 * appended and hands the reply to ReserveDetailCallback. initTitleBar fills every view from
 * patientDetail and requires it to be non-null. The right title button opens PatientCaseActivity
 * when both the patient id and the registration record id are present.
 */
package com.zenvonex.pavo.doctor.ui.reservation;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.entity.ReserveDetailData;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.utils.DateUtils;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;
import com.zenvonex.pavo.doctor.http.HttpManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ReserveDetailActivity extends BaseActivity implements View.OnClickListener {

	private TextView	hospitalText;
	private TextView	deptText;
	private TextView	doctorText;
	private TextView	outpatientText;
	private TextView	registerCostText;
	private TextView	timeText;
	private TextView	positionRegisterText;
	private TextView	positionDoctorText;

	private TextView	patientNameText;
	private TextView	patientStatusIcon;
	private TextView	patientStatusText;

	private TextView	cancelTimeText;
	private RelativeLayout	cancelTimeLayout;

	LoadingLayout		loadingLayout;

	/**
	 * Read from EXTRA_RECORD_ID in initViews and appended to the request URL.
	 */
	String			 recordId;

	/**
	 * Intent extra key under which callers must pass the reservation record id.
	 */
	public static final String EXTRA_RECORD_ID = "recordId";

	private AlertDialog		 alertDialog;

	private StringRequest request = null;
	private AlertDialog		 dialog		 = null;
	
	
	
	/**
	 * Null until a reply is stored. initTitleBar and onRightClick both dereference it, so they
	 * rely on it being set first.
	 */
	ReserveDetailData patientDetail = null;

	/**
	 * Static entry point so other classes in this package can reach the private loadReserveInfo.
	 */
	static void requestReserveInfo(ReserveDetailActivity activity, String recordId) {
		activity.loadReserveInfo(recordId);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_reserve_detail;
	}

	/**
	 * The body is empty and super is not called, so nothing is written into outState.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void initViews() {
		setTitleText(R.string.reserve_detail);
		initLeftButton();

		hospitalText = (TextView) findViewById(R.id.tv_hospital_content);
		deptText = (TextView) findViewById(R.id.tv_dept_content);
		doctorText = (TextView) findViewById(R.id.tv_doctor_content);
		outpatientText = (TextView) findViewById(R.id.tv_outpatient_content);
		registerCostText = (TextView) findViewById(R.id.tv_register_cost_content);
		timeText = (TextView) findViewById(R.id.tv_time_content);
		positionRegisterText = (TextView) findViewById(R.id.tv_position_register_content);
		positionDoctorText = (TextView) findViewById(R.id.tv_position_doctor_content);
		patientNameText = (TextView) findViewById(R.id.tv_patient_name_content);
		patientStatusIcon = (TextView) findViewById(R.id.ib_patient_status);
		patientStatusText = (TextView) findViewById(R.id.tv_patient_status);
		cancelTimeText = (TextView) findViewById(R.id.tv_reserve_cancel_time);
		cancelTimeLayout = (RelativeLayout) findViewById(R.id.rl_reserve_cancel_time);

		// getExtras must be non-null. A missing record id gives null, which string concatenation
		// turns into "null" in the URL.
		recordId = getIntent().getExtras().getString(EXTRA_RECORD_ID);

		loadingLayout = new LoadingLayout(getApplicationContext());
		loadingLayout.setRetryListener(new ReserveDetailRetryListener(this));
		loadingLayout.attachToView(findViewById(R.id.ll_content));
		
		// Starts the request at once with the id just read.
		loadReserveInfo(recordId);
	}

	@Override
	public void initListeners() {
	}

	@Override
	protected void onRightClick(View v) {
		 // The case screen opens only when both ids are non-empty; otherwise the tap does nothing,
		 // not even the base class handling.
		 if(StringUtils.isEmpty(patientDetail.getPatientId()) == false && StringUtils.isEmpty(patientDetail.getRegistrationRecordId()) == false){
			    super.onRightClick(v);
				Intent intent = new Intent(this, PatientCaseActivity.class);
				// The patient-id extra comes from getPatientId and the doctor-id extra from
				// getDoctorId; PatientCaseActivity sends these as patientId and doctorId.
				intent.putExtra(PatientCaseActivity.EXTRA_PATIENT_ID, patientDetail.getPatientId());
				intent.putExtra(PatientCaseActivity.EXTRA_DOCTOR_ID, patientDetail.getDoctorId());
				intent.putExtra(PatientCaseActivity.EXTRA_RECORD_ID, patientDetail.getRegistrationRecordId());
				// Record type is always sent as the string "0" from this screen, and
				// PatientCaseActivity passes it on as recordType.
				intent.putExtra(PatientCaseActivity.EXTRA_RECORD_TYPE, "0");
				startActivity(intent);
		 }
	}

	@Override
	public void onClick(View v) {
		// Only the default branch exists, so clicks routed here have no effect.
		switch (v.getId()) {
		default: {
			break;
		}
		}
	}

	/**
	 * 显示预约详情
	 */
	public void initTitleBar() {
		// Most getters go into the views as returned. Only the date, address, sex and status below
		// are reshaped.
		hospitalText.setText(patientDetail.getHospName());
		deptText.setText(patientDetail.getDepartmentName());
		doctorText.setText(patientDetail.getDoctorName());
		outpatientText.setText(patientDetail.getResourceTpyeText());
		registerCostText.setText(patientDetail.getExpenseText());
		positionRegisterText.setText(patientDetail.getRetrieveAddress());
		// A non-empty getTimespanDesc wins. Otherwise getAmpm "1" gives the am text and "2"
		// the pm text; any other value leaves the status empty.
		String reservationStatus = "";
		 if(patientDetail.getTimespanDesc() != null && !patientDetail.getTimespanDesc().equals("")){
			 reservationStatus = patientDetail.getTimespanDesc();
		 }else if(patientDetail.getAmpm() != null && !patientDetail.getAmpm().equals("")){
			 if(patientDetail.getAmpm().equals("1")){
				 reservationStatus = getResources().getString(R.string.am);
			 }else if(patientDetail.getAmpm().equals("2")){
				 reservationStatus = getResources().getString(R.string.pm);
			 }
		 }
		// Keeps only the text before the first space of getDiagnosisDate; if there is no space, the whole
		// string is kept.
		timeText.setText(patientDetail.getDiagnosisDate().split(" ")[0] + " " + getWeekDayText() + " " + reservationStatus);
		// Same first-space cut as the date: an address such as "2F Room 12" shows as "2F".
		// getDiagnosisAddress must be non-null.
		positionDoctorText.setText(patientDetail.getDiagnosisAddress().split(" ")[0]);
		patientNameText.setText(patientDetail.getPatientName());

		// Sex 1 gets the male icon; every other value gets the female icon. Bounds are set by hand
		// because setCompoundDrawables draws nothing for a drawable with empty bounds.
		if(patientDetail.getSex() == 1)  {
			Drawable drawable = getResources().getDrawable(R.drawable.male);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			patientNameText.setCompoundDrawables(null, null, drawable, null);
		}else{
			Drawable drawable = getResources().getDrawable(R.drawable.female);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			patientNameText.setCompoundDrawables(null, null, drawable, null);
		}

		// The cancel-time views are hidden at the start of every call, and only case 3 shows them
		// again, so a repeat call leaves no stale cancel time.
		cancelTimeText.setVisibility(View.GONE);
		cancelTimeLayout.setVisibility(View.GONE);

		// This is the default colour. Cases 1, 5 and default keep it, case 2 sets the same colour
		// again, and cases 3 and 4 replace it.
		patientStatusIcon.setTextColor(getResources().getColor(R.color.wait_for_see_doctor));
		// Status codes map to: 1 all, 2 wait_for_see_doctor, 3 cancelled with cancel time, 4
		// have_been_to_hospital, 5 is_reserving. Any other code shows the waiting text.
		switch (patientDetail.getDiagnosisStatus()){
		case 1:
			patientStatusIcon.setText(getResources().getString(R.string.all));
			patientStatusText.setText(getResources().getString(R.string.all));
			break;
		case 2:
			patientStatusIcon.setText(getResources().getString(R.string.wait_for_see_doctor));
			patientStatusText.setText(getResources().getString(R.string.wait_for_see_doctor));
			patientStatusIcon.setTextColor(getResources().getColor(R.color.wait_for_see_doctor));
			break;
		case 3:
			patientStatusIcon.setText(getResources().getString(R.string.cancelled));
			patientStatusText.setText(getResources().getString(R.string.cancelled));
			patientStatusIcon.setTextColor(getResources().getColor(R.color.reserve_cancel));
			cancelTimeLayout.setVisibility(View.VISIBLE);
			// The label is joined directly to getCancelDate, so the value appears as returned.
			cancelTimeText.setText(getResources().getString(R.string.time_cancel) + patientDetail.getCancelDate());
			cancelTimeText.setVisibility(View.VISIBLE);
			break;
		case 4:
			patientStatusIcon.setText(getResources().getString(R.string.have_been_to_hospital));
			patientStatusText.setText(getResources().getString(R.string.have_been_to_hospital));
			patientStatusIcon.setTextColor(getResources().getColor(R.color.have_been_to_hospital));
			break;
		case 5:
			patientStatusIcon.setText(getResources().getString(R.string.is_reserving));
			patientStatusText.setText(getResources().getString(R.string.is_reserving));
			break;
		default:
			patientStatusIcon.setText(getResources().getString(R.string.wait_for_see_doctor));
			patientStatusText.setText(getResources().getString(R.string.wait_for_see_doctor));
			break;
		}
		// The right button gets the my_cases text only when getIsSelf and getIsCasehisOpen both
		// return 1; otherwise its text is left unchanged.
		if (patientDetail.getIsSelf() == 1) {
			if(patientDetail.getIsCasehisOpen() == 1){
				setRightButtonText(R.string.my_cases);
			}
		}
	}


	@Override
	protected void onDestroy() {
		// Dismisses a dialog that is still showing, so its window does not outlive the activity.
		if (dialog != null && dialog.isShowing()){
			dialog.dismiss();
		}
		super.onDestroy();
	}

	private void loadReserveInfo(String recordId) {
		// The record id is appended to the URL with no separator. No params are sent, and
		// ReserveDetailCallback receives the result.
		String url = ApiUrls.RESERVATION_ORDER_INFO_URL + recordId;
		HttpManager.doStringRequest(true, 0, url, null,
				null, new ReserveDetailCallback(this));

	}

	/**
	 * Parses yyyy-MM-dd text, building a new SimpleDateFormat on each call so no instance is
	 * shared. Text that does not match throws ParseException.
	 */
	public static Date parseDate(final String st) throws Exception {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.parse(st);
	}

	/**
	 * Looks up the weekday label for the diagnosis date in the day_in_weak array. Only the text
	 * before the first space is parsed, so a date followed by a time keeps just the date. Any
	 * failure, including a null date, is logged and yields a single space.
	 */
	public String getWeekDayText() {
		String[] arrays = this.getResources().getStringArray(R.array.day_in_weak);
		try {
			String datetime = patientDetail.getDiagnosisDate().split(" ")[0];
			return DateUtils.getWeekDay(parseDate(datetime), arrays);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return " ";
	}

}
