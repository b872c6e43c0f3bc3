/*
 * Dims the whole view except a centred square whose side is half the view height, and outlines
 * that square with one-pixel white lines. ClipPictureActivity.getClippedBitmap uses the same
 * square arithmetic to cut the saved image, so the two must change together.
 */
package com.zenvonex.pavo.doctor.utils.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zenvonex.pavo.doctor.R;

/**
 * 自定义ClipView，可显示一个正方形作为裁剪区域
 */
public class ClipView extends View {

    private Paint paint;

    public ClipView(Context context) {
        this(context, null);
    }

    public ClipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewWidth = getWidth();
        int viewHeight = getHeight();

        // Alpha 0xaa is about two thirds opaque, so the picture stays faintly visible outside the
        // square.
        paint.setColor(0xaa000000);

        // Four bands surround the square: full-width ones above h/4 and below 3h/4, and side ones
        // left of (w - h/2)/2 and right of (w + h/2)/2. A 1080x1600 view leaves x 140..940 by y
        // 400..1200 clear.
        canvas.drawRect(0f, 0f, viewWidth, viewHeight / 4, paint);
        canvas.drawRect(0f, viewHeight / 4, (viewWidth - viewHeight / 2) / 2, viewHeight * 3 / 4, paint);
        canvas.drawRect((viewHeight / 2 + viewWidth) / 2, viewHeight / 4, viewWidth, viewHeight * 3 / 4, paint);
        canvas.drawRect(0f, viewHeight * 3 / 4, viewWidth, viewHeight, paint);
        

        // Each white line is drawn over the mask and lies in the pixel row or column just outside
        // the square, so none of them falls inside the area getClippedBitmap cuts.
        paint.setColor(getResources().getColor(R.color.white));
        // 上边的那根线
        canvas.drawRect((viewWidth - viewHeight / 2) / 2 - 1, viewHeight / 4 - 1, (viewHeight / 2 + viewWidth) / 2 + 1, viewHeight/4, paint);
        // 左边的那根线
        canvas.drawRect((viewWidth - viewHeight / 2) / 2 - 1, viewHeight / 4, (viewWidth - viewHeight / 2) / 2, viewHeight * 3 / 4, paint);
        // 右边的那根线
        canvas.drawRect((viewHeight / 2 + viewWidth) / 2, viewHeight / 4, (viewHeight / 2 + viewWidth) / 2 + 1, viewHeight * 3 / 4, paint);
        // 下边的那根线
        canvas.drawRect((viewWidth - viewHeight / 2) / 2 - 1, viewHeight * 3 / 4, (viewHeight / 2 + viewWidth) / 2 + 1, viewHeight * 3 / 4 + 1, paint);

    }
}
