/*
 * Returning true consumes every long click, so the view's own long-press handling, such as text
 * selection, never starts.
 */
package com.zenvonex.pavo.doctor.ui;

import android.view.View;

class WebviewLongClickBlocker implements View.OnLongClickListener {
    final WebviewActivity activity;

    WebviewLongClickBlocker(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
