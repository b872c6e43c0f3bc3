/*
 * Lays out one upload row in code: a 130-pixel image on the left, a single-line caption field
 * beside it and a hidden delete button at the right edge. The row starts with the field disabled
 * and showing a prompt. setMode(MODE_ADD) clears the field, makes it editable and framed, and
 * shows the delete button, while MODE_DEFAULT only hides the button again. onMeasure resizes the
 * caption field on every measure pass.
 */
package com.zenvonex.pavo.doctor.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenvonex.pavo.doctor.R;

public class UploadImageView extends RelativeLayout {

    private ImageView image;
    private Button deleteButton;
    private EditText editText;
    /**
     * UploadImageLayout registers itself here through setListener when it creates a row.
     */
    OnRemoveListener listener;

    public UploadImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public UploadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UploadImageView(Context context) {
        this(context, null);
    }

    private void initViews() {
        image = new ImageView(getContext());
        editText = new EditText(getContext());
        deleteButton = new Button(getContext());

        // image
        LayoutParams params = new LayoutParams(130, 130);
        params.leftMargin = 10;
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        image.setLayoutParams(params);
        image.setBackgroundResource(R.drawable.add_image);

        // editText
        LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, image.getId());
        // 150 px clears the 130-pixel image plus its 10-pixel left margin, with 10 px to spare.
        params2.leftMargin = 150;
        editText.setLayoutParams(params2);
        // Stays disabled until setMode(MODE_ADD), so the prompt text cannot be edited in the
        // default state.
        editText.setEnabled(false);

        // button
        LayoutParams params3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params3.rightMargin = 10;
        deleteButton.setLayoutParams(params3);
        deleteButton.setBackgroundResource(R.drawable.sel_btn_round_rectangle_red);
        deleteButton.setText("删除");
        deleteButton.setTextColor(Color.WHITE);
        deleteButton.setOnClickListener(new UploadClickListener(this));
        // Hidden until setMode(MODE_ADD) shows it.
        deleteButton.setVisibility(View.GONE);


        editText.setSingleLine(true);
        editText.setBackgroundResource(R.color.transparent);
        editText.setText("上传图片资料");

        addView(image);
        addView(editText);
        addView(deleteButton);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = View.MeasureSpec.getSize(widthMeasureSpec);

        int childCount = getChildCount();
        for (int i=0;i<childCount;i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }

        int childTotalWidth = 0;
        for (int i=0;i<childCount;i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) {
                continue;
            } else {
                // Adds each non-EditText child's declared layout width rather than its measured
                // width.
                childTotalWidth += ((LayoutParams)child.getLayoutParams()).width;
            }
        }

        LayoutParams params = (LayoutParams) editText.getLayoutParams();
        // Half of the leftover width; for example, with 720 px available, the image's 130 and the
        // button's WRAP_CONTENT value of -2 sum to 128, giving (720 - 128) / 2 = 296.
        params.width = (width - childTotalWidth)/2;
        editText.setLayoutParams(params);
    }

    public void setMode(UploadImageViewMode mode) {
        switch (mode) {
            case MODE_ADD:
                editText.setEnabled(true);
                editText.setText("");
                // Clears the prompt text set in initViews and replaces the transparent background
                // with a drawable frame.
                editText.setBackgroundResource(R.drawable.frame_edit_gray);
                deleteButton.setVisibility(View.VISIBLE);
                break;
            case MODE_DEFAULT:
                // Only hides the button; the field keeps whatever enabled state and text it
                // already had.
                deleteButton.setVisibility(View.GONE);
                break;
        }
    }

    public void setListener(OnRemoveListener listener) {
        this.listener = listener;
    }

    public interface OnRemoveListener {
        void onRemove(View view);
    }

    public enum UploadImageViewMode {MODE_ADD, MODE_DEFAULT}

}
