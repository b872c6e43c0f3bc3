/*
 * Screen for choosing the reason to refuse an extra-resource request. Three reason rows act as a
 * single-choice group, and the third reveals a free-text field. The next button sends the id and
 * the chosen reason to the disagree endpoint. onCreate makes the first reason the default, and
 * submitting is set once a request is sent and checked before the next one.
 */
package com.zenvonex.pavo.doctor.ui.extraResource;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ExtraResourceRefuseActivity extends BaseActivity implements View.OnClickListener {

	Context context = this;
	/**
	 * Checked before sending; this class only sets it and never clears it.
	 */
	boolean submitting = false;
	
	private LinearLayout reasonMajorLayout;
	private ImageView majorCheckIcon;
	private LinearLayout reasonTimeLayout;
	private ImageView timeCheckIcon;
	private LinearLayout reasonOtherLayout; 
	private ImageView otherCheckIcon;
	private EditText otherReasonInput;
	private TextView nextButton;
	
	private String resourceId = "";
	private String refuseReason = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read from the "extraResourceId" extra and posted unchanged with the refusal.
		resourceId = getIntent().getStringExtra("extraResourceId");
		// Preselects the first reason, so pressing next without touching a row sends it.
		refuseReason = getResources().getString(R.string.refuse_because_major);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_extra_resource_refuse;
	}

	@Override
	public void initViews() {
		reasonMajorLayout = (LinearLayout) findViewById(R.id.refuse_because_major);
		majorCheckIcon = (ImageView) findViewById(R.id.refuse_because_major_bt);
		reasonTimeLayout = (LinearLayout) findViewById(R.id.refuse_because_time);
		timeCheckIcon = (ImageView) findViewById(R.id.refuse_because_time_bt);
		reasonOtherLayout = (LinearLayout) findViewById(R.id.refuse_because_other);
		otherCheckIcon = (ImageView) findViewById(R.id.refuse_because_other_bt);
		otherReasonInput = (EditText) findViewById(R.id.refuse_reason_other);
		nextButton = (TextView) findViewById(R.id.refuse_next);
	}

	@Override
	protected void initListeners() {
		reasonMajorLayout.setOnClickListener(this);
		reasonTimeLayout.setOnClickListener(this);
		reasonOtherLayout.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.refuse_because_major:
			majorCheckIcon.setImageResource(R.drawable.icon_checked);
			timeCheckIcon.setImageResource(R.drawable.icon_unchecked);
			otherCheckIcon.setImageResource(R.drawable.icon_unchecked);
			otherReasonInput.setVisibility(View.GONE);
			refuseReason = getResources().getString(R.string.refuse_because_major);
			break;
		case R.id.refuse_because_time:
			majorCheckIcon.setImageResource(R.drawable.icon_unchecked);
			timeCheckIcon.setImageResource(R.drawable.icon_checked);
			otherCheckIcon.setImageResource(R.drawable.icon_unchecked);
			otherReasonInput.setVisibility(View.GONE);
			refuseReason = getResources().getString(R.string.refuse_because_time);
			break;
		// Choosing "other" leaves refuseReason as it was; the typed text is read only when next is
		// pressed.
		case R.id.refuse_because_other:
			majorCheckIcon.setImageResource(R.drawable.icon_unchecked);
			timeCheckIcon.setImageResource(R.drawable.icon_unchecked);
			otherCheckIcon.setImageResource(R.drawable.icon_checked);
			otherReasonInput.setVisibility(View.VISIBLE);
			break;
		case R.id.refuse_next:
			if (!submitting) {
				// isShown is true while the text field is visible, which is after the "other" row
				// was chosen, so the typed text replaces the reason. Empty text then triggers the
				// no-content toast and sends nothing.
				if (otherReasonInput.isShown()) {
					refuseReason = otherReasonInput.getText().toString();
				}
				if (refuseReason == null || "".equals(refuseReason)) {
					ToastUtil.showToastRes(context, R.string.refuse_because_no_content);
				}
				else {
					// initTitleBar is what sends the refusal request, and submitting is set right
					// after the call.
					initTitleBar();
					submitting = true;
				}
			}
			break;
		}
	}
	
	/**
	 * Posts extraResourceId and disagreeReason to HANDLE_DISAGREE_URL, and the reply goes to
	 * ExtraResourceRefuseCallback.
	 */
	private void initTitleBar() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("extraResourceId", resourceId);
		params.put("disagreeReason", refuseReason);
		HttpManager.doStringRequest(true, 0, ApiUrls.HANDLE_DISAGREE_URL, params, null, new ExtraResourceRefuseCallback(this));
	}

}
