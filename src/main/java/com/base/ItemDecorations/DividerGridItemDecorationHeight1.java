/*
 * Draws a one-pixel line below every item except the last. getItemOffsets reserves the pixel, and
 * onDraw paints it across the padded width of the list. Both skip the last position by reading the
 * adapter's item count, so when items are added the previous last row gains its line on the next
 * layout.
 */
package com.base.ItemDecorations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表行之间 1 像素高的灰色分隔线（最后一行下面不画）
 */
public class DividerGridItemDecorationHeight1 extends RecyclerView.ItemDecoration {

    private static final int HEIGHT = 1;
    private final Paint paint = new Paint();

    public DividerGridItemDecorationHeight1(Context context) {
        paint.setColor(0xFFE2E2E2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With no adapter the count is 0, so no item gets an offset.
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // An unplaced view reports position -1 and gets no offset. Only positions 0 to count-2
        // reserve the line.
        outRect.set(0, 0, 0, position >= 0 && position < count - 1 ? HEIGHT : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position < 0 || position >= count - 1) {
                continue;
            }
            // Decoration offsets lie outside the child's margins, so the line starts below the
            // bottom margin, in the pixel that getItemOffsets reserved.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + HEIGHT, paint);
        }
    }
}
