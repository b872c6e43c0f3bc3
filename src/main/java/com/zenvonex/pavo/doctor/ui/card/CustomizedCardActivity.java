/*
 * Collects a name, phone and address for a customized card and posts them to the server. A submit
 * click runs validateInput, which trims the three fields into member strings. Only if every check
 * passes does a confirm dialog appear, and its positive button calls submitCard, which sends those
 * stored strings while CardSubmitCallback handles the reply. Meanwhile NameLengthWatcher keeps the
 * name field at 20 characters or fewer.
 */
package com.zenvonex.pavo.doctor.ui.card;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.utils.PhoneValidator;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.view.DialogHelper;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 定制名片的界面
 * 
 */
public class CustomizedCardActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText nameInput;
	private EditText phoneInput;
	private EditText addressInput;
	private Button submitButton;

	/**
	 * Trimmed values captured by validateInput; submitCard sends these rather than the live field
	 * text, so validation has to run before any submission.
	 */
	private String name;
	private String phone;
	private String address;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_customized_card;
	}

	@Override
	protected void initViews() {
		nameInput = (EditText) findViewById(R.id.et_card_custom_name);
		phoneInput = (EditText) findViewById(R.id.et_card_custom_phone);
		addressInput = (EditText) findViewById(R.id.et_card_custom_address);
		submitButton = (Button) findViewById(R.id.bt_card_custom_submit);

	}

	@Override
	protected void initListeners() {
		submitButton.setOnClickListener(this);
		// Only the name field gets a length watcher; phone and address are checked only at submit
		// time.
		nameInput.addTextChangedListener(new NameLengthWatcher(nameInput));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_card_custom_submit:
			if (validateInput()) {
				showConfirmDialog();
			}
			break;
		default:
			break;
		}
	}

	private void showConfirmDialog() {
		Resources res = getResources();
		DialogHelper.showAlertDialog(this, null,
				res.getString(R.string.doct_card_custom_prompt_content),
				res.getString(R.string.operate_confirm), null,
				res.getString(R.string.operate_cancel), new CardConfirmListener(
						this), true, null);
	}

	/**
	 * Checks the fields in the order name, phone, phone format, address, and stops at the first
	 * problem with one toast. It returns true only when all four checks pass; for example, a blank
	 * name together with a bad phone reports only the missing name.
	 */
	private boolean validateInput() {
		boolean checkResult = false;
		name = nameInput.getText().toString().trim();
		phone = phoneInput.getText().toString().trim();
		address = addressInput.getText().toString().trim();

		if (StringUtils.isEmpty(name)) {
			ToastUtil.showToastRes(
					getApplicationContext(), R.string.please_enter_your_name);
		} else if (StringUtils.isEmpty(phone)) {
			ToastUtil.showToastRes(
					getApplicationContext(), R.string.please_enter_your_phone);
		} else if (!PhoneValidator.isValid(phone)) {
			ToastUtil.showToastRes(getApplicationContext(),
					R.string.your_phone_can_only_be_number);
		} else if (StringUtils.isEmpty(address)) {
			ToastUtil.showToastRes(getApplicationContext(),
					R.string.please_enter_your_addres);
		} else {
			checkResult = true;
		}

		return checkResult;
	}

	/**
	 * Sends the values stored by the most recent validateInput call under the keys name, phone and
	 * address.
	 */
	final void submitCard() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("name", name);
		params.put("phone", phone);
		params.put("address", address);
		HttpManager.doJsonObjectRequest(
				false,
				ApiUrls.SAVE_MY_CARD_ADDRESS_URL,
				params, new CardSubmitCallback(this));
	}

	public class NameLengthWatcher implements TextWatcher {
		private EditText editText = null;

		public NameLengthWatcher(EditText e) {
			editText = e;

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@SuppressLint({ "NewApi", "ResourceAsColor" })
		@Override
		public void afterTextChanged(Editable s) {

			// The watcher is attached only to nameInput, and this check keeps it from truncating
			// any other field it might be added to.
			if (editText == nameInput) {

				// Length is counted in UTF-16 chars, so a 21-char paste is cut back to its first
				// 20 with a toast. The setText call re-enters afterTextChanged, which then sees 20
				// chars and makes no further change.
				if (nameInput.getText().toString().length() > 20) {
					ToastUtil.showToast(
							getApplicationContext(),
							getResources().getString(
									R.string.active_first_input_limit_prompt));
					// 截断到20个字符，并把光标移到末尾
					nameInput.setText(nameInput.getText().toString()
							.substring(0, 20));
					Editable edit = nameInput.getText();
					nameInput.setSelection(edit.length());
				}
			}
		}
	}
}
