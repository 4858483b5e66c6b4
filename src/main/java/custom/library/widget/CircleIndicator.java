/*
 * Draws one dot per page of a ViewPager's adapter in a centred row, painting the current page's
 * dot opaque white and the others translucent white. setViewPager moves the page listener and the
 * adapter observer from any earlier pager onto the new one, then reads the current item and the
 * page count. After that, a page selection only moves the highlight and redraws. An adapter data
 * change re-reads both the count and the current item and also asks for a new layout, because the
 * wanted width depends on the count. The adapter is taken once, when setViewPager runs, and until
 * then mCount is 0 and nothing is drawn.
 */
package custom.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 下方的圆点指示器：每页一个点，当前页的点高亮；页数随适配器变化。
 */
public class CircleIndicator extends View {

    private final Paint mNormalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mRadius;
    private float mSpacing;

    private ViewPager mViewPager;
    private PagerAdapter mAdapter;
    private int mCount;
    private int mCurrent;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateCount();
        }
    };

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            mCurrent = position;
            invalidate();
        }
    };

    public CircleIndicator(Context context) {
        super(context);
        init();
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        // Radius and gap are given in dp and turned into px; at density 2 the radius is 6px and
        // the gap 16px.
        mRadius = 3 * density;
        mSpacing = 8 * density;
        mNormalPaint.setColor(0x88FFFFFF);
        mSelectedPaint.setColor(0xFFFFFFFF);
    }

    public void setViewPager(ViewPager viewPager) {
        // The old pager and adapter are released first, so an indicator moved to another pager
        // stops reacting to the previous one.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mViewPager = viewPager;
        mAdapter = viewPager.getAdapter();
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        viewPager.addOnPageChangeListener(mPageListener);
        mCurrent = viewPager.getCurrentItem();
        updateCount();
    }

    private void updateCount() {
        // With no adapter the count is 0, so onMeasure wants only the padding and onDraw draws
        // nothing.
        mCount = mAdapter == null ? 0 : mAdapter.getCount();
        if (mViewPager != null) {
            mCurrent = mViewPager.getCurrentItem();
        }
        // A layout pass is needed as well as a redraw, because the measured width changes with the
        // count.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is count diameters plus count-1 gaps; max(0, ...) keeps a count of 0 from
        // subtracting one gap. For 3 dots at density 2 this is 3*12 + 2*16 = 68px plus padding.
        int wantWidth = (int) (mCount * mRadius * 2 + Math.max(0, mCount - 1) * mSpacing) + getPaddingLeft() + getPaddingRight();
        int wantHeight = (int) (mRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantWidth, widthMeasureSpec), resolveSize(wantHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCount <= 0) {
            return;
        }
        float total = mCount * mRadius * 2 + (mCount - 1) * mSpacing;
        // Centres the row across the whole view width, then adds the radius to reach the first
        // centre; at width 100 and total 68 this gives 16 + 6 = 22.
        float startX = (getWidth() - total) / 2f + mRadius;
        float cy = getHeight() / 2f;
        for (int i = 0; i < mCount; i++) {
            // Each centre is one diameter plus one gap after the previous one, so the centres are
            // 22, 50 and 78 in that example.
            float cx = startX + i * (mRadius * 2 + mSpacing);
            // If mCurrent is outside 0..mCount-1, no dot is highlighted.
            canvas.drawCircle(cx, cy, mRadius, i == mCurrent ? mSelectedPaint : mNormalPaint);
        }
    }
}
