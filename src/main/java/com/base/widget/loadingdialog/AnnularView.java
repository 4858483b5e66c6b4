/*
 * Determinate progress view that draws a full grey ring and, over it, a white arc that grows
 * clockwise from the top in proportion to mProgress out of mMax. setProgress triggers a redraw,
 * but setMax does not, so a new max appears only on the next redraw. The ring bounds are
 * recomputed only when the size changes.
 */
package com.base.widget.loadingdialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * 圆环进度
 */
public class AnnularView extends View implements Determinate {

    private final Paint mWhitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGreyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBound = new RectF();
    private int mMax = 100;
    private int mProgress;

    public AnnularView(Context context) {
        super(context);
        int stroke = UIHelper.dip2px(context, 3);
        mWhitePaint.setStyle(Paint.Style.STROKE);
        mWhitePaint.setStrokeWidth(stroke);
        mWhitePaint.setColor(0xFFFFFFFF);
        mGreyPaint.setStyle(Paint.Style.STROKE);
        mGreyPaint.setStrokeWidth(stroke);
        mGreyPaint.setColor(0xFF9A9A9A);
    }

    @Override
    public void setMax(int maxProgress) {
        mMax = maxProgress;
    }

    @Override
    public void setProgress(int value) {
        mProgress = value;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A stroke is centred on its path, so the ring is inset by half the stroke width to keep
        // the whole line inside the view.
        float inset = mWhitePaint.getStrokeWidth() / 2;
        mBound.set(inset, inset, w - inset, h - inset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, with max 100 and progress 25 the sweep is 90 degrees. Progress above max is
        // capped at a full circle, and a max of 0 or less draws no arc, which also avoids dividing
        // by zero.
        float sweep = mMax > 0 ? 360f * Math.min(mProgress, mMax) / mMax : 0;
        canvas.drawArc(mBound, 0, 360, false, mGreyPaint);
        // Angle 270 is twelve o'clock, because canvas angles run clockwise from three o'clock.
        canvas.drawArc(mBound, 270, sweep, false, mWhitePaint);
    }
}
