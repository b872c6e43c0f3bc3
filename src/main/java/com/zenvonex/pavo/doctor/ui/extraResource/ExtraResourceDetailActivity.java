/*
 * Shows one extra-resource request, fetched by the record id from the Intent. initViews finds the
 * views and hides everything a new request does not show; initTitleBar then loads the record under
 * a loading overlay, and DetailLoadCallback fills the views. Accept and refuse open their own
 * screens for a result, which triggers a reload on RESULT_OK. Cancel asks for confirmation first
 * and sends the request through DetailActionCallback.
 */
package com.zenvonex.pavo.doctor.ui.extraResource;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.core.GlobalVar;
import com.zenvonex.pavo.doctor.entity.ExtraResourceItem;
import com.zenvonex.pavo.doctor.events.ApiUrls;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.ui.freeconsult.ShowBigImageActivity;
import com.zenvonex.pavo.doctor.ui.reservation.PatientCaseActivity;
import com.zenvonex.pavo.doctor.view.DialogHelper;
import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * One extra-resource (加号) request, loaded by the "recordId" extra. DetailLoadCallback fills the
 * views by status; from here the doctor accepts, refuses or cancels it.
 */
public class ExtraResourceDetailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * This is the Intent key a caller must use to pass the record id.
	 */
	public static final String EXTRA_RECORD_ID = "recordId";
	/**
	 * Request codes that onActivityResult checks to decide whether to reload the record.
	 */
	private static final int REQUEST_ACCEPT = 1;
	private static final int REQUEST_REFUSE = 2;
	/**
	 * Nine fixed image slots. Their order sets each picture's index for the viewer.
	 */
	private static final int[] INFO_IMAGE_IDS = { R.id.extra_detail_info_image_1, R.id.extra_detail_info_image_2,
			R.id.extra_detail_info_image_3, R.id.extra_detail_info_image_4, R.id.extra_detail_info_image_5,
			R.id.extra_detail_info_image_6, R.id.extra_detail_info_image_7, R.id.extra_detail_info_image_8,
			R.id.extra_detail_info_image_9 };

	Context context = this;
	/**
	 * Appended to the info and cancel URLs, and passed to the accept, refuse and case screens.
	 */
	String recordId;
	/**
	 * Null until a load succeeds; onRightClick does nothing while it is null.
	 */
	ExtraResourceItem recordInfo;
	/**
	 * Set while a cancel request is on its way, so the dialog is not offered twice.
	 */
	boolean cancelPending = false;

	View loadingContainer;
	LoadingLayout loadingController;

	TextView statusPointText;
	TextView statusText;
	TextView seenDateTipText;
	TextView seenDateText;
	View retrieveAddrLayout;
	TextView retrieveAddrText;
	View diagAddrLayout;
	TextView diagAddrText;
	View refuseTimeLayout;
	TextView refuseTimeText;
	View refuseReasonLayout;
	TextView refuseReasonText;
	View cancelTimeLayout;
	TextView cancelTimeText;
	View cancelTipsLayout;
	TextView doctHospText;
	TextView patientText;
	TextView illnessText;
	TextView purposeText;
	TextView illnessInfoText;
	View infoImagesLayout;
	List<ImageView> infoImages;
	TextView lastHospText;
	TextView thisDoctText;
	TextView commitTimeText;
	TextView acceptText;
	TextView refuseText;
	TextView cancelText;
	/**
	 * Title bar's right button (病例); shown by DetailLoadCallback when the patient brings records.
	 */
	View caseRecordsButton;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_extra_resource_detail;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initTitleBar uses loadingContainer, loadingController and recordId, which initViews
		// sets, so it must run after them.
		super.onCreate(savedInstanceState);
		initTitleBar();
	}

	@Override
	protected void initViews() {
		setTitleText(R.string.extra_resource_detail);
		initLeftButton();
		recordId = getIntent().getStringExtra(EXTRA_RECORD_ID);

		statusPointText = (TextView) findViewById(R.id.extra_detail_status_point);
		statusText = (TextView) findViewById(R.id.extra_detail_status);
		seenDateTipText = (TextView) findViewById(R.id.extra_detail_seen_date_tip);
		seenDateText = (TextView) findViewById(R.id.extra_detail_seen_date);
		retrieveAddrLayout = findViewById(R.id.extra_detail_retrieve_addr_layout);
		retrieveAddrText = (TextView) findViewById(R.id.extra_detail_retrieve_addr);
		diagAddrLayout = findViewById(R.id.extra_detail_diag_addr_layout);
		diagAddrText = (TextView) findViewById(R.id.extra_detail_diag_addr);
		refuseTimeLayout = findViewById(R.id.extra_detail_refuse_time_layout);
		refuseTimeText = (TextView) findViewById(R.id.extra_detail_refuse_time);
		refuseReasonLayout = findViewById(R.id.extra_detail_refuse_reason_layout);
		refuseReasonText = (TextView) findViewById(R.id.extra_detail_refuse_reason);
		cancelTimeLayout = findViewById(R.id.extra_detail_cancel_time_layout);
		cancelTimeText = (TextView) findViewById(R.id.extra_detail_cancel_time);
		cancelTipsLayout = findViewById(R.id.extra_detail_cancel_tips_layout);
		doctHospText = (TextView) findViewById(R.id.extra_detail_doct_hosp);
		patientText = (TextView) findViewById(R.id.extra_detail_patient);
		illnessText = (TextView) findViewById(R.id.extra_detail_illness);
		purposeText = (TextView) findViewById(R.id.extra_detail_purpose);
		illnessInfoText = (TextView) findViewById(R.id.extra_detail_illness_info);
		infoImagesLayout = findViewById(R.id.extra_detail_info_images_layout);
		infoImages = new ArrayList<ImageView>();
		// Each slot starts hidden and is added in id order, so a list index matches its slot
		// number.
		for (int id : INFO_IMAGE_IDS) {
			ImageView image = (ImageView) findViewById(id);
			image.setVisibility(View.GONE);
			infoImages.add(image);
		}
		lastHospText = (TextView) findViewById(R.id.extra_detail_last_hosp);
		thisDoctText = (TextView) findViewById(R.id.extra_detail_this_doct);
		commitTimeText = (TextView) findViewById(R.id.extra_detail_commit_time);
		acceptText = (TextView) findViewById(R.id.extra_detail_accept);
		refuseText = (TextView) findViewById(R.id.extra_detail_refuse);
		cancelText = (TextView) findViewById(R.id.extra_detail_cancel);
		// The title bar's right button, hidden until the loaded record shows there are case
		// records.
		caseRecordsButton = findViewById(R.id.btn_right);

		// What a new request (status 1) shows; DetailLoadCallback opens the rest by status.
		retrieveAddrLayout.setVisibility(View.GONE);
		diagAddrLayout.setVisibility(View.GONE);
		refuseTimeLayout.setVisibility(View.GONE);
		refuseReasonLayout.setVisibility(View.GONE);
		cancelTimeLayout.setVisibility(View.GONE);
		cancelTipsLayout.setVisibility(View.GONE);
		infoImagesLayout.setVisibility(View.GONE);
		cancelText.setVisibility(View.GONE);
		caseRecordsButton.setVisibility(View.GONE);

		loadingContainer = findViewById(R.id.extra_detail_loading);
		loadingController = new LoadingLayout(this);
		// The overlay sits on loadingContainer. Its retry button goes through DetailRetryListener.
		loadingController.attachToView(loadingContainer);
		loadingController.setRetryListener(new DetailRetryListener(this));
	}

	@Override
	protected void initListeners() {
		acceptText.setOnClickListener(this);
		refuseText.setOnClickListener(this);
		cancelText.setOnClickListener(this);
	}

	/**
	 * Loads the record (again) under the loading overlay; DetailLoadCallback hides it on success.
	 */
	void initTitleBar() {
		// The container is made visible again, so a reload after accept or refuse covers the stale
		// content.
		loadingContainer.setVisibility(View.VISIBLE);
		loadingController.showLoading();
		// The URL is the base plus the record id, the same way cancelRecord builds its URL.
		HttpManager.doStringRequest(true, 0, ApiUrls.EXTRA_RESOURCE_INFO_URL + recordId, null, null,
				new DetailLoadCallback(this));
	}

	/**
	 * Cancels an accepted request; DetailActionCallback reloads the record on success.
	 */
	void cancelRecord() {
		HttpManager.doStringRequest(true, 0, ApiUrls.EXTRA_RESOURCE_CANCEL_URL + recordId, null, null,
				new DetailActionCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.extra_detail_accept: {
			Intent intent = new Intent(this, ExtraResourceAcceptActivity.class);
			// Uses the same key that ExtraResourceAcceptActivity reads.
			intent.putExtra("extraResourceId", recordId);
			startActivityForResult(intent, REQUEST_ACCEPT);
			break;
		}
		case R.id.extra_detail_refuse: {
			Intent intent = new Intent(this, ExtraResourceRefuseActivity.class);
			intent.putExtra("extraResourceId", recordId);
			startActivityForResult(intent, REQUEST_REFUSE);
			break;
		}
		case R.id.extra_detail_cancel:
			// While a cancel is pending, the tap is ignored. Otherwise DetailDialogClickListener
			// handles the confirmation.
			if (!cancelPending) {
				DialogHelper.showAlertDialog(this, null, getString(R.string.extra_resource_cancel_confirm),
						getString(R.string.operate_confirm), null, getString(R.string.operate_cancel),
						new DetailDialogClickListener(this), true, null);
			}
			break;
		default:
			// A patient picture: its tag holds every picture URL of the record.
			int index = infoImages.indexOf(v);
			// The tag check skips a slot that has not been given its URL array.
			if (index >= 0 && v.getTag() instanceof String[]) {
				Intent intent = new Intent(this, ShowBigImageActivity.class);
				intent.putExtra("urls", (String[]) v.getTag());
				// The viewer is given a 1-based position: the third image has index 2 and is sent
				// as 3.
				intent.putExtra("currentNum", index + 1);
				startActivity(intent);
			}
			break;
		}
	}

	/**
	 * 病例: the patient's case records, as ReserveDetailActivity opens them for a reservation.
	 */
	@Override
	protected void onRightClick(View v) {
		// The patient id comes from the loaded record, so this click is ignored until it arrives.
		if (recordInfo == null) {
			return;
		}
		Intent intent = new Intent(this, PatientCaseActivity.class);
		intent.putExtra(PatientCaseActivity.EXTRA_PATIENT_ID, recordInfo.getPatientId());
		// The doctor id comes from the logged-in user held by GlobalVar.
		intent.putExtra(PatientCaseActivity.EXTRA_DOCTOR_ID, GlobalVar.getInstance().getUserInfo().getDoctorId());
		intent.putExtra(PatientCaseActivity.EXTRA_RECORD_ID, recordId);
		intent.putExtra(PatientCaseActivity.EXTRA_RECORD_TYPE, "1");
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// An accept or refuse that went through changed the status: show the new state.
		if (resultCode == Activity.RESULT_OK && (requestCode == REQUEST_ACCEPT || requestCode == REQUEST_REFUSE)) {
			// Reloads the record, so the status and buttons show its new state.
			initTitleBar();
		}
	}
}
