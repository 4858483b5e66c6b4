/*
 * Lays child views out as a grid of equal square cells, three per row with a fixed gap, skipping
 * GONE children so they leave no hole. onMeasure derives the cell size from the available width
 * and measures every child to it. onLayout then places each visible child by its running visible
 * index. It also stores the static image loader shared by every instance and by the preview
 * activity.
 */
package com.common.ninegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 九宫格图片：子视图按每行三个等宽正方形排列，
 * 图片统一经 setImageLoader 设置的加载器显示，预览页也用它。
 */
public class NineGridView extends ViewGroup {

    private static final int COLUMNS = 3;
    /**
     * Static, so one loader serves the whole process; while it is null, preview pages load no
     * images.
     */
    private static ImageLoader mImageLoader;

    private int mSpacing;

    public NineGridView(Context context) {
        super(context);
        init();
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // 3dp converted to pixels, for example 6 at density 2.0.
        mSpacing = (int) (3 * getResources().getDisplayMetrics().density);
    }

    public static void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public static ImageLoader getImageLoader() {
        return mImageLoader;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int content = width - getPaddingLeft() - getPaddingRight();
        // Example: width 300, no padding, gap 6: cell = (300 - 12) / 3 = 96. The max keeps the
        // cell from going negative when the width is tiny or 0.
        int cell = Math.max(0, (content - mSpacing * (COLUMNS - 1)) / COLUMNS);
        int count = visibleCount();
        // Ceiling division: 4 visible children give 2 rows, and 0 give 0.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Continuing the example, 2 rows take 2 * 96 + 6 = 198; resolveSize then fits the padded
        // height to the parent's constraint.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * mSpacing;
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // index counts only visible children, so the fifth visible child (index 4) goes to row
            // 1, column 1, at left = top = 102 with the numbers above.
            int row = index / COLUMNS;
            int column = index % COLUMNS;
            // Uses the width set in onMeasure, so layout relies on measure having run for the
            // current children.
            int cell = child.getMeasuredWidth();
            int left = getPaddingLeft() + column * (cell + mSpacing);
            int top = getPaddingTop() + row * (cell + mSpacing);
            child.layout(left, top, left + cell, top + cell);
            index++;
        }
    }

    private int visibleCount() {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                count++;
            }
        }
        return count;
    }

    /**
     * 图片加载器
     */
    public interface ImageLoader {
        /**
         * 把 url 的图片显示到 imageView
         */
        void onDisplayImage(Context context, ImageView imageView, String url);

        /**
         * 缓存中的图片，没有时返回 null
         */
        Bitmap getCacheImage(String url);
    }
}
