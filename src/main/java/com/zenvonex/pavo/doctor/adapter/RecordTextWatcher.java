/*
 * Watches one row's EditText and, after each change, stores the full text in the adapter's
 * inputTexts under the row's captured position.
 */
package com.zenvonex.pavo.doctor.adapter;

import android.text.Editable;
import android.text.TextWatcher;

class RecordTextWatcher implements TextWatcher {
    final EditRecordAdapter adapter;
    final int position;
    
    RecordTextWatcher(EditRecordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
    
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    
    public void afterTextChanged(Editable s) {
        adapter.inputTexts.put(position, s.toString());
    }
}
