/*
 * Shows a paged list of one brand's videos and opens a video's detail screen on tap. initView
 * builds one PageSet, the presenter and the adapter, and initListener then wires taps, load-more
 * and refresh on that adapter, so initView must run first. loadData passes the brand and the
 * shared PageSet to the presenter, which answers on the main thread through getVideoListSuccess or
 * getVideoListFail. Those two methods update the rows, the paging state and the load-more footer.
 */
package com.cydeLor.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.base.BaseFragment;
import com.base.netWork.model.entities.CommonParamPage;
import com.base.netWork.model.entities.SolrLive;
import com.base.netWork.model.entities.XBizParam;
import com.base.sharedPreferencess.UserInfo;
import com.base.tools.PageSet;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.common.tools.Tools;
import com.common.widget.WXLoadMoreView;
import com.cydeLor.R;
import com.cydeLor.databinding.VideoListFragmentLayoutBinding;
import com.cydeLor.presenters.GetVideoListPresenter;
import com.cydeLor.views.IGetVideoListView;
import com.cydeLor.views.adapters.VideoItemAdapter;

import java.util.List;

public class VideoListFragment extends BaseFragment implements IGetVideoListView<CommonParamPage<List<SolrLive>, XBizParam>> {
    
    private VideoListFragmentLayoutBinding mBinding;
    private VideoItemAdapter mAdapter;
    private PageSet mPageSet;
    private GetVideoListPresenter mPresenter;
    private String brandId;
    
    /**
     * Keeps the brand id in the arguments Bundle, which Android restores when it recreates the
     * fragment.
     */
    public static VideoListFragment getInstance(String brandId) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("brandId", brandId);
        fragment.setArguments(bundle);
        return fragment;
    }
    
    /**
     * 加载布局
     */
    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, setLayoutId(), container, false);
        // This brand id is sent as the brand filter with every page request.
        brandId = getArguments().getString("brandId");
        return mBinding.getRoot();
    }
    
    @Override
    protected int setLayoutId() {
        return R.layout.video_list_fragment_layout;
    }
    
    @Override
    protected void initView() {
        // This one PageSet is handed to every presenter call, so the model reads its page and size
        // from the same object this fragment resets and checks.
        mPageSet = new PageSet();
        //创建视频列表presenter
        mPresenter = new GetVideoListPresenter(this, this);
        //设置recyclerView
        mAdapter = new VideoItemAdapter();
        mAdapter.getLoadMoreModule().setLoadMoreView(new WXLoadMoreView());
        mBinding.videoListRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.videoListRecyclerView.setAdapter(mAdapter);
        //屏蔽刷新
        mBinding.videoListSwipeRefreshLayout.setEnabled(false);
    }
    
    @Override
    protected void initListener() {
        //item的点击事件
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position comes from the adapter's own click. A null entry is ignored.
                SolrLive item = mAdapter.getData().get(position);
                if (null == item) {
                    return;
                }
                // Logged-out users go to the login screen instead of the details screen.
                if (!UserInfo.isLogin(mActivity)) {
                    Tools.goLogin(mActivity);
                    return;
                }
                //跳转至电视详情界面
                ARouter.getInstance().build("/activity/BuyTvDetailsActivity")
                        .withString("solr_live_code", item.getLive_code())//直播code
                        .withString("live_status", item.getStatus())//直播状态
                        .withString("up_load", item.getUpload())
                        .navigation();
            }
        });
        //加载更多事件
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks only when PageSet reports another page and no load in progress, so repeated
                // scroll triggers don't request the same page twice.
                if (mPageSet.isNext() && !mPageSet.isLoading()) {
                    loadData();
                }
            }
        });
        //刷新
        mBinding.videoListSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets the page state before requesting again.
                clear();
                loadData();
            }
        });
    }
    
    @Override
    public void clear() {
        //初始化页码
        mPageSet.clearedPageSet();
    }
    
    @Override
    public void loadData() {
        //请求数据
        mPresenter.getVideoList(brandId, mPageSet);
    }
    
    @Override
    public void getVideoListSuccess(CommonParamPage<List<SolrLive>, XBizParam> result) {
        // Stops any refresh spinner whatever the result.
        mBinding.videoListSwipeRefreshLayout.setRefreshing(false);
        if (null != result && null != result.getList()) {
            // The first page replaces the rows and later pages are appended. A null result or list
            // leaves the rows unchanged.
            if (mPageSet.isFirst()) {
                mAdapter.setList(result.getList());
            } else {
                mAdapter.addData(result.getList());
            }
        }
        //初始化是否还有下一页
        if (null != result) {
            // The response's page count feeds PageSet's next-page state. A null result keeps the
            // previous state.
            mPageSet.isHaveNext(result.getPageCount());
        }
        //弹出加载结果
        mAdapter.getLoadMoreModule().loadMoreComplete();
        //是否到底
        if (!mPageSet.isNext())
            mAdapter.getLoadMoreModule().loadMoreEnd();
        // Shows the empty view only when no rows exist after this update, for example when the
        // first page returns an empty list.
        if (mAdapter.getData().size() == 0) {
            mAdapter.setEmptyView(getEmptyView());
        }
    }
    
    @Override
    public void getVideoListFail() {
        // The page stays the one to ask for; a tap on the failed footer asks for it again.
        mPageSet.setLoading(false);
        mBinding.videoListSwipeRefreshLayout.setRefreshing(false);
        // Puts the footer into its failed state.
        mAdapter.getLoadMoreModule().loadMoreFail();
    }
    
}
