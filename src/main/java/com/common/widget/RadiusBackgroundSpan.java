/*
 * Replaces a run of text with a label in a smaller text size on a rounded colour block, leaving a
 * gap before it. getSize and draw measure with the same copied paint, so the reserved width
 * matches the drawn block.
 */
package com.common.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 圆角底色标签：把所盖的文字换成较小字号，画在圆角色块上（如标题后的“招募中”）。
 */
public class RadiusBackgroundSpan extends ReplacementSpan {

    private final int mTextSize;
    private final int mRadius;
    private final int mPadding;
    private final int mTextColor;
    private final int mBackgroundColor;
    private final RectF mRect = new RectF();

    /**
     * @param textSize        标签文字大小（px）
     * @param radius          圆角半径（px）
     * @param padding         文字左右留白，也是标签与前文的间距（px）
     * @param textColor       文字颜色
     * @param backgroundColor 底色
     */
    public RadiusBackgroundSpan(int textSize, int radius, int padding, int textColor, int backgroundColor) {
        this.mTextSize = textSize;
        this.mRadius = radius;
        this.mPadding = padding;
        this.mTextColor = textColor;
        this.mBackgroundColor = backgroundColor;
    }

    /**
     * Copies the line's paint, so changing its size or colour leaves the surrounding text alone.
     */
    private Paint labelPaint(Paint paint) {
        Paint p = new Paint(paint);
        p.setTextSize(mTextSize);
        return p;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        float width = labelPaint(paint).measureText(text, start, end);
        // Reserves one padding of gap plus the label and one padding on each side. With a padding
        // of 10 and a 40 px label this gives 70. fm is left untouched, so the line keeps its own
        // height.
        return (int) (mPadding + width + mPadding * 2);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint p = labelPaint(paint);
        float width = p.measureText(text, start, end);
        Paint.FontMetrics labelFm = p.getFontMetrics();
        Paint.FontMetrics lineFm = paint.getFontMetrics();
        // 标签在本行文字的竖直中线上居中
        float centerY = y + (lineFm.ascent + lineFm.descent) / 2f;
        float labelHeight = labelFm.descent - labelFm.ascent;
        float left = x + mPadding;
        // The block is the label's height plus a quarter padding above and below. In the example
        // it runs from x+10 to x+70.
        mRect.set(left, centerY - labelHeight / 2f - mPadding / 4f, left + width + mPadding * 2, centerY + labelHeight / 2f + mPadding / 4f);
        p.setColor(mBackgroundColor);
        canvas.drawRoundRect(mRect, mRadius, mRadius, p);
        p.setColor(mTextColor);
        // Centres the label's glyph box on centerY. A label ascent of -20 and descent of 5 put the
        // baseline 7.5 px below centerY.
        float baseline = centerY - (labelFm.ascent + labelFm.descent) / 2f;
        canvas.drawText(text, start, end, left + mPadding, baseline, p);
    }
}
