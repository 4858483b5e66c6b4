/*
 * FrameLayout holding one centre-cropped ImageView. onSizeChanged builds a circle path from the
 * new size; dispatchDraw clips the children to it and then draws a white ring just inside the
 * edge. Callers load the picture into the view from getM_userPhoto.
 */
package w.x.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 圆形头像：内含一个 ImageView（getM_userPhoto() 取出后往里加载图片），整体裁成圆形并带白色描边。
 */
public class RoundHeadImageView extends FrameLayout {

    private ImageView m_userPhoto;
    private final Path mClipPath = new Path();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundHeadImageView(Context context) {
        super(context);
        init(context);
    }

    public RoundHeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setWillNotDraw(false);
        m_userPhoto = new ImageView(context);
        m_userPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(m_userPhoto, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(0xFFFFFFFF);
        // Stroke width is 1dp in pixels.
        mBorderPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public ImageView getM_userPhoto() {
        return m_userPhoto;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mClipPath.reset();
        // The circle fits the shorter side; e.g. 100x80 gives radius 40 centred at (50, 40).
        mClipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int save = canvas.save();
        // Saved and restored around the children only, so the clip does not apply to the ring
        // drawn afterwards.
        canvas.clipPath(mClipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
        // Pulling the radius in by half the stroke keeps the whole ring inside the view; at
        // density 2, radius 50 becomes 49.
        float radius = Math.min(getWidth(), getHeight()) / 2f - mBorderPaint.getStrokeWidth() / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mBorderPaint);
    }
}
