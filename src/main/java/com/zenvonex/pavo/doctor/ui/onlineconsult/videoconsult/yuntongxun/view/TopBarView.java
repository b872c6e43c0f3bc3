package com.zenvonex.pavo.doctor.ui.onlineconsult.videoconsult.yuntongxun.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Top bar of the call screens. touchTarget is the view that receives touches made on the middle
 * of the bar's title (TouchAreaExpander).
 */
public class TopBarView extends LinearLayout {

    View touchTarget;

    public TopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
