/*
 * Counts down on the main thread. Start fixes an end time on SystemClock.uptimeMillis, and mTick
 * recomputes the remaining milliseconds from it, redraws and reposts itself at the next whole
 * second. At zero it stops and calls the listener once. Pause saves the remaining time and drops
 * the pending tick, and detaching from the window pauses, so a later start resumes from there.
 * onDraw rounds up to seconds and draws three two-digit boxes split by colons.
 */
package w.x.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 倒计时钟：以“时:分:秒”三个圆角数字块显示剩余时间，每秒刷新，到 0 时回调监听。
 */
public class MyClockView extends View {

    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDigitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mColonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Bound to the main looper, so ticks run on the UI thread, where invalidate may be called.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /** 剩余毫秒 */
    private long mRemaining;
    /** 计时中时，剩余时间在此时刻归零 */
    private long mEndAt;
    /**
     * mEndAt is meaningful and a tick may be pending only while this is true.
     */
    private boolean mRunning;
    private DownCountTimerListener mListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // A tick that still runs after a pause does nothing.
            if (!mRunning) {
                return;
            }
            // Read from the end time each tick, so late ticks do not add up to drift.
            mRemaining = Math.max(0, mEndAt - SystemClock.uptimeMillis());
            invalidate();
            if (mRemaining <= 0) {
                mRunning = false;
                if (mListener != null) {
                    mListener.stopDownCountTimer();
                }
                return;
            }
            // 对齐到下一个整秒
            long delay = mRemaining % 1000;
            // Example: 3400ms left shows 4; the next tick comes after 400ms, with 3000 left,
            // showing 3.
            mHandler.postDelayed(this, delay == 0 ? 1000 : delay);
        }
    };

    public MyClockView(Context context) {
        super(context);
        init();
    }

    public MyClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        mBoxPaint.setColor(0xFF333333);
        mDigitPaint.setColor(0xFFFFFFFF);
        mDigitPaint.setTextSize(13 * density);
        mDigitPaint.setTextAlign(Paint.Align.CENTER);
        mDigitPaint.setFakeBoldText(true);
        mColonPaint.setColor(0xFF333333);
        mColonPaint.setTextSize(13 * density);
        mColonPaint.setTextAlign(Paint.Align.CENTER);
        mColonPaint.setFakeBoldText(true);
    }

    /**
     * 设置剩余时间（毫秒）
     */
    public void setDownCountTime(long millis) {
        mRemaining = Math.max(0, millis);
        // While running, the end time moves so ticking continues from the new value; when stopped,
        // the value is only stored for the next start.
        if (mRunning) {
            mEndAt = SystemClock.uptimeMillis() + mRemaining;
        }
        invalidate();
    }

    public void startDownCountTimer() {
        // Drops any earlier tick so repeated starts never run two chains.
        mHandler.removeCallbacks(mTick);
        mRunning = true;
        mEndAt = SystemClock.uptimeMillis() + mRemaining;
        long delay = mRemaining % 1000;
        // Zero remaining ticks at once, so the listener fires straight away; e.g. 2500ms waits
        // 500ms first.
        mHandler.postDelayed(mTick, mRemaining <= 0 ? 0 : (delay == 0 ? 1000 : delay));
    }

    /**
     * 暂停，保留剩余时间
     */
    public void pauseDownCountTimer() {
        if (mRunning) {
            // Only a running timer has an end time to read; a stopped one keeps its stored value.
            mRemaining = Math.max(0, mEndAt - SystemClock.uptimeMillis());
        }
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    public void setDownCountTimerListener(DownCountTimerListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // No tick runs for a detached view, and nothing here restarts it on reattach.
        pauseDownCountTimer();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Default 90dp by 22dp unless the parent sets an exact or smaller size.
        int width = resolveSize((int) (90 * density), widthMeasureSpec);
        int height = resolveSize((int) (22 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 向上取整到秒，剩 0.5 秒时仍显示 00:00:01
        long totalSeconds = (mRemaining + 999) / 1000;
        // Example: 3725 seconds gives 01:02:05; hours are not capped, so 100 hours shows 100 in
        // the first box.
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        String[] parts = {two(hours), two(minutes), two(seconds)};

        float width = getWidth();
        float height = getHeight();
        // Each colon slot takes a tenth of the width and the boxes share the rest; e.g. 300px
        // gives 30px colons and 80px boxes.
        float colonWidth = width / 10f;
        float boxWidth = (width - colonWidth * 2) / 3f;
        float radius = 3 * getResources().getDisplayMetrics().density;
        Paint.FontMetrics fm = mDigitPaint.getFontMetrics();
        float baseline = height / 2f - (fm.ascent + fm.descent) / 2f;
        float x = 0;
        for (int i = 0; i < parts.length; i++) {
            mRect.set(x, 0, x + boxWidth, height);
            canvas.drawRoundRect(mRect, radius, radius, mBoxPaint);
            canvas.drawText(parts[i], x + boxWidth / 2f, baseline, mDigitPaint);
            x += boxWidth;
            if (i < parts.length - 1) {
                canvas.drawText(":", x + colonWidth / 2f, baseline, mColonPaint);
                x += colonWidth;
            }
        }
    }

    private static String two(long value) {
        // Pads a single digit with a leading zero; mRemaining is never negative, so value is never
        // negative.
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * 倒计时结束回调
     */
    public interface DownCountTimerListener {
        void stopDownCountTimer();
    }
}
