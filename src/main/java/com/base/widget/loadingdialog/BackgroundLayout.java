/*
 * LinearLayout whose background is a rounded rectangle filled with one colour. Each change of
 * colour or radius builds a new GradientDrawable and sets it at once, so the setters may be called
 * in any order.
 */
package com.base.widget.loadingdialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 加载框的圆角背景
 */
public class BackgroundLayout extends LinearLayout {

    private float mCornerRadius;
    private int mBackgroundColor;

    public BackgroundLayout(Context context) {
        super(context);
        init();
    }

    public BackgroundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // These defaults are applied in both constructors, so a layout inflated from XML also gets
        // the rounded backdrop.
        mBackgroundColor = 0xB3000000;
        mCornerRadius = UIHelper.dip2px(getContext(), 10);
        updateBackground();
    }

    /**
     * 圆角大小（dp）
     */
    public void setCornerRadius(float radius) {
        // The dp value is scaled without rounding, unlike init's dip2px, so 8dp at density 2.75
        // gives exactly 22px.
        mCornerRadius = radius * getContext().getResources().getDisplayMetrics().density;
        updateBackground();
    }

    /**
     * 背景颜色
     */
    public void setBaseColor(int color) {
        mBackgroundColor = color;
        updateBackground();
    }

    private void updateBackground() {
        // A new drawable is built on each call, which replaces the earlier background, including
        // any background set through XML.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(mBackgroundColor);
        drawable.setCornerRadius(mCornerRadius);
        setBackground(drawable);
    }
}
