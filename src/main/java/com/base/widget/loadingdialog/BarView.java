/*
 * Determinate progress view: a white rounded outline one third as tall as the view, centred
 * vertically, holding a white rounded fill whose width follows mProgress out of mMax. All geometry
 * is recomputed on every draw from the current size, so there is no size callback. setProgress
 * redraws, while setMax does not.
 */
package com.base.widget.loadingdialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * 横向条形进度
 */
public class BarView extends View implements Determinate {

    private final Paint mOuterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mInnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBound = new RectF();
    private final RectF mProgressRect = new RectF();
    private int mMax = 100;
    private int mProgress;

    public BarView(Context context) {
        super(context);
        mOuterPaint.setStyle(Paint.Style.STROKE);
        mOuterPaint.setStrokeWidth(UIHelper.dip2px(context, 2));
        mOuterPaint.setColor(0xFFFFFFFF);
        mInnerPaint.setStyle(Paint.Style.FILL);
        mInnerPaint.setColor(0xFFFFFFFF);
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
    protected void onDraw(Canvas canvas) {
        // The inset is a full stroke width, not half, which leaves a margin on each side beyond
        // the stroke's outer edge.
        float inset = mOuterPaint.getStrokeWidth();
        // 条高为视图高的三分之一，垂直居中
        float barHeight = getHeight() / 3f;
        // For example, a view 90px tall gets a 30px bar starting at y = 30.
        float top = (getHeight() - barHeight) / 2f;
        mBound.set(inset, top, getWidth() - inset, top + barHeight);
        // A radius of half the bar height gives the outline fully round ends.
        float radius = barHeight / 2f;
        canvas.drawRoundRect(mBound, radius, radius, mOuterPaint);
        // The fill sits 1.5 stroke widths inside the outline. For example, width 300, stroke 4 and
        // progress 50 of 100 give an outline 292px wide, a gap of 6, a full length of 280 and a
        // fill 140px wide.
        float gap = inset * 1.5f;
        float full = mBound.width() - gap * 2;
        // Progress above max is capped at 1, and a max of 0 or less gives an empty fill instead of
        // dividing by zero.
        float fraction = mMax > 0 ? Math.min(mProgress, mMax) / (float) mMax : 0;
        mProgressRect.set(mBound.left + gap, mBound.top + gap,
                mBound.left + gap + full * fraction, mBound.bottom - gap);
        float innerRadius = mProgressRect.height() / 2f;
        canvas.drawRoundRect(mProgressRect, innerRadius, innerRadius, mInnerPaint);
    }
}
