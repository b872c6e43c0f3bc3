/*
 * Collects a free-text suggestion and sends it, with the app version code and device details, as a
 * JSON object request. initViews looks up the views, and initListeners attaches the submit click
 * handler and a FeedbackTextWatcher built with this activity. A submit click sends only when the
 * text is non-empty, and the reply goes to FeedbackCallback.
 */
package com.zenvonex.pavo.doctor.ui.center;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.os.Build;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.utils.DensityUtils;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

    private Button submitButton;

    private TextView titleView;

    TextView hintView;

    EditText feedbackEdit;

    /**
     * Created at construction with this activity, but attached to the edit box only in
     * initListeners.
     */
    private TextWatcher textWatcher = new FeedbackTextWatcher(this);

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initViews() {
        submitButton = (Button) findViewById(R.id.btn_submit);
        titleView = (TextView) findViewById(R.id.tv_title);

        titleView.setText(R.string.suggestion_feedback);
        hintView = (TextView) findViewById(R.id.tv_text);
        feedbackEdit = (EditText) findViewById(R.id.et_text);
    }

    @Override
    public void initListeners() {
        submitButton.setOnClickListener(this);
        feedbackEdit.addTextChangedListener(textWatcher);
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
        case R.id.ib_left:
            finish();
            break;
        case R.id.btn_submit:
            // Empty input shows a prompt toast and sends nothing.
            if (StringUtils.isEmpty(feedbackEdit.getText().toString())) {
                ToastUtil.showToastRes(this, R.string.feedback_prompt);
            } else {
                initTitleBar();
            }
            break;
        default:
            break;
        }
    }

    // Submits the feedback text together with app and device information
    private void initTitleBar() {
        // Built fresh on each submit, so every click sends the text as it is at that moment.
        final Map<String, String> param = new HashMap<String, String>();

        param.put("suggestion", feedbackEdit.getText().toString().trim());
        // The number is turned into a string by appending "", since the map holds only strings.
        param.put("versionCode", DensityUtils.getVersionCode(getApplicationContext()) + "");
        // Joins model, SDK level and release with commas, for example "Product Model: M,30,11".
        param.put("deviceInfo", "Product Model: " + Build.MODEL + "," + Build.VERSION.SDK_INT + ","
                + Build.VERSION.RELEASE);
        param.put("appType", "1");
        HttpManager.doJsonObjectRequest(false, ApiUrls.FEEDBACK_URL, param,
                new FeedbackCallback(this));
    }
}
