package w.x.tools;

import android.content.Context;

/**
 * 网格间隔，与 com.base.ItemDecorations.DividerGridItemDecoration 为同一实现：
 * 相邻项之间留 space 像素，color 不为 0 时填色，includeEdge 为 true 时四周也留间隔。
 */
public class DividerGridItemDecorationCustom extends com.base.ItemDecorations.DividerGridItemDecoration {

    public DividerGridItemDecorationCustom(Context context, int space, int color, boolean includeEdge) {
        super(context, space, color, includeEdge);
    }
}
