/*
 * Shows one brand's points products in a two-column grid under a brand header, paging in more as
 * the user scrolls. The brand id comes from the arguments set by getInstance, is read when the
 * root view is inflated, and is used by every request. loadData asks the presenter for the next
 * page and the header summary together. The view callbacks then replace or append rows by the page
 * set's first-page state and mark the footer complete, ended or failed. The page set is the paging
 * state shared by load-more, refresh and the callbacks.
 */
package com.galtaren.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.base.BaseFragment;
import com.base.netWork.model.entities.ProductPage;
import com.base.netWork.model.entities.SolrBrand;
import com.base.netWork.model.entities.SolrProduct;
import com.base.tools.PageSet;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.common.widget.WXLoadMoreView;
import com.galtaren.R;
import com.galtaren.databinding.IntegralListFagmentLayoutBinding;
import com.galtaren.databinding.IntegralListHeadLayoutBinding;
import com.galtaren.presenters.GetIntegralListPresenter;
import com.galtaren.views.IGetIntegralListView;
import com.galtaren.views.adapters.IntegralAdapter;

import java.util.List;

public class IntegralListFragment extends BaseFragment implements IGetIntegralListView<ProductPage<List<SolrProduct>>, SolrBrand> {


    private PageSet mPageSet;
    private GetIntegralListPresenter mPresenter;
    private IntegralAdapter mAdapter;
    private IntegralListFagmentLayoutBinding mBinding;
    private IntegralListHeadLayoutBinding mHeadBinding;

    private String brandId;

    /**
     * Callers must create the fragment here, since getRootView reads brandId from these arguments.
     */
    public static IntegralListFragment getInstance(String brandId){
        IntegralListFragment fragment = new IntegralListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("brandId",brandId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Uses mAdapter and mHeadBinding, so initView must have run first.
     */
    @Override
    protected void initListener() {

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A null entry opens nothing; otherwise the detail screen gets the product code
                // and SKU.
                SolrProduct integralBean = mAdapter.getData().get(position);
                if (integralBean==null){
                    return;
                }
                ARouter.getInstance().build("/activity/ExchangeDetailsActivity")
                        .withString("productId",integralBean.getProductCode())
                        .withString("productSku",integralBean.getSkuCode())
                        .navigation();
            }
        });

        mHeadBinding.integralListItemHeadGoExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/activity/BrandFanCircleDetailsActivity")
                        .withString("factoryCode",brandId)
                        .navigation();
            }
        });

        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Keeps a request from going out when no pages remain or one is already in flight.
                if (mPageSet.isNext() && !mPageSet.isLoading()){
                    loadData();
                }
            }
        });
        mBinding.integralListSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the page set first makes the reply count as the first page, so setList
                // replaces the old rows.
                clear();
                loadData();
            }
        });
    }

    @Override
    protected void initView() {


        mPageSet = new PageSet();
        mPresenter = new GetIntegralListPresenter(this,this);

        mAdapter = new IntegralAdapter();
        mAdapter.getLoadMoreModule().setLoadMoreView(new WXLoadMoreView());
        // The header is inflated with no parent and bound separately so its binding can show the
        // brand summary later.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.integral_list_head_layout,null);
        mHeadBinding = DataBindingUtil.bind(view);
        mAdapter.addHeaderView(view);

        mBinding.integralListRecyclerView.setLayoutManager(new GridLayoutManager(mActivity,2));
        mBinding.integralListRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh starts off, and paging is driven by the load-more footer.
        mBinding.integralListSwipeRefreshLayout.setEnabled(false);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.integral_list_fagment_layout;
    }

    @Override
    protected View getRootView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater,setLayoutId(),container,false);

        brandId = getArguments().getString("brandId");

        return mBinding.getRoot();
    }

    @Override
    public void clear() {
        mPageSet.clearedPageSet();
    }

    @Override
    public void loadData() {
        // Both requests go out together, so each page that loads also refreshes the header.
        mPresenter.getIntegralList(brandId, mPageSet);
        mPresenter.getIntegralCount(brandId);
    }

    @Override
    public void getIntgralListSuccess(ProductPage<List<SolrProduct>> page) {
        mBinding.integralListSwipeRefreshLayout.setRefreshing(false);
        // Rows change only when the page has a list: the first page replaces the data and later
        // ones append.
        if (page!=null && page.getList()!=null){
            if (mPageSet.isFirst()){
                mAdapter.setList(page.getList());
            }else {
                mAdapter.addData(page.getList());
            }
        }
        if (page != null) {
            // The page count goes to the page set before isNext is read below, so the end check
            // uses this reply.
            mPageSet.isHaveNext(page.getPageCount());
        }
        // Complete is signalled first, then end if no pages remain, which switches the footer to
        // its finished state.
        mAdapter.getLoadMoreModule().loadMoreComplete();
        if (!mPageSet.isNext()) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
        // getData excludes the header, so an empty result shows the empty view even with the
        // header present.
        if (mAdapter.getData().size()==0){
            mAdapter.setEmptyView(getEmptyView());
        }
    }

    @Override
    public void getIntgralListFail() {
        // The page stays the one to ask for; a tap on the failed footer asks for it again.
        mPageSet.setLoading(false);
        mBinding.integralListSwipeRefreshLayout.setRefreshing(false);
        mAdapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void getIntgralCountSuccess(SolrBrand solrBrand) {
        // executePendingBindings applies the new summary at once rather than on the next frame.
        mHeadBinding.setBean(solrBrand);
        mHeadBinding.executePendingBindings();
    }
}
