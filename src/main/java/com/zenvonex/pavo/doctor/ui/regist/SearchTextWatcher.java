/*
 * Keeps the search box's clear button in step with its text: it is hidden while the box is empty
 * and shown once the box holds any character.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zenvonex.pavo.doctor.utils.StringUtils;

class SearchTextWatcher implements TextWatcher {

	final ActiveSearchHosptActivity activity;

	SearchTextWatcher(ActiveSearchHosptActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence charText, int start, int before,
			int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence charText, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable editable) {
		if (StringUtils.isEmpty(editable)) {
			// INVISIBLE rather than GONE keeps the button's space, so the layout does not shift as
			// text appears or is cleared.
			activity.clearButton.setVisibility(View.INVISIBLE);
		} else {
			activity.clearButton.setVisibility(View.VISIBLE);
		}
	}

}
