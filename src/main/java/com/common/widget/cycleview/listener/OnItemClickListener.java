/*
 * Callback that reports the data index of a tapped carousel page.
 */
package com.common.widget.cycleview.listener;

/**
 * 轮播图点击，position 为数据中的下标
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
