/*
 * Size helpers that read the context's display metrics: dp-to-pixel conversion and the screen size
 * in pixels.
 */
package com.base.widget.loadingdialog;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 尺寸工具：dp 换算与屏幕宽高
 */
public class UIHelper {

    /**
     * dp 转 px，四舍五入
     */
    public static int dip2px(Context context, int dip) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 3dp at density
        // 1.5 gives 4.5 + 0.5 = 5px.
        return (int) (dip * density + 0.5f);
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getDisplayWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * 屏幕高度（px）
     */
    public static int getDisplayHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
