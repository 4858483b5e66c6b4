/*
 * Binds each SolrLive to a video_list_item_layout row through data binding. Implementing
 * LoadMoreModule gives the fragment a paging footer and a load-more hook.
 */
package com.cydeLor.views.adapters;

import com.base.netWork.model.entities.SolrLive;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.cydeLor.R;
import com.cydeLor.databinding.VideoListItemLayoutBinding;

public class VideoItemAdapter extends BaseQuickAdapter<SolrLive, BaseDataBindingHolder<VideoListItemLayoutBinding>> implements LoadMoreModule {
    
    public VideoItemAdapter() {
        super(R.layout.video_list_item_layout);
    }
    
    @Override
    protected void convert(BaseDataBindingHolder<VideoListItemLayoutBinding> holder, SolrLive solrLive) {
        holder.getDataBinding().setBean(solrLive);
        // Applies the binding at once, so the row holds its data before it is measured rather than
        // on the next frame.
        holder.getDataBinding().executePendingBindings();
    }
}
