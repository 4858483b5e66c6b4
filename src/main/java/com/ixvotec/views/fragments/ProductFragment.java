/*
 * Shows a two-column grid of products for one id, fetched page by page through
 * ProductListPresenter, which reports back through getProductListSuccess and getProductListFail.
 * The factory methods store the enum, id and distribution flag as arguments. getRootView reads
 * them back, initView builds the paging state, presenter and adapter, and initListener wires taps,
 * load-more and pull-to-refresh. Every request goes through loadData, which passes the same
 * PageSet each time so the requests and the callbacks agree on which page is current. The success
 * callback replaces the list on the first page and appends on later ones, then tells the load-more
 * footer whether more pages remain.
 */
package com.ixvotec.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.ItemDecorations.DividerGridItemDecorationHeight1;
import com.base.base.BaseFragment;
import com.base.netWork.model.entities.ProductPage;
import com.base.netWork.model.entities.SolrProduct;
import com.base.tools.PageSet;
import com.base.utils.LogPrinter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.common.widget.WXLoadMoreView;
import com.ixvotec.R;
import com.ixvotec.databinding.ProductListFragmentBinding;
import com.ixvotec.presenters.ProductListPresenter;
import com.ixvotec.views.IProductListView;
import com.ixvotec.views.adapters.ProductAdapter;
import com.ixvotec.views.enums.ProductEnums;

import java.util.ArrayList;

/**
 * 商品列表
 */
public class ProductFragment extends BaseFragment implements IProductListView<ProductPage<ArrayList<SolrProduct>>> {
    /**
     * Log tag, used by clear.
     */
    private static final String TAG = "ProductFragment";
    private ProductListFragmentBinding mBinding;
    private ProductListPresenter mPresenter;
    /**
     * Passed to the presenter on each request; its first, next and loading flags decide whether
     * results replace or extend the list and whether another page may be requested.
     */
    private PageSet mPageSet;//分页
    private ProductAdapter mAdapter;//适配器
    /**
     * Chooses which request loadData sends; restored from the arguments in getRootView.
     */
    private ProductEnums requestEnum;//商品列表枚举
    private String id;//id
    /**
     * Read in getRootView with a default of false, so fragments built by the two-argument
     * getInstance always get false.
     */
    private boolean isDistribution;

    //=========================初始化=======================================


    public static ProductFragment getInstance(ProductEnums requestEnum, String id) {
        ProductFragment mFragment = new ProductFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("requestEnum", requestEnum);
        bundle.putString("id", id);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    /**
     * Same as the two-argument form but also stores the flag that initView hands to the adapter.
     */
    public static ProductFragment getInstance(ProductEnums requestEnum, String id, boolean isDistribution) {
        ProductFragment mFragment = new ProductFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("requestEnum", requestEnum);
        bundle.putString("id", id);
        bundle.putBoolean("isDistribution", isDistribution);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    //=========================Listener=======================================

    @Override
    protected void initListener() {
        // Uses mAdapter, mPageSet and mBinding, so getRootView and initView must have run first. A
        // tap opens the product details route with the item's product code as productId and its
        // SKU code as productSku; a null entry is ignored.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                SolrProduct bean = mAdapter.getData().get(position);
                if (bean == null) return;
                ARouter.getInstance().build("/activity/ProductDetailsActivity")
                        .withString("productId", bean.getProductCode())
                        .withString("productSku", bean.getSkuCode())
                        .navigation();
            }
        });

        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The footer asks for more only when a next page exists and no request is in
                // flight, so reaching the end again while a page is loading does not send the same
                // page twice.
                if (mPageSet.isNext()) {
                    if (!mPageSet.isLoading()) {
                        loadData();
                    }
                }
            }
        });

        // Resets paging before reloading so the success callback sees the first page and replaces
        // rather than appends; initView disables this layout, which turns off the swipe gesture
        // while that holds.
        mBinding.productListFragmentRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                clear();
                loadData();
            }
        });
    }

    @Override
    protected void initView() {
        // Paging state and presenter are created here, before initListener dereferences them.
        mPageSet = new PageSet();
        mPresenter = new ProductListPresenter(this, this);

        mAdapter = new ProductAdapter();
        // getRootView must already have read isDistribution from the arguments for the adapter to
        // get the intended value.
        mAdapter.setDistribution(isDistribution);
        mAdapter.getLoadMoreModule().setLoadMoreView(new WXLoadMoreView());

        // Two columns per row.
        mBinding.productListFragmentRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mBinding.productListFragmentRecyclerView.addItemDecoration(new DividerGridItemDecorationHeight1(mActivity));
        mBinding.productListFragmentRecyclerView.setAdapter(mAdapter);//适配器


        mBinding.productListFragmentRefreshLayout.setEnabled(false);
    }

    //==============================LAYOUT==========================================

    @Override
    protected int setLayoutId() {
        return R.layout.product_list_fragment;
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through data binding and unpacks the arguments; getArguments() must be
        // non-null, which holds when the fragment came from either getInstance.
        mBinding = DataBindingUtil.inflate(inflater, setLayoutId(), container, false);
        requestEnum = (ProductEnums) getArguments().getSerializable("requestEnum");
        id = getArguments().getString("id");
        isDistribution = getArguments().getBoolean("isDistribution",false);
        return mBinding.getRoot();
    }

    //=========================Other=======================================

    @Override
    public void clear() {
        LogPrinter.debugError(TAG, "clear");
        // Only the paging state is reset here; adapter items stay until the next first-page result
        // replaces them.
        mPageSet.clearedPageSet();
    }


    /*数据加载*/
    @Override
    public void loadData() {
        // Only Brand_Details is handled: it asks the presenter for the products of id at the page
        // held in mPageSet. A null requestEnum throws NullPointerException at the switch.
        switch (requestEnum) {
            case Brand_Details://品牌详情
                mPresenter.getProductList(id, mPageSet);
                break;
        }
    }

    @Override
    public void getProductListSuccess(ProductPage<ArrayList<SolrProduct>> productListI) {
        // Stops any refresh spinner whatever the payload holds.
        mBinding.productListFragmentRefreshLayout.setRefreshing(false);
        if (productListI != null) {
            if (productListI.getList() != null) {
                // A first page replaces the adapter contents; later pages are appended to them.
                if (mPageSet.isFirst()) {
                    mAdapter.setList(productListI.getList());
                } else {
                    mAdapter.addData(productListI.getList());
                }
            }
            // The page count updates whether another page exists; a null payload leaves that state
            // as it was.
            mPageSet.isHaveNext(productListI.getPageCount());
        }
        // Completes the load-more footer first, then marks it ended when no next page remains, so
        // it stops asking for more.
        mAdapter.getLoadMoreModule().loadMoreComplete();
        if (!mPageSet.isNext()) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }

        // The empty view is set only when the adapter holds no items after this result.
        if (mAdapter.getData().size() == 0) {
            mAdapter.setEmptyView(getEmptyView());
        }
    }

    @Override
    public void getProductListFail() {
        // The page stays the one to ask for; a tap on the failed footer asks for it again.
        mPageSet.setLoading(false);
        // Clears the refresh spinner as the success path does, then shows the failed footer.
        mBinding.productListFragmentRefreshLayout.setRefreshing(false);
        mAdapter.getLoadMoreModule().loadMoreFail();
    }
}
