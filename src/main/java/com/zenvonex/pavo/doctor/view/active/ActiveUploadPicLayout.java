/*
 * A picture slot built from three stacked children: a full-size preview image, a full-size "+"
 * label and a small delete label at the top right. The owner calls one of the three set*Mode
 * methods to give the slot its index and handler and to choose which children show. A click on "+"
 * or on delete posts one message to that handler. setPreviewMode sets no picture; the image
 * carries id iv_preview_picture so it can be found with findViewById.
 */
package com.zenvonex.pavo.doctor.view.active;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;

/**
 * 激活上传图片的格子，三种状态：
 * 上传（空，不响应点击）、添加（“+”，点击打开选图）、预览（显示图片iv_preview_picture，点击删除按钮删除）。
 * 点击时给handler发送 what=31，arg1=格子序号，obj=添加标志（true选图，false删除）。
 */
public class ActiveUploadPicLayout extends FrameLayout implements View.OnClickListener {

    /**
     * 与ActiveSecondActivity.MSG_REMOVE_PHOTO相同
     */
    public static final int MSG_REMOVE_PHOTO = 31;

    private final ImageView previewImage;
    private final TextView addText;
    private final TextView deleteText;
    private int index;
    private Handler handler;
    private boolean addToEnd;

    public ActiveUploadPicLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        previewImage = new ImageView(context);
        previewImage.setId(R.id.iv_preview_picture);
        previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(previewImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        addText = new TextView(context);
        addText.setText("+");
        addText.setTextSize(32);
        addText.setTextColor(Color.GRAY);
        addText.setGravity(Gravity.CENTER);
        addText.setBackgroundColor(Color.rgb(0xee, 0xee, 0xee));
        addText.setOnClickListener(this);
        addView(addText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        deleteText = new TextView(context);
        deleteText.setText("删除");
        deleteText.setTextSize(12);
        deleteText.setTextColor(Color.WHITE);
        deleteText.setBackgroundColor(Color.rgb(0xe0, 0x3c, 0x3c));
        // 4 dp in pixels; at density 3 this gives 12 px on the left and right and 6 px on the top
        // and bottom.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        deleteText.setPadding(padding, padding / 2, padding, padding / 2);
        deleteText.setOnClickListener(this);
        // Added last, so it is drawn over the preview image it sits on.
        addView(deleteText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.RIGHT));

        // Starts with every child hidden, the same look as upload mode.
        showParts(false, false);
    }

    private void setMode(int index, Handler handler, boolean addToEnd) {
        this.index = index;
        this.handler = handler;
        this.addToEnd = addToEnd;
    }

    private void showParts(boolean add, boolean preview) {
        addText.setVisibility(add ? VISIBLE : GONE);
        previewImage.setVisibility(preview ? VISIBLE : GONE);
        // The delete label appears only together with the preview.
        deleteText.setVisibility(preview ? VISIBLE : GONE);
    }

    /**
     * 空格子
     */
    public void setUploadMode(int index, Handler handler) {
        setMode(index, handler, false);
        // Clearing the drawable keeps a reused slot from showing an earlier picture.
        previewImage.setImageDrawable(null);
        showParts(false, false);
    }

    /**
     * “+”格子，点击选图
     */
    public void setAddMode(int index, Handler handler, boolean addToEnd) {
        setMode(index, handler, addToEnd);
        previewImage.setImageDrawable(null);
        showParts(true, false);
    }

    /**
     * 预览图片，可删除
     */
    public void setPreviewMode(int index, Handler handler, boolean addToEnd) {
        setMode(index, handler, addToEnd);
        showParts(false, true);
    }

    @Override
    public void onClick(View v) {
        if (handler != null) {
            // arg1 is the slot index, and obj is Boolean true from "+" and false from delete.
            // Without a handler the click is dropped. In upload mode both clickable labels are
            // gone, so no message is sent.
            handler.obtainMessage(MSG_REMOVE_PHOTO, index, 0, v == addText).sendToTarget();
        }
    }
}
