/*
 * Horizontal, determinate ProgressBar fixed to a 0..100 range, so updateProgress takes a
 * percentage directly.
 */
package com.zenvonex.pavo.doctor.view.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 横向进度条，进度0~100
 */
public class SimpleProgressBar extends ProgressBar {

    public SimpleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        setMax(100);
    }

    /**
     * 更新进度
     *
     * @param percent 百分比
     */
    public void updateProgress(int percent) {
        // ProgressBar clamps values outside 0..max, so -5 shows as 0 and 150 as 100.
        setProgress(percent);
    }
}
