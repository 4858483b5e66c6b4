package com.base.widget.loadingdialog;

/**
 * 进度百分比接口
 */
public interface Determinate {

    /**
     * 设置进度, 0~maxProgress之间
     */
    void setProgress(int value);

    /**
     * 设置最大进度
     */
    void setMax(int maxProgress);
}
