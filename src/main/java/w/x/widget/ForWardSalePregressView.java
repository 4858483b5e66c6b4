/*
 * Draws a quota progress bar with a count label. setTotalAndCurrentCount stores both counts,
 * floored at zero, and redraws. onDraw formats the label from a string resource and measures it.
 * The bar gets the width left of the label and a gap; the grey track is drawn first, then the red
 * fill for current/total. The label is right-aligned at the view's edge and centred vertically.
 */
package w.x.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import w.x.R;

/**
 * 转发任务的名额进度：细圆角条按 已参与/名额 填充，条右侧显示“已参与 x/y”。
 */
public class ForWardSalePregressView extends View {

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mTotal;
    private int mCurrent;

    public ForWardSalePregressView(Context context) {
        super(context);
        init();
    }

    public ForWardSalePregressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        mBgPaint.setColor(0xFFEEEEEE);
        mFillPaint.setColor(0xFFE1423F);
        mTextPaint.setColor(0xFF666666);
        mTextPaint.setTextSize(11 * density);
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
    }

    /**
     * total 名额总数，current 已参与数
     */
    public void setTotalAndCurrentCount(int total, int current) {
        // Negative counts become 0; current may exceed total and is capped only when drawing.
        this.mTotal = Math.max(0, total);
        this.mCurrent = Math.max(0, current);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize gives the exact parent size, the smaller of default and limit for AT_MOST,
        // or the 160dp default when unspecified.
        int width = resolveSize((int) (160 * density), widthMeasureSpec);
        int height = resolveSize((int) (16 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = getContext().getString(R.string.ui_forward_joined, mCurrent, mTotal);
        float textWidth = mTextPaint.measureText(text);
        float gap = 6 * getResources().getDisplayMetrics().density;
        // A label wider than the view leaves a zero-width bar, not a negative one.
        float barRight = Math.max(0, getWidth() - textWidth - gap);
        // The bar is a third of the view height, centred, with radius half its height so its ends
        // are round.
        float barHeight = getHeight() / 3f;
        float top = (getHeight() - barHeight) / 2f;
        float radius = barHeight / 2f;
        mRect.set(0, top, barRight, top + barHeight);
        canvas.drawRoundRect(mRect, radius, radius, mBgPaint);
        // A total of 0 gives an empty bar instead of dividing by zero; 3 of 10 fills 30% of
        // barRight, 12 of 10 caps at 100%.
        float fraction = mTotal > 0 ? Math.min(1f, mCurrent / (float) mTotal) : 0;
        if (fraction > 0) {
            mRect.set(0, top, barRight * fraction, top + barHeight);
            canvas.drawRoundRect(mRect, radius, radius, mFillPaint);
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Ascent is negative, so this baseline centres the text between ascent and descent around
        // the middle.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        // With right alignment set in init, x is the text's right end.
        canvas.drawText(text, getWidth(), baseline, mTextPaint);
    }
}
