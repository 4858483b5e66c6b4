/*
 * Draws an image span centred vertically on the text line instead of resting on the baseline.
 * getSize reshapes the line's font metrics around the drawable's height, and draw shifts the
 * canvas so the drawable sits midway between the line's top and bottom.
 */
package w.x.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable d){
        super(d);
    }
    public VerticalImageSpan(Context context,int resourceId){
        super(context,resourceId,ALIGN_BOTTOM);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if(fontMetricsInt!=null){
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            // For a 40px drawable and 20px font: top is 20-5=15 and bottom is 20+5=25. The line
            // then reaches 25 above the baseline and 15 below, 40 in total, matching the drawable.
            int top = drHeight/2 - fontHeight/4;
            int bottom = drHeight/2 + fontHeight/4;
            fontMetricsInt.ascent = -bottom;
            fontMetricsInt.top = -bottom;
            fontMetricsInt.bottom = top;
            fontMetricsInt.descent = top;
        }
        // The span's advance width is the drawable's right bound.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        int transY = 0;
        // Offsets from the line top by half the spare height. A 60px line starting at 0 with a
        // 40px drawable gives (60-40)/2+0=10.
        transY=((bottom-top) -  b.getBounds().bottom) / 2+top;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

}
