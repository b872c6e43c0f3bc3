/*
 * Shows the signed-in doctor's profile page. onCreate sends a GET for the details keyed by the
 * current user's name, and DoctorDetailCallback receives the reply for this activity.
 * bindDoctorDetail fills the information header, the four count labels and the two text sections
 * from a PageResponse.
 */
package com.zenvonex.pavo.doctor.ui.center;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.core.GlobalVar;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.response.PageResponse;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.view.DoctorInformationLayout;
import com.zenvonex.pavo.doctor.view.TitleBar;

public class DoctorDetailActivity extends BaseActivity {

	@Bind(R.id.titleBar)
	TitleBar titleBar;
	
	@Bind(R.id.doc_base_info)
	DoctorInformationLayout docBaseInfo;
	
	@Bind(R.id.tv_consult_num)
	TextView tvConsultNum;
	@Bind(R.id.tv_patients_say)
	TextView tvPatientsSay;
	@Bind(R.id.tv_artical_num)
	TextView tvArticalNum;
	@Bind(R.id.tv_flower_num)
	TextView tvFlowerNum;
	
	@Bind(R.id.tv_good_at)
	TextView tvGoodAt;
	
	@Bind(R.id.tv_self_intrudce)
	TextView tvSelfIntrudce;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_doctor_detail2;
	}

	@Override
	protected void initViews() {
		// Fills the @Bind fields, and bindDoctorDetail writes to them, so they must be bound
		// before a reply is handled.
		ButterKnife.bind(this);
	}

	@Override
	protected void initListeners() {
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initTitleBar();
	}

	// Requests the doctor's details for the current user
	private void initTitleBar() {
		// getUserInfo() must return a user here, since its name is appended straight onto the URL.
		HttpManager.doStringRequest(true, Request.Method.GET, ApiUrls.CHARGE_CONSULTATION_DOCTOR_DETAILS_URL + GlobalVar.getInstance().getUserInfo().getName(), null, null,new DoctorDetailCallback(this));
	}
	
	void bindDoctorDetail(PageResponse response) {
		docBaseInfo.loadFace(response.getPage().getFace());
		docBaseInfo.setName(response.getPage().getName());
		docBaseInfo.setTitle(response.getPage().getTitle());
		docBaseInfo.setStars(this, response.getPage().getStars());
		docBaseInfo.setHospital(response.getPage().getHospital());
		docBaseInfo.setDeptName(response.getPage().getDeptName());
		// Online state is applied only when present, so a missing value leaves the layout's
		// current state.
		if (response.getPage().getOnlineState() != null) {
			docBaseInfo.setOnlineState(response.getPage().getOnlineState());
		}
		
		// Each count is wrapped in parentheses; for example, a consult count of 12 becomes "(12)".
		tvConsultNum.setText("(" + response.getPage().getConsultNum() + ")");
		tvArticalNum.setText("(" + response.getPage().getArticleNum() + ")");
		tvFlowerNum.setText("(" + response.getPage().getFlowerNum() + ")");
		tvPatientsSay.setText("(" + response.getPage().getPatientsSayNum() + ")");
		
		tvGoodAt.setText(response.getPage().getGoodAt());
		tvSelfIntrudce.setText(response.getPage().getSelfIntro());
	}
}
