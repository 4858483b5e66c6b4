/*
 * Determinate progress view that fills a white pie wedge clockwise from the top in proportion to
 * mProgress out of mMax, then draws a grey circle outline over it. setProgress redraws, setMax
 * does not, and the bounds are recomputed only when the size changes.
 */
package com.base.widget.loadingdialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * 扇形进度
 */
public class PieView extends View implements Determinate {

    private final Paint mWhitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGreyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBound = new RectF();
    private int mMax = 100;
    private int mProgress;

    public PieView(Context context) {
        super(context);
        mWhitePaint.setStyle(Paint.Style.FILL);
        mWhitePaint.setColor(0xFFFFFFFF);
        mGreyPaint.setStyle(Paint.Style.STROKE);
        mGreyPaint.setColor(0xFF9A9A9A);
        mGreyPaint.setStrokeWidth(UIHelper.dip2px(context, 2));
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
        // The inset is a full stroke width, so the outline's outer edge stays half a stroke inside
        // the view.
        float inset = mGreyPaint.getStrokeWidth();
        mBound.set(inset, inset, w - inset, h - inset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, progress 75 of 100 sweeps 270 degrees. Values above max are capped at a
        // full disc, and a max of 0 or less draws nothing.
        float sweep = mMax > 0 ? 360f * Math.min(mProgress, mMax) / mMax : 0;
        // useCenter true joins the arc to the centre, so the white area is a wedge rather than a
        // band.
        canvas.drawArc(mBound, 270, sweep, true, mWhitePaint);
        // The outline is drawn after the wedge so that it covers the wedge's ragged rim.
        canvas.drawOval(mBound, mGreyPaint);
    }
}
