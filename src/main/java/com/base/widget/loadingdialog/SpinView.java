/*
 * Indeterminate spinner with twelve spokes arranged in a circle, one of them at full brightness
 * and the rest fading behind it. A self-reposting Runnable moves the bright spoke one step
 * clockwise and redraws. The loop runs only while the view is attached to a window: attaching
 * starts it and detaching stops it.
 */
package com.base.widget.loadingdialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * 旋转的菊花，不确定进度
 */
public class SpinView extends View implements Indeterminate {

    private static final int SPOKES = 12;
    /** 每转一格的间隔，速度 1 时约 1 秒一圈 */
    private static final int FRAME_TIME = 83;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mFirstSpoke;
    private float mSpeed = 1;
    private boolean mRunning;

    /**
     * Each step advances the bright spoke modulo 12, redraws, and schedules the next step only
     * while mRunning is true.
     */
    private final Runnable mStep = new Runnable() {
        @Override
        public void run() {
            mFirstSpoke = (mFirstSpoke + 1) % SPOKES;
            invalidate();
            if (mRunning) {
                // The delay shrinks as the speed grows; speed 2 gives 83 / 2 = 41.5, which the
                // cast truncates to 41ms. A new speed takes effect from the next post.
                postDelayed(this, (long) (FRAME_TIME / mSpeed));
            }
        }
    };

    public SpinView(Context context) {
        super(context);
        mPaint.setColor(0xFFFFFFFF);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void setAnimationSpeed(float speed) {
        // Zero or negative speeds fall back to 1, which keeps the divisor positive and the delay
        // non-negative.
        mSpeed = speed > 0 ? speed : 1;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mRunning = true;
        // Attaching schedules the first step; each later step is scheduled by the step itself.
        postDelayed(mStep, (long) (FRAME_TIME / mSpeed));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the flag and removing the pending step stops all redraws while detached;
        // attaching again restarts the loop.
        mRunning = false;
        removeCallbacks(mStep);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        // Before layout the size is 0, so nothing is drawn.
        if (radius <= 0) {
            return;
        }
        mPaint.setStrokeWidth(radius / 6f);
        for (int i = 0; i < SPOKES; i++) {
            // 当前一格最亮，其后逐格变淡
            int age = (i - mFirstSpoke + SPOKES) % SPOKES;
            mPaint.setAlpha(255 - age * 200 / SPOKES);
            canvas.save();
            canvas.rotate(i * 360f / SPOKES, cx, cy);
            // Each spoke runs from 45% to 90% of the radius, and the round caps extend slightly
            // past both ends.
            canvas.drawLine(cx, cy - radius * 0.45f, cx, cy - radius * 0.9f, mPaint);
            canvas.restore();
        }
    }
}
