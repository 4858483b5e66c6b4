/*
 * Paints one shared background bitmap under all pages. dispatchDraw crops a slice with the view's
 * aspect ratio and shifts it left to right in proportion to how far the pager has scrolled through
 * all pages. It draws the slice at the current scroll position, then the pages over it.
 */
package w.x.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 引导页 ViewPager：整组页面共用一张背景图，翻页时背景跟着慢一点平移（视差）。
 */
public class GuideViewPager extends ViewPager {

    private Bitmap mBackground;
    private final Rect mSrc = new Rect();
    private final Rect mDst = new Rect();

    public GuideViewPager(Context context) {
        super(context);
    }

    public GuideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置背景图
     */
    public void setBackGroud(Bitmap bitmap) {
        this.mBackground = bitmap;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mBackground != null && getWidth() > 0 && getHeight() > 0) {
            int bw = mBackground.getWidth();
            int bh = mBackground.getHeight();
            // 取与视图同比例的一段：宽度按高度等比换算，随翻页位置从左往右移
            int srcWidth = Math.min(bw, Math.round(bh * getWidth() / (float) getHeight()));
            int pages = getAdapter() == null ? 1 : Math.max(1, getAdapter().getCount());
            // Scroll x of the last page, page margins included.
            int maxScroll = getWidth() * (pages - 1) + getPageMargin() * (pages - 1);
            float fraction = maxScroll > 0 ? Math.min(1f, Math.max(0f, getScrollX() / (float) maxScroll)) : 0f;
            // Example: bitmap 2000x1000 and view 500x1000 give srcWidth 500; halfway through, left
            // = 1500 * 0.5 = 750.
            int left = Math.round((bw - srcWidth) * fraction);
            mSrc.set(left, 0, left + srcWidth, bh);
            // Drawn at getScrollX so the destination stays on screen while the canvas scrolls with
            // the pages.
            mDst.set(getScrollX(), 0, getScrollX() + getWidth(), getHeight());
            canvas.drawBitmap(mBackground, mSrc, mDst, null);
        }
        // Pages are drawn after the background, so they cover it.
        super.dispatchDraw(canvas);
    }
}
