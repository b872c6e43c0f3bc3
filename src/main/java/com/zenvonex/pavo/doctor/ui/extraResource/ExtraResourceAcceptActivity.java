/*
 * Accepts one extra-resource request. onCreate reads the resource id and asks the server for the
 * stored addresses, and AcceptInfoCallback handles that answer. On submit, both trimmed addresses
 * are required. They are posted with the id to the agree URL, and the submitting flag blocks a
 * second post until AcceptSubmitCallback answers.
 */
package com.zenvonex.pavo.doctor.ui.extraResource;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.events.ApiUrls;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Accepts one extra resource: the doctor gives the address where the patient picks up the ticket
 * and the address of the visit, prefilled with the last ones the server holds, and submits once.
 */
public class ExtraResourceAcceptActivity extends BaseActivity implements View.OnClickListener {

	Context context = this;
	/**
	 * True from the moment a submit request is sent until its callback clears it; onClick ignores
	 * taps while it is set.
	 */
	boolean submitting = false;

	EditText retrieveAddrEdit;
	EditText diagAddrEdit;
	private TextView submitButton;

	private String resourceId = "";

	@Override
	protected int getLayoutId() {
		return R.layout.activity_extra_resource_accept;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This key matches the one ExtraResourceDetailActivity puts in the Intent. The value stays
		// null if the extra is missing.
		resourceId = getIntent().getStringExtra("extraResourceId");
		// This address request is sent once per creation; the typed fields are filled only through
		// AcceptInfoCallback.
		HttpManager.doStringRequest(true, 0, ApiUrls.RETRIEVE_ADDRESS_URL, null, null, new AcceptInfoCallback(this));
	}

	@Override
	protected void initViews() {
		setTitleText(R.string.extra_resource_accept);
		initLeftButton();
		retrieveAddrEdit = (EditText) findViewById(R.id.extra_accept_retrieve_addr);
		diagAddrEdit = (EditText) findViewById(R.id.extra_accept_diag_addr);
		submitButton = (TextView) findViewById(R.id.extra_accept_submit);
	}

	@Override
	protected void initListeners() {
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// This ignores other views and any tap that comes while a submission is still on its way.
		if (v.getId() != R.id.extra_accept_submit || submitting) {
			return;
		}
		String retrieveAddress = retrieveAddrEdit.getText().toString().trim();
		String diagnosisAddress = diagAddrEdit.getText().toString().trim();
		// The checks run on trimmed text, so an address of only spaces counts as empty and nothing
		// is sent.
		if ("".equals(retrieveAddress) || "".equals(diagnosisAddress)) {
			ToastUtil.showToastRes(context, R.string.extra_resource_accept_no_address);
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("extraResourceId", resourceId);
		params.put("retrieveAddress", retrieveAddress);
		params.put("diagnosisAddress", diagnosisAddress);
		HttpManager.doStringRequest(true, 0, ApiUrls.HANDLE_AGREE_URL, params, null, new AcceptSubmitCallback(this));
		// AcceptSubmitCallback clears it again on every answer.
		submitting = true;
	}
}
