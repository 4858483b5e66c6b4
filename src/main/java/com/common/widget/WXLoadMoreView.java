/*
 * Supplies the footer for a load-more list adapter. getRootView inflates one layout, and each
 * state getter returns a child of it by id, which the base class shows or hides for loading,
 * loaded, no more data and failure.
 */
package com.common.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.R;

/**
 * 列表底部的加载更多：加载中显示转圈和“正在加载…”，失败可点击重试，没有更多时提示到底。
 */
public class WXLoadMoreView extends BaseLoadMoreView {

    @Override
    public View getRootView(ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout params.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_load_more_view, parent, false);
    }

    @Override
    public View getLoadingView(BaseViewHolder holder) {
        return holder.getView(R.id.ui_load_more_loading);
    }

    @Override
    public View getLoadComplete(BaseViewHolder holder) {
        return holder.getView(R.id.ui_load_more_complete);
    }

    @Override
    public View getLoadEndView(BaseViewHolder holder) {
        return holder.getView(R.id.ui_load_more_end);
    }

    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        return holder.getView(R.id.ui_load_more_fail);
    }
}
