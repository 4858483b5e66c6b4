/*
 * Halves both fling velocities before handing them to RecyclerView, so a fling covers less
 * distance. Dragging with the finger is left unchanged.
 */
package w.x.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 降低惯性滑动速度的 RecyclerView，卡片画廊一次只滑过一两张。
 */
public class SpeedRecyclerView extends RecyclerView {

    /** 惯性速度缩放 */
    private static final float FLING_SCALE = 0.5f;

    public SpeedRecyclerView(@NonNull Context context) {
        super(context);
    }

    public SpeedRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeedRecyclerView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // The cast truncates, so 3001 becomes 1500. A scaled velocity below RecyclerView's minimum
        // fling velocity produces no fling.
        return super.fling((int) (velocityX * FLING_SCALE), (int) (velocityY * FLING_SCALE));
    }
}
