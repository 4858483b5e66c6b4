/*
 * Shows a crop area: a picture you can drag and pinch, with a square frame drawn on top and the
 * outside darkened. Both child views get the square from the shared getClipRect, so frame and
 * image limits always agree. The image view fits the picture to cover the square on layout. Each
 * drag or pinch moves its matrix and then pushes the edges back out of the square. clip() renders
 * the image view and cuts out the square.
 */
package com.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 头像裁剪区：居中一个正方形裁剪框，框外变暗；框下的图片可拖动、双指缩放，但总能盖满裁剪框。
 * clip() 取出框内的图片。
 */
public class ClipImageLayout extends RelativeLayout {

    /** 裁剪框左右离边的距离（dp） */
    private static final int HORIZONTAL_PADDING_DP = 20;

    public ClipZoomImageView mZoomImageView;
    private final ClipBorderView mBorderView;
    /**
     * Pixels on each side of the square: 20 dp times density, so 60 px at density 3.
     */
    private final int mHorizontalPadding;

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHorizontalPadding = (int) (HORIZONTAL_PADDING_DP * getResources().getDisplayMetrics().density);
        mZoomImageView = new ClipZoomImageView(context);
        mBorderView = new ClipBorderView(context);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mZoomImageView, lp);
        // The frame is added last so it draws over the image. As a plain non-clickable View it
        // does not consume touches, so they reach the image view.
        addView(mBorderView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 裁剪框内的图片
     */
    public Bitmap clip() {
        return mZoomImageView.clip();
    }

    /**
     * 裁剪框（视图坐标）
     */
    private void getClipRect(View view, RectF out) {
        // The square spans the width less both paddings and is centred vertically. A 1080x1920
        // view at density 3 gives a side of 960 and a top of (1920-960)/2 = 480.
        float side = view.getWidth() - mHorizontalPadding * 2;
        float top = (view.getHeight() - side) / 2f;
        out.set(mHorizontalPadding, top, mHorizontalPadding + side, top + side);
    }

    /**
     * 可拖动缩放的图片
     */
    public class ClipZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {

        private static final float MAX_SCALE_TIMES = 4f;

        private final Matrix mMatrix = new Matrix();
        private final float[] mValues = new float[9];
        private final RectF mClipRect = new RectF();
        private final RectF mImageRect = new RectF();
        private final ScaleGestureDetector mScaleDetector;
        /**
         * The scale at which the image just covers the square; zoom is held between this and four
         * times it.
         */
        private float mMinScale;
        private float mLastX;
        private float mLastY;
        private int mLastPointerCount;
        private boolean mNeedInit = true;

        public ClipZoomImageView(Context context) {
            super(context);
            setScaleType(ScaleType.MATRIX);
            mScaleDetector = new ScaleGestureDetector(context, this);
        }

        @Override
        public void setImageBitmap(Bitmap bm) {
            super.setImageBitmap(bm);
            // Forces initMatrix on the next layout even if the size has not changed, so a new
            // picture starts fitted.
            mNeedInit = true;
            requestLayout();
            invalidate();
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            if (changed || mNeedInit) {
                initMatrix();
            }
        }

        /**
         * 初始：按能盖满裁剪框的最小比例缩放并居中
         */
        private void initMatrix() {
            Drawable d = getDrawable();
            // Returns early until the view is laid out and the drawable has a size. mNeedInit
            // stays true, so the next layout tries again.
            if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
                return;
            }
            mNeedInit = false;
            getClipRect(this, mClipRect);
            int dw = d.getIntrinsicWidth();
            int dh = d.getIntrinsicHeight();
            // The larger ratio makes both sides cover the square. A 2000x1000 image with a 960
            // square gives max(0.48, 0.96) = 0.96, which is 1920x960. In a 1080x1920 view it is
            // then offset by -420 and 480.
            mMinScale = Math.max(mClipRect.width() / dw, mClipRect.height() / dh);
            mMatrix.reset();
            mMatrix.postScale(mMinScale, mMinScale);
            mMatrix.postTranslate((getWidth() - dw * mMinScale) / 2f, (getHeight() - dh * mMinScale) / 2f);
            setImageMatrix(mMatrix);
        }

        private float getCurrentScale() {
            mMatrix.getValues(mValues);
            // Only uniform scaling is ever posted, so the x scale stands for both axes.
            return mValues[Matrix.MSCALE_X];
        }

        private RectF getImageRect() {
            Drawable d = getDrawable();
            mImageRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            mMatrix.mapRect(mImageRect);
            return mImageRect;
        }

        /**
         * 图片边缘不能进到裁剪框里面
         */
        private void keepClipCovered() {
            RectF rect = getImageRect();
            float dx = 0;
            float dy = 0;
            // The scale never drops below mMinScale, so the image is at least as large as the
            // square and at most one edge per axis can intrude. An image left edge at 100 with the
            // square's left at 60 gives dx = -40.
            if (rect.left > mClipRect.left) {
                dx = mClipRect.left - rect.left;
            } else if (rect.right < mClipRect.right) {
                dx = mClipRect.right - rect.right;
            }
            if (rect.top > mClipRect.top) {
                dy = mClipRect.top - rect.top;
            } else if (rect.bottom < mClipRect.bottom) {
                dy = mClipRect.bottom - rect.bottom;
            }
            mMatrix.postTranslate(dx, dy);
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (getDrawable() == null) {
                return true;
            }
            float scale = getCurrentScale();
            float factor = detector.getScaleFactor();
            // Clamps the resulting scale, then turns it back into a relative factor. With
            // mMinScale 0.96, a current scale of 3.5 and a pinch of 1.2, the result 4.2 is capped
            // at 3.84, so the factor becomes about 1.097.
            float target = Math.max(mMinScale, Math.min(mMinScale * MAX_SCALE_TIMES, scale * factor));
            factor = target / scale;
            mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            // Scaling about the pinch focus can pull an edge into the square, so it is pushed back
            // out.
            keepClipCovered();
            setImageMatrix(mMatrix);
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (getDrawable() == null) {
                return false;
            }
            mScaleDetector.onTouchEvent(event);
            // 多指时以各指中点为拖动位置
            float x = 0;
            float y = 0;
            int count = event.getPointerCount();
            for (int i = 0; i < count; i++) {
                x += event.getX(i);
                y += event.getY(i);
            }
            x /= count;
            y /= count;
            // Adding or lifting a finger moves the centroid, so the last position is reset here to
            // stop the image jumping.
            if (count != mLastPointerCount) {
                mLastX = x;
                mLastY = y;
            }
            mLastPointerCount = count;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    mMatrix.postTranslate(x - mLastX, y - mLastY);
                    keepClipCovered();
                    setImageMatrix(mMatrix);
                    mLastX = x;
                    mLastY = y;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Clears the count so the first event of the next gesture resets the last
                    // position.
                    mLastPointerCount = 0;
                    break;
            }
            return true;
        }

        /**
         * 把当前画面画到位图上，再截出裁剪框部分
         */
        Bitmap clip() {
            if (getWidth() == 0 || getHeight() == 0) {
                return null;
            }
            getClipRect(this, mClipRect);
            // Renders only this image view at full size, so the frame and shade are not included.
            // The square is then copied out, with its coordinates truncated to whole pixels.
            Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            draw(canvas);
            return Bitmap.createBitmap(bitmap, (int) mClipRect.left, (int) mClipRect.top,
                    (int) mClipRect.width(), (int) mClipRect.height());
        }
    }

    /**
     * 裁剪框：框外半透明黑，框线为白色
     */
    private class ClipBorderView extends View {

        private final Paint mShadePaint = new Paint();
        private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mRect = new RectF();
        private final Path mPath = new Path();

        ClipBorderView(Context context) {
            super(context);
            mShadePaint.setColor(0xAA000000);
            mBorderPaint.setColor(0xFFFFFFFF);
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            getClipRect(this, mRect);
            mPath.reset();
            // With even-odd filling the area inside both rectangles stays unfilled, so the shade
            // covers only what lies outside the square.
            mPath.setFillType(Path.FillType.EVEN_ODD);
            mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            mPath.addRect(mRect, Path.Direction.CW);
            canvas.drawPath(mPath, mShadePaint);
            canvas.drawRect(mRect, mBorderPaint);
        }
    }
}
