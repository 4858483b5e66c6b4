/*
 * A vertical picker whose position is mScrollY in pixels, with item i centered at i * mItemHeight.
 * Dragging writes mScrollY directly, while flings, snaps and tap scrolls run through the
 * OverScroller and are stepped in computeScroll. Each of these paths calls onScrollChanged, which
 * rounds to the nearest item. changeCurrentItem is the one place that notifies listeners. After a
 * fling, mNeedJustify makes computeScroll snap once the scroller stops. Without an adapter,
 * nothing is drawn and touches are not handled.
 */
package w.x.widget.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

import w.x.widget.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * 滚轮选择器：竖直排列的选项上下拖动或甩动，停下时吸附到一项，中间两条线之间的为当前项；
 * 当前项每次变化都通知 OnWheelChangedListener（setCurrentItem 设置的变化也通知）。
 */
public class WheelView extends View {

    /** 每项高度（dp） */
    private static final int ITEM_HEIGHT_DP = 36;
    /** 拖过两端时最多能多拖出的比例（相对一项高） */
    private static final float OVERSCROLL_ITEMS = 0.5f;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private final OverScroller mScroller;
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<OnWheelChangedListener>();
    /**
     * Pixel height of one row, fixed at construction from the dp constant.
     */
    private final int mItemHeight;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;

    private ArrayWheelAdapter<?> mAdapter;
    /**
     * Only affects the measured height.
     */
    private int mVisibleItems = 5;
    private int mCurrentItem;
    /** 内容滚动位置：第 i 项居中时为 i * mItemHeight */
    private int mScrollY;

    private VelocityTracker mVelocityTracker;
    private float mLastY;
    private float mDownY;
    private boolean mDragging;
    /** 甩动结束后是否还要吸附 */
    private boolean mNeedJustify;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mItemHeight = (int) (ITEM_HEIGHT_DP * density);
        mTextPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(0xFFDDDDDD);
        mLinePaint.setStrokeWidth(density);
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        mAdapter = adapter;
        // Stops any running scroll so it cannot keep moving mScrollY over the new data.
        mScroller.forceFinished(true);
        int count = getItemsCount();
        // 新数据较少时当前项收回到最后一项（不通知）
        if (mCurrentItem >= count) {
            // With 5 new items, a current item of 7 becomes 4. With no items it becomes 0.
            mCurrentItem = Math.max(0, count - 1);
        }
        mScrollY = mCurrentItem * mItemHeight;
        invalidate();
    }

    public void setVisibleItems(int count) {
        // At least one row is always shown.
        mVisibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        // With no data the call is ignored and the current item stays as it was.
        if (count == 0) {
            return;
        }
        // Out-of-range indices are clamped, so -3 becomes 0.
        index = Math.max(0, Math.min(count - 1, index));
        // Cancels the fling and the pending snap so neither drifts the wheel away from the item
        // just set.
        mScroller.forceFinished(true);
        mNeedJustify = false;
        mScrollY = index * mItemHeight;
        changeCurrentItem(index);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    private int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private void changeCurrentItem(int index) {
        if (index == mCurrentItem) {
            return;
        }
        int old = mCurrentItem;
        mCurrentItem = index;
        // Iterates over a copy so a listener can add listeners during its callback without
        // breaking the loop.
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(mChangingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    /**
     * 按滚动位置更新当前项
     */
    private void onScrollChanged() {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // Rounds to the nearest row: with a row of 108 and mScrollY 170, 1.57 rounds to 2.
        // Overscroll past either end is clamped back to the first or last item.
        int index = Math.round(mScrollY / (float) mItemHeight);
        changeCurrentItem(Math.max(0, Math.min(count - 1, index)));
        invalidate();
    }

    private int maxScrollY() {
        // The scroll position where the last item is centered, 0 when there are no items.
        return Math.max(0, getItemsCount() - 1) * mItemHeight;
    }

    /**
     * 吸附到最近的一项
     */
    private void justify() {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // Works like onScrollChanged's rounding. If mScrollY is already aligned, no animation
        // starts.
        int index = Math.max(0, Math.min(count - 1, Math.round(mScrollY / (float) mItemHeight)));
        int target = index * mItemHeight;
        if (target != mScrollY) {
            // A 200ms snap. Later steps come from computeScroll.
            mScroller.startScroll(0, mScrollY, 0, target - mScrollY, 200);
            mNeedJustify = false;
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void computeScroll() {
        // Each step copies the scroller's position, updates the current item and asks for another
        // frame. When a finished fling left mNeedJustify set, the flag is cleared first so the
        // snap happens only once.
        if (mScroller.computeScrollOffset()) {
            mScrollY = mScroller.getCurrY();
            onScrollChanged();
            postInvalidateOnAnimation();
        } else if (mNeedJustify) {
            mNeedJustify = false;
            justify();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when disabled or empty lets the events go to other views.
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A press stops a fling or snap, so touching catches the wheel where it is.
                mScroller.forceFinished(true);
                mNeedJustify = false;
                mDownY = mLastY = event.getY();
                mDragging = false;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // A drag begins only past the touch slop, so taps stay taps. mLastY is updated on
                // every move, so the distance moved before the drag began is not applied.
                if (!mDragging && Math.abs(y - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    int overscroll = (int) (mItemHeight * OVERSCROLL_ITEMS);
                    // Moving the finger down lowers mScrollY and brings earlier items to the
                    // center. The clamp allows half a row past either end: with a row of 108, that
                    // is 54px.
                    mScrollY = (int) Math.max(-overscroll, Math.min(maxScrollY() + overscroll, mScrollY - (y - mLastY)));
                    onScrollChanged();
                }
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    // Velocity in pixels per second, capped at the system maximum.
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                    int velocity = (int) mVelocityTracker.getYVelocity();
                    if (Math.abs(velocity) > mMinFlingVelocity) {
                        // The velocity is negated because a downward swipe scrolls toward smaller
                        // mScrollY. The bounds stop the fling at either end, and mNeedJustify
                        // snaps it afterwards.
                        mScroller.fling(0, mScrollY, 0, -velocity, 0, 0, 0, maxScrollY());
                        mNeedJustify = true;
                        postInvalidateOnAnimation();
                    } else {
                        justify();
                    }
                } else {
                    // 点击上下的项，滚到那一项
                    int delta = Math.round((event.getY() - getHeight() / 2f) / mItemHeight);
                    // A tap's distance from the center in rows: with a height of 540 and rows of
                    // 108, y 400 gives (400-270)/108 = 1.2, which rounds to 1, one item down.
                    if (delta != 0) {
                        // The target row is clamped so a tap near an edge never scrolls past the
                        // first or last item.
                        int target = Math.max(0, Math.min(getItemsCount() - 1, mCurrentItem + delta)) * mItemHeight;
                        mScroller.startScroll(0, mScrollY, 0, target - mScrollY, 200);
                        postInvalidateOnAnimation();
                    } else {
                        justify();
                    }
                    // Only taps, not drags, report a click.
                    performClick();
                }
                releaseTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture just snaps, with no fling.
                justify();
                releaseTracker();
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void releaseTracker() {
        mDragging = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits exactly mVisibleItems rows plus padding. The default width is 80dp.
        int height = mItemHeight * mVisibleItems + getPaddingTop() + getPaddingBottom();
        int width = (int) (80 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The two lines bound the row centered in the content area, which is the current item.
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getWidth() / 2f;
        float half = mItemHeight / 2f;
        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, mLinePaint);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, mLinePaint);

        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float textOffset = -(fm.ascent + fm.descent) / 2f;
        // Half the view height, at least half a row. It sets both the culling window and the fade
        // distance.
        float range = Math.max(half, (getHeight() / 2f));
        // Only rows near the visible window are visited, with one extra on each side, clamped to
        // the data.
        int first = Math.max(0, (mScrollY - (int) range) / mItemHeight - 1);
        int last = Math.min(count - 1, (mScrollY + (int) range) / mItemHeight + 1);
        for (int i = first; i <= last; i++) {
            // Item i's center: with mScrollY 216 and rows of 108, item 2 is at centerY and item 3
            // is 108 below it.
            float y = centerY + i * mItemHeight - mScrollY;
            float distance = Math.abs(y - centerY);
            if (distance > range + half) {
                continue;
            }
            // 离中心越远越淡
            float fade = Math.min(1f, distance / range);
            mTextPaint.setColor(i == mCurrentItem ? 0xFF222222 : 0xFF666666);
            // Alpha falls from 255 at the center to 64 at the range: halfway gives 255 * 0.625,
            // which is 159. It is set after setColor, which would otherwise reset it.
            mTextPaint.setAlpha((int) (255 * (1f - 0.75f * fade)));
            CharSequence text = mAdapter.getItemText(i);
            if (text != null) {
                String s = text.toString();
                canvas.drawText(s, 0, s.length(), centerX, y + textOffset, mTextPaint);
            }
        }
    }
}
