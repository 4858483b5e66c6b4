/*
 * Pull-to-refresh list built on WrapRecyclerView's headers. The refresh view is installed as the
 * first header with a negative top margin equal to its height, which keeps it hidden.
 * dispatchTouchEvent records where each press starts. onTouchEvent turns a downward pull made at
 * the top into visible header height, at 0.4 of the finger distance, by raising that margin.
 * Releasing once the full height shows starts the refresh, which animates the margin to 0 and
 * calls the creator and the listener. A shorter pull animates the header back. While mRefreshing
 * is set, pulls are ignored until onStopRefresh clears it and hides the header.
 */
package w.x.widget.wraprecyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import w.x.widget.DefaultRefreshCreator;

/**
 * 下拉刷新的列表：列表在顶部时往下拉，露出第一个头部（刷新头），拉过刷新头的高度后松手即刷新，
 * 回调 OnRefreshListener.onRefresh()；数据回来后调用 onStopRefresh() 收起刷新头。
 */
public class RefreshRecyclerView extends WrapRecyclerView {

    /** 手指移动距离与刷新头露出高度之比 */
    private static final float DRAG_RESISTANCE = 0.4f;
    /**
     * Duration in ms of every margin animation.
     */
    private static final int ANIMATION_DURATION = 250;

    private DefaultRefreshCreator mRefreshCreator;
    private View mRefreshView;
    /**
     * Measured once, when the header is installed.
     */
    private int mRefreshViewHeight;
    private OnRefreshListener mOnRefreshListener;

    private boolean mRefreshing;
    private boolean mDragging;
    private float mDownY;
    /**
     * Only one margin animation runs at a time. Each new one cancels the previous one.
     */
    private ValueAnimator mAnimator;

    public RefreshRecyclerView(@NonNull Context context) {
        super(context);
    }

    public RefreshRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshRecyclerView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.mOnRefreshListener = onRefreshListener;
    }

    /**
     * 装上刷新头，它成为第一个头部，平时藏在列表顶端之上
     */
    public void addRefreshViewCreator(DefaultRefreshCreator refreshCreator) {
        if (mRefreshView != null) {
            // Replacing the creator removes the old header so only one refresh view exists.
            removeHeaderView(mRefreshView);
        }
        this.mRefreshCreator = refreshCreator;
        mRefreshView = refreshCreator.getRefreshView(getContext(), this);
        // Measured with no constraints to get its natural height before it is attached.
        mRefreshView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mRefreshViewHeight = mRefreshView.getMeasuredHeight();
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A negative top margin equal to the height places the header just above the list's top
        // edge.
        lp.topMargin = -mRefreshViewHeight;
        mRefreshView.setLayoutParams(lp);
        // Index 0 keeps it above any other headers.
        addHeaderView(0, mRefreshView);
    }

    /**
     * 结束刷新，收起刷新头
     */
    public void onStopRefresh() {
        // Cleared before the null check, so pulls are accepted again even without a header.
        mRefreshing = false;
        if (mRefreshView == null) {
            return;
        }
        if (mRefreshCreator != null) {
            mRefreshCreator.onStopRefresh();
        }
        // While a pull is in progress, the margin is left to the touch handling, which animates it
        // on release.
        if (!mDragging) {
            animateTopMarginTo(-mRefreshViewHeight);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // 按下可能落在子项上，这里先记下起点
            mDownY = ev.getRawY();
            mDragging = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // While refreshing, the list scrolls normally and the header stays fully shown.
        if (mRefreshView == null || mRefreshing) {
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    // A pull starts only when the finger is below its start point and the list is
                    // at its top.
                    if (e.getRawY() > mDownY && isAtTop()) {
                        // 已在顶部还往下拉：从按下处（或回到顶部处）量下拉距离
                        mDragging = true;
                        cancelAnimation();
                    } else {
                        if (!isAtTop()) {
                            mDownY = e.getRawY();
                        }
                        break;
                    }
                }
                // 250px of finger travel shows 100px of header. With an 80px header, the refresh
                // threshold is crossed at 200px.
                int drag = (int) ((e.getRawY() - mDownY) * DRAG_RESISTANCE);
                if (drag <= 0) {
                    // 又推回去了，交还给列表滚动
                    mDragging = false;
                    // Hides the header and clears mDragging, so the next move checks the top
                    // again.
                    setRefreshTopMargin(-mRefreshViewHeight);
                    break;
                }
                // With a drag of 100 and a header of 80, the margin is 20, so the header is fully
                // shown with 20px of extra space above it.
                setRefreshTopMargin(drag - mRefreshViewHeight);
                if (mRefreshCreator != null) {
                    // The third argument says whether releasing now would start a refresh.
                    mRefreshCreator.onPull(drag, mRefreshViewHeight, drag >= mRefreshViewHeight);
                }
                // Consuming the move keeps RecyclerView from scrolling the list during a pull.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // The visible header height. Only an up can start a refresh; a cancel always
                    // retracts the header.
                    int shown = getRefreshTopMargin() + mRefreshViewHeight;
                    if (e.getActionMasked() == MotionEvent.ACTION_UP && shown >= mRefreshViewHeight) {
                        startRefresh();
                    } else {
                        animateTopMarginTo(-mRefreshViewHeight);
                    }
                    // 列表自己的拖动状态随之结束
                    MotionEvent cancel = MotionEvent.obtain(e);
                    // The copy, sent as a cancel, resets RecyclerView's own scroll state and is
                    // recycled afterwards.
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    /**
     * 列表没有往下滚过：刷新头在位，且它的上沿（含负边距）正好在列表顶端
     */
    private boolean isAtTop() {
        // A header that is not attached here means the list has scrolled away from the top.
        if (mRefreshView.getParent() != this || getLayoutManager() == null) {
            return false;
        }
        // Subtracting the margin gives the header's unshifted top. At rest, a top of -80 minus a
        // margin of -80 is 0, which is at or below the top padding of 0. After scrolling 10px down
        // it is -10, which is not.
        int top = getLayoutManager().getDecoratedTop(mRefreshView) - getRefreshTopMargin();
        return top >= getPaddingTop();
    }

    private void startRefresh() {
        mRefreshing = true;
        // A margin of 0 shows exactly the header's height and trims any over-pull.
        animateTopMarginTo(0);
        if (mRefreshCreator != null) {
            mRefreshCreator.onRefreshing();
        }
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        }
    }

    private int getRefreshTopMargin() {
        return ((MarginLayoutParams) mRefreshView.getLayoutParams()).topMargin;
    }

    private void setRefreshTopMargin(int topMargin) {
        MarginLayoutParams lp = (MarginLayoutParams) mRefreshView.getLayoutParams();
        // The margin never goes below minus the height, so neither a drag nor an animation can
        // push the header further out of view.
        if (topMargin < -mRefreshViewHeight) {
            topMargin = -mRefreshViewHeight;
        }
        lp.topMargin = topMargin;
        // Setting the params again triggers a relayout with the new margin.
        mRefreshView.setLayoutParams(lp);
    }

    private void cancelAnimation() {
        if (mAnimator != null) {
            // Cancelling leaves the margin where the animation stopped.
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private void animateTopMarginTo(int target) {
        cancelAnimation();
        int from = getRefreshTopMargin();
        // When no move is needed, mAnimator stays null.
        if (from == target) {
            return;
        }
        mAnimator = ValueAnimator.ofInt(from, target);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame goes through setRefreshTopMargin so the clamp applies.
                setRefreshTopMargin((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    /**
     * 下拉刷新回调
     */
    public interface OnRefreshListener {
        void onRefresh();
    }
}
