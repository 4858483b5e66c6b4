/*
 * Shows the paged list of adverts for one brand and opens an advert's details when a row is
 * tapped. The brand id travels from getInstance through the fragment arguments into getRootView.
 * initView builds the PageSet, presenter and adapter, which initListener then wires up. loadData
 * asks the presenter for the page that the shared PageSet describes, and the presenter reports
 * back through getIxsaZoListSuccess or getIxsaZoListFail, which update both the adapter and the
 * PageSet.
 */
package com.ixsazo.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.base.base.BaseFragment;
import com.base.netWork.model.entities.CommonPage;
import com.base.netWork.model.entities.SolrAdvert;
import com.base.tools.PageSet;
import com.ixsazo.presenters.IxsaZoListPresenter;
import com.ixsazo.views.IIxsaZoListView;
import com.ixsazo.views.activitys.IxsaZoDetailsActivity;
import com.ixsazo.views.adapters.IxsaZoAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.common.widget.WXLoadMoreView;
import com.ixvotec.R;
import com.ixvotec.databinding.IxsaZoListFragmentBinding;

import java.util.List;

public class IxsaZoFragment extends BaseFragment implements IIxsaZoListView<CommonPage<List<SolrAdvert>>> {

    private IxsaZoListFragmentBinding mBinding;
    private String brandId;
    private IxsaZoAdapter mAdapter;
    private PageSet mPageSet;
    private IxsaZoListPresenter mPresenter;

    /**
     * Stores the brand id in the arguments so that getRootView can read it back; a null id is
     * stored as is.
     */
    public static IxsaZoFragment getInstance(String brandId) {
        IxsaZoFragment fragment = new IxsaZoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("brandId", brandId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initListener() {
        // initListener uses mAdapter and mBinding, so it relies on initView and getRootView having
        // run.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                SolrAdvert item = mAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                IxsaZoDetailsActivity.showClass(mActivity, item.getAdvert_code());
            }
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Skips the request when the last page has been reached or a load is already in
                // flight, so scrolling cannot start duplicate loads.
                if (mPageSet.isNext() && !mPageSet.isLoading()) {
                    loadData();
                }
            }
        });
        mBinding.ixsaZoListFragmentRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // clear resets the PageSet so the next success counts as the first page and
                // replaces the list rather than appending to it.
                clear();
                loadData();
            }
        });
    }

    @Override
    protected void initView() {
        mPageSet = new PageSet();
        mPresenter = new IxsaZoListPresenter(this, this);
        mAdapter = new IxsaZoAdapter();
        mAdapter.getLoadMoreModule().setLoadMoreView(new WXLoadMoreView());
        mBinding.ixsaZoListFragmentRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.ixsaZoListFragmentRecyclerView.setAdapter(mAdapter);
        // Swipe-to-refresh is turned off, so the refresh listener does not fire from the gesture
        // while it stays disabled.
        mBinding.ixsaZoListFragmentRefreshLayout.setEnabled(false);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.brand_benefits_list_fragment;
    }

    @Override
    protected View getRootView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, setLayoutId(), container, false);
        brandId = getArguments().getString("brandId");
        return mBinding.getRoot();
    }

    @Override
    public void clear() {
        mPageSet.clearedPageSet();
    }

    @Override
    public void loadData() {
        mPresenter.getIxsaZoList(brandId, mPageSet);
    }

    @Override
    public void getIxsaZoListSuccess(CommonPage<List<SolrAdvert>> data) {
        mBinding.ixsaZoListFragmentRefreshLayout.setRefreshing(false);
        if (data != null && data.getList() != null) {
            // The first page replaces the rows and later pages append: after a clear, page one
            // goes through setList, and the next load-more goes through addData.
            if (mPageSet.isFirst()) {
                mAdapter.setList(data.getList());
            } else {
                mAdapter.addData(data.getList());
            }
        }
        // A null response leaves the next-page flag as it was; otherwise the page count decides
        // it.
        if (data != null) {
            mPageSet.isHaveNext(data.getPageCount());
        }
        // loadMoreComplete resets the footer, then loadMoreEnd switches it to its end state once
        // no next page remains.
        mAdapter.getLoadMoreModule().loadMoreComplete();
        if (!mPageSet.isNext()) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
        // The empty view appears only when the adapter holds no rows at all, for example after a
        // first page that came back with an empty list.
        if (mAdapter.getData().size() == 0) {
            mAdapter.setEmptyView(getEmptyView());
        }
    }

    @Override
    public void getIxsaZoListFail() {
        // The page stays the one to ask for; a tap on the failed footer asks for it again.
        mPageSet.setLoading(false);
        mBinding.ixsaZoListFragmentRefreshLayout.setRefreshing(false);
        mAdapter.getLoadMoreModule().loadMoreFail();
    }
}
