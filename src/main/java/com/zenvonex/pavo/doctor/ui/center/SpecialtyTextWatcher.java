/*
 * Limits the specialty text on AccountActivity to 140 characters. After each change it shows the
 * length in goodAtCountText. If the text grows past the limit, it warns the user, removes the text
 * just before and inside the selection, writes the text back and restores the cursor. It relies on
 * onTextChanged having stored the current text before afterTextChanged reads it.
 */
package com.zenvonex.pavo.doctor.ui.center;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.view.ToastUtil;

class SpecialtyTextWatcher implements TextWatcher {

    /**
     * This gives access to the activity's specialtyInput and goodAtCountText, which the watcher
     * reads and writes.
     */
    final AccountActivity activity;

    private CharSequence currentText;

    private int selectionStart;

    private int selectionEnd;

    SpecialtyTextWatcher(AccountActivity accountActivity) {
        activity = accountActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Kept for afterTextChanged, which reads its length. TextWatcher calls onTextChanged
        // first, so the value is set by then.
        currentText = s;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = activity.specialtyInput.getSelectionStart();
        selectionEnd = activity.specialtyInput.getSelectionEnd();
        // The count reflects the length before any trimming below.
        activity.goodAtCountText.setText(String.valueOf(currentText.length()));
        if (currentText.length() > 140) {
            ToastUtil.showToastRes(activity.getApplicationContext(), R.string.feedback_too_much_characters);
            // Example: typing the 141st character leaves the caret at 141, so delete(140, 141)
            // drops the character that was just typed.
            s.delete(selectionStart - 1, selectionEnd);
            // Saved before setText, which resets the cursor, so it can be put back afterwards.
            int tempSelection = selectionStart;
            activity.specialtyInput.setText(s);
            activity.specialtyInput.setSelection(tempSelection);
        }
    }
}
