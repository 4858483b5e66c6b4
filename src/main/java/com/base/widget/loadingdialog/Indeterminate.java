/*
 * Lets an open-ended progress view take a speed factor for its animation.
 */
package com.base.widget.loadingdialog;

/**
 * "不确定"进度
 */
public interface Indeterminate {
    void setAnimationSpeed(float speed);
}
