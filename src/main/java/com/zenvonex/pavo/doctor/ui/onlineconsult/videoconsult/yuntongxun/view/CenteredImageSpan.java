/*
 * Draws an ImageSpan's drawable moved down to the bottom of the line box, shifted by a settable
 * offset and lifted by the font descent. The constructor fixes baseline alignment, so draw's loop
 * runs over the text and paints the image only once it finds a letter or digit.
 */
package com.zenvonex.pavo.doctor.ui.onlineconsult.videoconsult.yuntongxun.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    private int offset = 0;

    public CenteredImageSpan(Drawable drawable) {
        // 1 is ImageSpan.ALIGN_BASELINE, which is the value draw tests mVerticalAlignment against.
        super(drawable, 1);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = this.getDrawable();
        canvas.save();
        // Example: bottom 60, drawable bounds bottom 40, offset 0 and font descent 10 give a y
        // translation of 10.
        int transY = bottom - drawable.getBounds().bottom;
        transY += this.offset;
        int length = mVerticalAlignment == 1?text.length():0;

        // only drawn for baseline alignment when the text holds a letter or digit
        for(int index = 0; index < length; ++index) {
            if(Character.isLetterOrDigit(text.charAt(index))) {
                canvas.translate(x, (float)(transY - paint.getFontMetricsInt().descent));
                drawable.draw(canvas);
                canvas.restore();
                break;
            }
        }

    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }
}
