/*
 * Shows the patient details of one free consultation. initViews binds the views, loads the
 * disease-duration labels and requests the consultation by the id passed in the intent;
 * ConsultContentResponseCallback receives the reply. initTitleBar fills the title, duration,
 * check-up state, descriptions and two image grids from consultationDetail, so that object must be
 * filled before it runs. Tapping a grid image opens ShowBigImageActivity with every path of that
 * grid. The right title button opens PatientCaseActivity for the patient.
 */
package com.zenvonex.pavo.doctor.ui.freeconsult;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.entity.PatientInfoItem;
import com.zenvonex.pavo.doctor.entity.ImageDesc;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.ui.reservation.ImageGridAdapter;
import com.zenvonex.pavo.doctor.ui.reservation.PatientCaseActivity;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户基本信息
 * 
 */
public class ConsultContentDetailActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Intent extra key under which the caller passes the consultation id; ConsultDetailActivity
	 * uses it when opening this screen.
	 */
	public static final String consultationIdKey = "consultationId";

	LoadingLayout loadingLayout;
	LinearLayout loadingView;
	private LinearLayout otherCureLayout;
	private TextView titleText;
	private Button rightButton;
	private TextView diseaseDaysText;
	private TextView checkUpText;
	private TextView diseaseText;
	private TextView diseaseDescText;
	private TextView drugDescText;
	private GridView diseaseImagesGrid;
	private GridView drugImagesGrid;
	private ImageGridAdapter diseaseImagesAdapter;
	private ImageGridAdapter drugImagesAdapter;
	Context context = this;

	private Intent patientCaseIntent;
	private String consultationId = "";

	/**
	 * Disease-duration labels, filled from R.array.ConsultContentDetailDate in initViews and
	 * indexed by the 1-based code in initTitleBar.
	 */
	private List<String> dateLabels = new ArrayList<String>();
	PatientInfoItem consultationDetail = new PatientInfoItem();
	List<ImageDesc> diseaseImages = new ArrayList<ImageDesc>();
	List<ImageDesc> drugImages = new ArrayList<ImageDesc>();

	/**
	 * Shared by both image grids. The grid's view id picks the list, so each grid opens only its
	 * own images.
	 */
	AdapterView.OnItemClickListener imageClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			switch (parent.getId()) {
			case R.id.diseaseInfoImgUrls:
				showBigImage(diseaseImages, position);
				break;
			case R.id.drugTreatmentInfoImgUrls:
				showBigImage(drugImages, position);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_patient_info;
	}

	@Override
	public void initViews() {
		otherCureLayout = (LinearLayout) findViewById(R.id.ll_patient_info_other_cure);
		diseaseImagesGrid = (GridView) findViewById(R.id.diseaseInfoImgUrls);
		drugImagesGrid = (GridView) findViewById(R.id.drugTreatmentInfoImgUrls);
		// 设置患者患病天数起始时间及显示选项
		String[] dates = getResources().getStringArray(
				R.array.ConsultContentDetailDate);
		for (int i = 0; i < dates.length; i++) {
			dateLabels.add(dates[i]);
		}

		titleText = (TextView) findViewById(R.id.tv_title);
		rightButton = (Button) findViewById(R.id.btn_right);
		// The right button is made visible here; its taps arrive in onRightClick.
		rightButton.setVisibility(View.VISIBLE);
		diseaseDaysText = (TextView) findViewById(R.id.diseaseDays);
		checkUpText = (TextView) findViewById(R.id.isCheckUp);
		diseaseText = (TextView) findViewById(R.id.disease);
		diseaseDescText = (TextView) findViewById(R.id.diseaseInfoDesc);
		drugDescText = (TextView) findViewById(R.id.drugTreatmentInfoDesc);

		// Read before loadConsultation below, which puts it into the request URL.
		consultationId = getIntent().getStringExtra(consultationIdKey);

		loadingView = (LinearLayout) findViewById(R.id.ll_loading);

		loadingLayout = new LoadingLayout(getApplicationContext());
		loadingLayout.attachToView(loadingView);
		// A retry from the loading view goes through ConsultContentRetryListener, which receives
		// this activity.
		loadingLayout
				.setRetryListener(new ConsultContentRetryListener(this));

		loadConsultation();

	}

	@Override
	protected void initListeners() {

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		default:
			break;
		}
	}

	public void initTitleBar() {
		// 标题
		String title = getResources().getString(R.string.consult_patient);
		// The consult_patient format string takes the patient name as its argument.
		titleBar.setTitleText(String.format(title,consultationDetail.getPatientName()));

		// getDiseaseDays holds a 1-based code, so "3" picks dateLabels.get(2). A value that is not a
		// number, or is out of range, throws.
		diseaseDaysText.setText(dateLabels.get(Integer
				.parseInt(consultationDetail.getDiseaseDays()) - 1));

		// 是否检查
		if ("1".equalsIgnoreCase(consultationDetail.getIsCheckUp())) {
			// Only a patient marked as checked up gets the other-cure section and the drug
			// description.
			checkUpText.setText(R.string.is_checked);
			otherCureLayout.setVisibility(View.VISIBLE);
			// An empty description explicitly sets an empty text, so nothing from the layout stays
			// in the view.
			if (!StringUtils.isEmpty(consultationDetail.getDrugTreatmentInfoDesc())) {
				drugDescText.setText(consultationDetail.getDrugTreatmentInfoDesc());
			} else {
				// 空
				drugDescText.setText("");
			}
		} else {
			checkUpText.setText(R.string.is_not_checked);
		}

		diseaseText.setText(consultationDetail.getDisease());
		diseaseDescText.setText(consultationDetail.getDiseaseInfoDesc());

		// getDiseaseInfoImgUrls holds comma-separated image paths, so "a.jpg,b.jpg" gives two grid items. The
		// grid is made visible only when there is at least one.
		if (!StringUtils.isEmpty(consultationDetail.getDiseaseInfoImgUrls())) {
			diseaseImagesGrid.setVisibility(View.VISIBLE);
			String imgUrl = consultationDetail.getDiseaseInfoImgUrls();
			String[] imgUrls = imgUrl.split(",");
			for (int i = 0; i < imgUrls.length; i++) {
				ImageDesc desc = new ImageDesc();
				desc.path = imgUrls[i];
				diseaseImages.add(desc);
			}
		}
		// The adapter and listener are set even when there are no images; the grid is made visible
		// only in the branch above.
		diseaseImagesAdapter = new ImageGridAdapter(this, diseaseImages);
		diseaseImagesGrid.setAdapter(diseaseImagesAdapter);
		diseaseImagesGrid.setOnItemClickListener(imageClickListener);

		// getDrugTreatmentInfoImgUrls holds the drug-treatment image paths, also separated by commas.
		if (!StringUtils.isEmpty(consultationDetail.getDrugTreatmentInfoImgUrls())) {
			drugImagesGrid.setVisibility(View.VISIBLE);
			String imgUrl = consultationDetail.getDrugTreatmentInfoImgUrls();
			String[] imgUrls = imgUrl.split(",");
			for (int i = 0; i < imgUrls.length; i++) {
				ImageDesc desc = new ImageDesc();
				desc.path = imgUrls[i];
				drugImages.add(desc);
			}
		}
		drugImagesAdapter = new ImageGridAdapter(this, drugImages);
		drugImagesGrid.setAdapter(drugImagesAdapter);
		drugImagesGrid.setOnItemClickListener(imageClickListener);
	}

	final void loadConsultation() {
		// The consultation id is the only query parameter, so id abc gives
		// FREE_CONSULTATION_FIND_URL?consultationId=abc.
		String url = ApiUrls.FREE_CONSULTATION_FIND_URL + "?consultationId="
				+ consultationId;
		HttpManager.doStringRequest(true, 0, url, null, null,
				new ConsultContentResponseCallback(this));
	}

	final void showBigImage(List<ImageDesc> images, int position) {
		Intent showBigImageIntent = new Intent(context, ShowBigImageActivity.class);
		// ShowBigImageActivity receives a 1-based index: tapping the first image (position 0)
		// sends currentNum 1.
		showBigImageIntent.putExtra("currentNum", position + 1);
		// Copies only the path of each ImageDesc, in list order, so urls[currentNum - 1] is the
		// tapped image.
		String[] urls = new String[images.size()];
		for (int i = 0; i < images.size(); i++) {
			urls[i] = images.get(i).path;
		}
		showBigImageIntent.putExtra("urls", urls);
		startActivity(showBigImageIntent);
	}

	@Override
	protected void onRightClick(View v) {
		// Nothing happens until both the consultation id and the loaded patient id are non-empty,
		// so taps before the detail has loaded are ignored.
		if (StringUtils.isEmpty(consultationId) || StringUtils.isEmpty(consultationDetail.getPatientId()) )
			return;
		super.onRightClick(v);	
		patientCaseIntent = new Intent(getApplicationContext(),PatientCaseActivity.class);
		// The value of getPatientId is sent as the patient id. Source type "2" goes along with
		// it.
		patientCaseIntent.putExtra(PatientCaseActivity.EXTRA_PATIENT_ID, consultationDetail.getPatientId());
		patientCaseIntent.putExtra(PatientCaseActivity.EXTRA_RECORD_ID, consultationId);
		patientCaseIntent.putExtra(PatientCaseActivity.EXTRA_RECORD_TYPE, "2");
		startActivity(patientCaseIntent);	
	}
}
