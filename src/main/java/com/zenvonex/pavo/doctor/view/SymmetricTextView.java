/*
 * Builds a horizontal row of two labels in code: the left label stretches to fill the spare width
 * and the right label sits at the row's end. A null or empty text hides that label. Taps on the
 * right label go to a listener registered with setListener.
 */
package com.zenvonex.pavo.doctor.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;

public class SymmetricTextView extends LinearLayout implements View.OnClickListener {

    private Context context;
    private TextView leftText;
    private TextView rightText;
    private TextClickListener listener;

    public interface TextClickListener {
        void onClick2();

        void onDismiss();
    }

    public SymmetricTextView(Context context) {
        this(context, null);
    }

    public SymmetricTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must be assigned before initViews, which reads this field to look up the left label's
        // color.
        this.context = context;
        initViews();
    }

    // 初始化View
    private void initViews() {
        setOrientation(LinearLayout.HORIZONTAL);
        leftText = new TextView(getContext());
        rightText = new TextView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 13;
        params.topMargin = 13;
        params.bottomMargin = 13;
        // Weight 1 makes the left label take all remaining row width, which pushes the right label
        // to the end; the margins are raw pixels, not dp.
        params.weight = 1;
        leftText.setLayoutParams(params);

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.rightMargin = 13;
        params2.topMargin = 13;
        params2.bottomMargin = 13;
        rightText.setLayoutParams(params2);

        rightText.setGravity(Gravity.RIGHT);

        leftText.setTextColor(context.getResources().getColor(R.color.color_transaction_reserve_date));
        rightText.setTextColor(Color.parseColor("#797979"));

        addView(leftText);
        addView(rightText);
        // Only the right label is wired to onClick here; the left label does not react to taps.
        rightText.setOnClickListener(this);
    }

    public void setLeftText(String text) {
        if (TextUtils.isEmpty(text)) {
            // GONE takes the label out of layout, so a hidden left label no longer pushes the
            // right label to the row's end.
            leftText.setVisibility(View.GONE);
        } else {
            leftText.setVisibility(View.VISIBLE);
            leftText.setText(text);
        }
    }

    public void setRightText(String text) {
        if (TextUtils.isEmpty(text)) {
            rightText.setVisibility(View.GONE);
        } else {
            rightText.setVisibility(View.VISIBLE);
            rightText.setText(text);
        }
    }

    public void setRightBackground(int id) {
        rightText.setBackgroundResource(id);
    }

    @Override
    public void onClick(View v) {
        // Calls onClick2 only when a listener has been set; with none, taps are ignored.
        if (v == rightText && listener != null) {
            listener.onClick2();
        }
    }

    public void setListener(TextClickListener listener) {
        this.listener = listener;
    }

}
