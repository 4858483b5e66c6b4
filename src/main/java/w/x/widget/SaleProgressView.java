/*
 * Draws a rounded bar filled in proportion to current divided by total, capped at full, with a
 * centered label on top. setTotalAndCurrentCount stores clamped counts and invalidates. onDraw
 * then reads them through getFraction on every frame. The label comes from string resources, and
 * its color switches once the fill reaches half the width.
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
 * 秒杀的已抢进度条：圆角条按 已售/库存 填充，条内显示“已抢xx%”，售完显示“已抢光”。
 */
public class SaleProgressView extends View {

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mTotal;
    private int mCurrent;

    public SaleProgressView(Context context) {
        super(context);
        init();
    }

    public SaleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        mBgPaint.setColor(0xFFFCD8D8);
        mFillPaint.setColor(0xFFE62E2E);
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setTextSize(10 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * total 库存总数，current 已售数量
     */
    public void setTotalAndCurrentCount(int total, int current) {
        // Negative counts are clamped to 0, so onDraw only has to deal with a total of 0 and never
        // with a negative one.
        this.mTotal = Math.max(0, total);
        this.mCurrent = Math.max(0, current);
        invalidate();
    }

    private float getFraction() {
        // Guards the division below: a total of 0 gives an empty bar and a 0 percent label.
        if (mTotal <= 0) {
            return 0;
        }
        // Sold can exceed stock; 120 of 100 gives 1.2, which is capped to 1 so the fill never runs
        // past the bar.
        return Math.min(1f, mCurrent / (float) mTotal);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default is 100dp by 14dp. resolveSize lets an exact or smaller parent spec override
        // it.
        int width = resolveSize((int) (100 * density), widthMeasureSpec);
        int height = resolveSize((int) (14 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height makes both ends fully round.
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mBgPaint);
        float fraction = getFraction();
        if (fraction > 0) {
            // The fill is never narrower than the bar's height, so a tiny fraction still draws a
            // whole round cap. For example, 1 of 100 on a 200px by 20px bar gives 2px, which is
            // raised to 20px.
            mRect.set(0, 0, Math.max(getHeight(), getWidth() * fraction), getHeight());
            canvas.drawRoundRect(mRect, radius, radius, mFillPaint);
        }
        String text;
        // Sold out needs a positive total that current has reached. Otherwise the percent is
        // truncated, so 0.999 shows as 99.
        if (mTotal > 0 && mCurrent >= mTotal) {
            text = getContext().getString(R.string.ui_sold_out);
        } else {
            text = getContext().getString(R.string.ui_sold_percent, (int) (fraction * 100));
        }
        // The label is centered, so from half fill onward it sits over the fill and takes the
        // other color.
        mTextPaint.setColor(fraction >= 0.5f ? 0xFFFFFFFF : 0xFFE62E2E);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // The ascent is negative, so subtracting the mean of ascent and descent moves the baseline
        // down until the glyphs are centered vertically.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(text, getWidth() / 2f, baseline, mTextPaint);
    }
}
