/*
 * An Animation that moves a view from the size it has when the animation is built to a target
 * height and width. Each frame it rewrites the layout params and requests layout.
 */
package w.x.widget;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 把视图从当前宽高渐变到目标宽高的动画
 */
public class ViewSizeChangeAnimation extends Animation {

    private final View view;
    private final int startHeight;
    private final int targetHeight;
    private final int startWidth;
    private final int targetWidth;

    public ViewSizeChangeAnimation(View view, int targetHeight, int targetWidth) {
        this.view = view;
        this.targetHeight = targetHeight;
        this.targetWidth = targetWidth;
        // The start size is read when the animation is constructed, so a view that has not been
        // laid out yet starts from 0. Build it just before starting it.
        this.startHeight = view.getHeight();
        this.startWidth = view.getWidth();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // The size moves linearly with interpolated time: 100 to 300 at 0.25 gives 150.
        lp.height = startHeight + (int) ((targetHeight - startHeight) * interpolatedTime);
        lp.width = startWidth + (int) ((targetWidth - startWidth) * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        // Tells the animation framework that this animation changes the view's bounds.
        return true;
    }
}
