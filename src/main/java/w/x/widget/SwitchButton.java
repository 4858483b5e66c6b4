/*
 * A CompoundButton that draws its own rounded track and a circular thumb. The track color follows
 * the checked state, and the thumb sits at the right end when checked and the left end otherwise.
 * Taps toggle the state through CompoundButton, and setChecked invalidates so the drawing follows.
 * The thumb jumps between its two positions with no slide.
 */
package w.x.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * 开关按钮：点击切换选中；选中时滑块在右、底色为红，未选中时滑块在左、底色为灰。
 */
public class SwitchButton extends CompoundButton {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public SwitchButton(Context context) {
        super(context);
        init();
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Removing the default button drawable and background leaves only what onDraw paints.
        // Making the view clickable lets taps reach CompoundButton's toggle.
        setClickable(true);
        setButtonDrawable(null);
        setBackground(null);
        mThumbPaint.setColor(0xFFFFFFFF);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default is 48dp by 28dp, and resolveSize may override it.
        int width = resolveSize((int) (48 * density), widthMeasureSpec);
        int height = resolveSize((int) (28 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Runs after super so the redraw sees the new state.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        float width = getWidth();
        float radius = height / 2f;
        mRect.set(0, 0, width, height);
        // setColor also resets alpha, so the half alpha applied while disabled does not remain
        // once the view is enabled again.
        mTrackPaint.setColor(isChecked() ? 0xFFE1423F : 0xFFDDDDDD);
        if (!isEnabled()) {
            mTrackPaint.setAlpha(128);
        }
        canvas.drawRoundRect(mRect, radius, radius, mTrackPaint);
        float inset = 2 * getResources().getDisplayMetrics().density;
        // The thumb sits 2dp inside the track, and its center lies one track radius from the
        // chosen end. At density 1 on 48 by 28, the radius is 14, the thumb radius is 12, and the
        // center x is 14 or 34.
        float thumbRadius = radius - inset;
        float cx = isChecked() ? width - radius : radius;
        canvas.drawCircle(cx, radius, thumbRadius, mThumbPaint);
    }
}
