/*
 * Keeps a vertical list of upload rows that grows on demand: tapping the newest row appends
 * another row below it. Each time a row is added, the previous last row loses its tap handler and
 * switches to MODE_ADD, so only the bottom row adds rows. onRemove removes whichever row it is
 * given.
 */
package com.zenvonex.pavo.doctor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class UploadImageLayout extends LinearLayout implements View.OnClickListener, UploadImageView.OnRemoveListener {

    private int nextViewId = 0;

    public UploadImageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public UploadImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UploadImageLayout(Context context) {
        this(context, null);
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        addUploadView();
    }

    public void addUploadView() {
        UploadImageView uploadView = new UploadImageView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = 5;
        uploadView.setLayoutParams(params);
        // Ids start at 0 and onClick raises them before each new row, so rows get ids 0, 1, 2 in
        // order.
        uploadView.setId(nextViewId);
        uploadView.setListener(this);
        int childCount = getChildCount();
        if (childCount > 0) {
            // Assumes every child is an UploadImageView.
            UploadImageView view = (UploadImageView) getChildAt(childCount-1);
            view.setOnClickListener(null);
            view.setMode(UploadImageView.UploadImageViewMode.MODE_ADD);
        }
        uploadView.setOnClickListener(this);
        addView(uploadView);
    }

    @Override
    public void onClick(View v) {
        nextViewId++;
        addUploadView();
    }

    @Override
    public void onRemove(View view) {
        removeView(view);
    }
}
