/*
 * Factory called once per carousel page to create that page's Holder.
 */
package com.common.widget.cycleview.adapter;

/**
 * 为每一页生成一个 CrystalPageAdapter.Holder
 */
public interface CrystalViewHolderCreator {
    Object createHolder();
}
