/*
 * Adds nothing to com.common.widget.ClipImageLayout; both constructors pass straight to it.
 */
package w.x.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 头像裁剪区，与 com.common.widget.ClipImageLayout 为同一实现
 */
public class ClipImageLayout extends com.common.widget.ClipImageLayout {

    public ClipImageLayout(Context context) {
        super(context);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
