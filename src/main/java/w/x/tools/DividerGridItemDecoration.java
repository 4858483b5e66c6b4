/*
 * Leaves a gap of space pixels to the right of and below each grid item, and in onDraw paints
 * those same strips in the paint colour. Both steps use isFullSpan, so items that span the whole
 * row get neither gap nor paint.
 */
package w.x.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 网格分隔：每项右边和下边留出间隔并填色。配合 RecyclerView 左侧同宽的 padding，各列间距一致。
 * 占满一行的项（头部、尾部）不加间隔。
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    /** 默认分隔线颜色 */
    private static final int DEFAULT_COLOR = 0xFFE2E2E2;

    /**
     * Gap width in pixels, used both for the offsets and for the painted strips.
     */
    private final int space;
    private final Paint paint = new Paint();

    /**
     * 1 像素的灰色分隔线
     */
    public DividerGridItemDecoration(Context context) {
        this(1, DEFAULT_COLOR);
    }

    /**
     * 1 像素、给定颜色的分隔线
     */
    public DividerGridItemDecoration(int color) {
        this(1, color);
    }

    /**
     * space 像素宽的间隔，color 为 0 时只留空不填色
     */
    public DividerGridItemDecoration(int space, int color) {
        this.space = space;
        paint.setColor(color);
    }

    /**
     * For GridLayoutManager an item counts as full span when its span size reaches the span count,
     * but a single-column grid never counts, so its items still get gaps. For staggered grids the
     * item's own flag decides; any other layout gives false.
     */
    private boolean isFullSpan(View view, RecyclerView parent) {
        Object lp = view.getLayoutParams();
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lp instanceof GridLayoutManager.LayoutParams && lm instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) lm).getSpanCount();
            return spanCount > 1 && ((GridLayoutManager.LayoutParams) lp).getSpanSize() >= spanCount;
        }
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            return ((StaggeredGridLayoutManager.LayoutParams) lp).isFullSpan();
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isFullSpan(view, parent)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(0, 0, space, space);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A colour of 0 (fully transparent) or a gap of 0 or less means nothing is painted.
        if (paint.getColor() == 0 || space <= 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isFullSpan(child, parent)) {
                continue;
            }
            int left = child.getLeft();
            int top = child.getTop();
            int right = child.getRight();
            int bottom = child.getBottom();
            // The right strip runs space pixels past the bottom so the corner square is filled.
            // Example: a child at 0..100 by 0..200 with space 2 gets rects (100,0,102,202) and
            // (0,200,100,202).
            c.drawRect(right, top, right + space, bottom + space, paint);
            c.drawRect(left, bottom, right, bottom + space, paint);
        }
    }
}
