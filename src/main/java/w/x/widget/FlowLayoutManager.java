/*
 * Lays out every item in one pass, in rows. onLayoutChildren scraps the attached views, measures
 * each item in order and places it right of the previous one, starting a new row when it would
 * pass the right padding. It also records the total content height. mScrollOffset is the shared
 * scroll state: layout subtracts it from each top, scrollVerticallyBy clamps it and moves the
 * children, and the compute methods report it to the scrollbar.
 */
package w.x.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 流式布局：子项从左到右排，一行放不下换行；内容超出高度时可纵向滚动。
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    private final boolean autoMeasure;
    /**
     * Pixels scrolled from the top, kept between 0 and mContentHeight minus the view height.
     */
    private int mScrollOffset;
    /**
     * Height of all rows plus top and bottom padding.
     */
    private int mContentHeight;

    /**
     * @param autoMeasure 为 true 时 RecyclerView 的 wrap_content 高度按排好的内容计算
     */
    public FlowLayoutManager(Context context, boolean autoMeasure) {
        this.autoMeasure = autoMeasure;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return autoMeasure;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Each pass rebuilds all children; the recycler hands the scrapped views back through
        // getViewForPosition.
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0) {
            mContentHeight = 0;
            mScrollOffset = 0;
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int cw = getDecoratedMeasuredWidth(child);
            int ch = getDecoratedMeasuredHeight(child);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int fullWidth = cw + lp.leftMargin + lp.rightMargin;
            int fullHeight = ch + lp.topMargin + lp.bottomMargin;
            // x > left keeps at least one item per row, so an item wider than the row sits alone.
            // Example: right edge 300, x = 250, width 80 gives 330 > 300, so the item wraps to y +
            // lineHeight.
            if (x > left && x + fullWidth > right) {
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            int childLeft = x + lp.leftMargin;
            // Subtracting the offset keeps the scroll position across relayouts.
            int childTop = y + lp.topMargin - mScrollOffset;
            layoutDecorated(child, childLeft, childTop, childLeft + cw, childTop + ch);
            x += fullWidth;
            lineHeight = Math.max(lineHeight, fullHeight);
        }
        // Each row is as tall as its tallest item including margins.
        mContentHeight = y + lineHeight + getPaddingBottom();
        int maxOffset = Math.max(0, mContentHeight - getHeight());
        // If the content shrank below the old offset, the offset is clamped and children move down
        // by the difference; e.g. offset 200, max 120 moves them 80.
        if (mScrollOffset > maxOffset) {
            int back = mScrollOffset - maxOffset;
            mScrollOffset = maxOffset;
            offsetChildrenVertical(back);
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, mContentHeight - getHeight());
        // Clamps into 0..maxOffset; e.g. offset 100, max 150, dy 80 gives target 150 and consumed
        // 50, which is returned as the distance actually scrolled.
        int target = Math.max(0, Math.min(maxOffset, mScrollOffset + dy));
        int consumed = target - mScrollOffset;
        mScrollOffset = target;
        // Children move opposite to the scroll direction.
        offsetChildrenVertical(-consumed);
        return consumed;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return mScrollOffset;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return mContentHeight;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return getHeight();
    }
}
