/*
 * Keeps the feedback box's character counter current and enforces a 500-character cap.
 * onTextChanged stores the latest text, and afterTextChanged shows its length in hintView. When
 * the text goes over the cap, afterTextChanged warns the user and trims the text back.
 */
package com.zenvonex.pavo.doctor.ui.center;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.view.ToastUtil;

class FeedbackTextWatcher implements TextWatcher {

    final FeedbackActivity activity;

    private int selectionStart;
    private int selectionEnd;
    /**
     * Set in onTextChanged, which Android calls before afterTextChanged for the same edit, so it
     * is filled by the time it is read.
     */
    private CharSequence temp;

    FeedbackTextWatcher(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        temp = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = activity.feedbackEdit.getSelectionStart();
        selectionEnd = activity.feedbackEdit.getSelectionEnd();
        activity.hintView.setText(String.valueOf(temp.length()));
        // Feedback is limited to 500 characters; drop the character just typed
        if (temp.length() > 500) {
            ToastUtil.showToastRes(activity.getApplicationContext(), R.string.feedback_too_much_characters);
            // This removes the range from one before the selection start to the selection end.
            // With 501 characters and the cursor at 501, it deletes index 500 and leaves 500
            // characters.
            s.delete(selectionStart - 1, selectionEnd);
            int tempSelection = selectionStart;
            // setText resets the cursor and runs this watcher again; at 500 characters the check
            // passes. The saved start is then used to place the cursor.
            activity.feedbackEdit.setText(s);
            activity.feedbackEdit.setSelection(tempSelection);
        }
    }
}
