/*
 * Spaces the items of a RecyclerView evenly. getItemOffsets works out each item's insets from its
 * column index and the span count. onDraw calls getItemOffsets again for every visible child and
 * paints those same strips. getSpanCount, getSpan and isFirstRow read the layout manager and
 * layout params, and any manager other than the grid and staggered ones counts as a single column.
 */
package com.base.ItemDecorations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 网格（或单列列表）的间隔：相邻两项之间留 space 像素，color 不为 0 时用该色填满间隔；
 * includeEdge 为 true 时网格四周也留同样的间隔。占满一行的项（头部、尾部）不加间隔。
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final boolean includeEdge;
    private final Paint paint = new Paint();

    public DividerGridItemDecoration(Context context, int space, int color, boolean includeEdge) {
        this.space = space;
        this.includeEdge = includeEdge;
        paint.setColor(color);
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            return ((GridLayoutManager) lm).getSpanCount();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) lm).getSpanCount();
        }
        // A LinearLayoutManager or any other manager counts as one column.
        return 1;
    }

    /**
     * 返回 {列下标, 占几列}
     */
    private int[] getSpan(View view, RecyclerView parent) {
        Object lp = view.getLayoutParams();
        if (lp instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams glp = (GridLayoutManager.LayoutParams) lp;
            return new int[]{glp.getSpanIndex(), glp.getSpanSize()};
        }
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams slp = (StaggeredGridLayoutManager.LayoutParams) lp;
            // A full-span staggered item reports the whole span count, so getItemOffsets treats it
            // like a full-row grid item.
            return new int[]{slp.getSpanIndex(), slp.isFullSpan() ? getSpanCount(parent) : 1};
        }
        // Any other layout params count as column 0, one span wide.
        return new int[]{0, 1};
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int[] span = getSpan(view, parent);
        // The spanCount > 1 test keeps single-column lists spaced: there every item has span 1 >=
        // 1, and without the test no item would get offsets.
        if (span[1] >= spanCount && spanCount > 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int column = span[0];
        if (includeEdge) {
            // Edges included, space 30 and 3 columns: column 0 gets left 30 and right 10, column 1
            // gets 20 and 20, column 2 gets 10 and 30. Each inner gap is 10 + 20 = 30, and integer
            // division can shift a pixel when space is not a multiple of spanCount.
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;
            // Only the first row gets a top inset; every other row is already separated by the
            // bottom inset of the row above it.
            outRect.top = isFirstRow(view, parent, spanCount) ? space : 0;
            outRect.bottom = space;
        } else {
            // Edges excluded, space 30 and 3 columns: column 0 gets left 0 and right 20, column 1
            // gets 10 and 10, column 2 gets 20 and 0. Each inner gap is still 20 + 10 = 30.
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
            outRect.top = 0;
            outRect.bottom = space;
        }
    }

    private boolean isFirstRow(View view, RecyclerView parent, int spanCount) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position counts as not in the first row, so it gets no top inset.
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            // getSpanGroupIndex counts rows while allowing for items wider than one span. Other
            // managers fall back to the first spanCount positions.
            return ((GridLayoutManager) lm).getSpanSizeLookup().getSpanGroupIndex(position, spanCount) == 0;
        }
        return position < spanCount;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A color of 0 or no space means nothing is painted, and the offsets stay empty
        // background.
        if (paint.getColor() == 0 || space <= 0) {
            return;
        }
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            getItemOffsets(offsets, child, parent, state);
            int left = child.getLeft();
            int top = child.getTop();
            int right = child.getRight();
            int bottom = child.getBottom();
            if (offsets.left > 0) {
                // The side strips reach down to bottom + offsets.bottom, and the top strip is
                // widened by the left and right offsets, so the corners where strips meet are
                // filled.
                c.drawRect(left - offsets.left, top, left, bottom + offsets.bottom, paint);
            }
            if (offsets.right > 0) {
                c.drawRect(right, top, right + offsets.right, bottom + offsets.bottom, paint);
            }
            if (offsets.bottom > 0) {
                c.drawRect(left, bottom, right, bottom + offsets.bottom, paint);
            }
            if (offsets.top > 0) {
                c.drawRect(left - offsets.left, top - offsets.top, right + offsets.right, top, paint);
            }
        }
    }
}
