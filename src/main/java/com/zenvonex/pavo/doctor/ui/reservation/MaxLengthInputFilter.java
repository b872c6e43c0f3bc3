/*
 * Caps an EditRecordActivity text field at 100 characters. Any edit that would exceed the cap is
 * rejected as a whole, with a toast, and is not truncated.
 */
package com.zenvonex.pavo.doctor.ui.reservation;

import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.view.ToastUtil;

class MaxLengthInputFilter implements InputFilter {
    final EditRecordActivity activity;

    MaxLengthInputFilter(EditRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        CharSequence filteredSource = source;
        int destLen = dest.toString().length();
        int sourceLen = source.toString().length();
        // Logs the plain sum of both lengths, without subtracting the range being replaced.
        Log.d("filter", String.valueOf(destLen + sourceLen));

        // Counts the dest without the replaced range plus the new source. For example, 95 + 6 =
        // 101 is dropped, while 95 + 5 = 100 passes.
        if (destLen - (dend - dstart) + (end - start) > 100) {
            ToastUtil.showToastRes(activity.getApplicationContext(), R.string.feedback_too_much_characters);
            // Returning an empty string drops the whole inserted text.
            return "";
        } else if (filteredSource.length() < 1) {
            if (dend - dstart >= 1) {
                // For a deletion (empty source over a non-empty range), an empty subsequence is
                // returned, so the removal goes through.
                return dest.subSequence(dstart, dstart);
            }
        }
        // Anything else is accepted as typed.
        return filteredSource;
    }
}
