/*
 * Shows a paged list of SolrAdvert items with an optional image banner, pull-to-refresh, load-more
 * and a filter screen. getInstance stores four filter strings in the arguments, and getRootView
 * inflates the binding and reads them. initView builds the PageSet, adapter and presenter, and
 * initListener wires the gestures. Every load goes through loadData to the presenter, which
 * answers through getIxsaZoListSuccess or getIxsaZoListFail. PageSet is the shared paging state:
 * clear resets it before a refresh or a new filter, and the success path uses it to choose between
 * replacing and appending rows.
 */
package com.ixsazo.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.base.base.BaseFragment;
import com.base.netWork.model.entities.CommonParamPage;
import com.base.netWork.model.entities.SolrAdvert;
import com.base.netWork.model.entities.XBizParam;
import com.base.tools.PageSet;
import com.base.utils.LogPrinter;
import com.base.widget.loadingdialog.UIHelper;
import com.ixsazo.R;
import com.ixsazo.databinding.IxsaZoListLayoutBinding;
import com.ixsazo.presenters.IxsaZoListPresenter;
import com.ixsazo.views.IIxsaZoListView;
import com.ixsazo.views.activitys.IxsaZoDetailsActivity;
import com.ixsazo.views.adapters.IxsaZoAdapter;
import com.ixsazo.views.adapters.NetworkImageHolderView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.common.widget.WXLoadMoreView;
import com.common.widget.cycleview.CrystalCycleView;
import com.common.widget.cycleview.adapter.CrystalViewHolderCreator;
import com.google.android.material.appbar.AppBarLayout;
import com.ixvotec.views.activitys.FilterActivity;

import java.util.ArrayList;
import java.util.List;

public class IxsaZoListFragment extends BaseFragment implements IIxsaZoListView<CommonParamPage<List<SolrAdvert>, XBizParam>> {
    /**
     * Paging state read and changed by loadData, the load-more listener and both presenter
     * callbacks.
     */
    private PageSet pageSet;
    /**
     * Filter values sent with every request, first taken from the arguments and later replaced by
     * the filter screen's result.
     */
    private String advert_platform, advert_class, advert_sample, advert_reward;//类型
    private IxsaZoListLayoutBinding mBinding;
    private IxsaZoAdapter mAdapter;
    private IxsaZoListPresenter mPresenter;
    /**
     * Last non-null response, whose params map feeds the banner and the filter screen; it stays
     * null until the first success.
     */
    private CommonParamPage mCommonParamPage;

    /**
     * A null filter value ends up as an empty string, because getRootView reads each key with an
     * empty default.
     */
    public static IxsaZoListFragment getInstance(String advert_platform, String advert_class, String advert_sample, String advert_reward) {
        IxsaZoListFragment ixsaZoListFragment = new IxsaZoListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("advert_platform", advert_platform);
        bundle.putString("advert_class", advert_class);
        bundle.putString("advert_sample", advert_sample);
        bundle.putString("advert_reward", advert_reward);
        ixsaZoListFragment.setArguments(bundle);
        return ixsaZoListFragment;

    }

    /**
     * Dereferences mBinding and mAdapter, so it needs getRootView and initView to have run first.
     */
    @Override
    protected void initListener() {
        mBinding.ixsaZoListAppBar.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // AppBarLayout offsets are 0 when the bar is fully expanded and negative while it
                // collapses, so pull-to-refresh works only with the bar fully open.
                if (i >= 0) {
                    mBinding.ixsaZoListSwiperefreshlayout.setEnabled(true);
                } else {
                    mBinding.ixsaZoListSwiperefreshlayout.setEnabled(false);
                }
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A null item is ignored; otherwise its advert code opens the details screen.
                SolrAdvert bean = (SolrAdvert) mAdapter.getItem(position);
                if (bean == null) {
                    return;
                }
                IxsaZoDetailsActivity.showClass(mActivity, bean.getAdvert_code());
            }
        });
        mBinding.ixsaZoListFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The option lists come from the last response's params, so the button does
                // nothing until a load has succeeded.
                if (mCommonParamPage == null) {
                    return;
                }
                FilterActivity.showClass(IxsaZoListFragment.this,
                        (ArrayList<XBizParam>) mCommonParamPage.getParams().get("paramPlatform"),
                        (ArrayList<XBizParam>) mCommonParamPage.getParams().get("paramAdvClass"),
                        (ArrayList<XBizParam>) mCommonParamPage.getParams().get("paramSample"),
                        (ArrayList<XBizParam>) mCommonParamPage.getParams().get("paramReward"));
            }
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the next page only when PageSet reports one and no request is marked in
                // flight, so repeated load-more triggers send no duplicates.
                if (pageSet.isNext() && !pageSet.isLoading()) {
                    loadData();
                }
            }
        });
        mBinding.ixsaZoListSwiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Paging is reset before loading so the answer counts as the first page and
                // replaces the list.
                clear();
                loadData();
            }
        });
    }

    @Override
    protected void initView() {
        setEmptyIconAndTip(R.drawable.wx45_03, "暂无匹配的活动");//设置emptyView
        pageSet = new PageSet();
        mAdapter = new IxsaZoAdapter();
        mPresenter = new IxsaZoListPresenter(this, this);
        mAdapter.getLoadMoreModule().setLoadMoreView(new WXLoadMoreView());
        mBinding.ixsaZoList.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.ixsaZoList.setAdapter(mAdapter);
    }


    @Override
    protected int setLayoutId() {
        return R.layout.brand_benefits_list_layout;
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, setLayoutId(), container, false);
        // Bundle.getString with a default returns "" when the key is absent or holds null.
        advert_platform = getArguments().getString("advert_platform", "");
        advert_class = getArguments().getString("advert_class", "");
        advert_sample = getArguments().getString("advert_sample", "");
        advert_reward = getArguments().getString("advert_reward", "");
        return mBinding.getRoot();
    }

    @Override
    public void loadData() {
        LogPrinter.debugError("");
        // Which page is fetched depends only on the PageSet state at the time of the call.
        mPresenter.getIxsaZoList(advert_platform, advert_class, advert_sample, advert_reward, pageSet.getPageCur(), pageSet.getPageSize());
    }

    @Override
    public void clear() {
        pageSet.clearedPageSet();
    }

    @Override
    public void getIxsaZoListSuccess(final CommonParamPage<List<SolrAdvert>, XBizParam> mCommonParamPage) {
        // A null response only stops the refresh spinner and the load-more footer, and the rows
        // and stored page stay as they were.
        if (mCommonParamPage == null) {
            mBinding.ixsaZoListSwiperefreshlayout.setRefreshing(false);
            mAdapter.getLoadMoreModule().loadMoreComplete();
            return;
        }
        // The parameter shadows the field, hence "this."; storing it is what enables the filter
        // button.
        this.mCommonParamPage = mCommonParamPage;
        // The banner is rebuilt on every successful page, later pages included.
        initBanner((ArrayList<XBizParam>) mCommonParamPage.getParams().get("paramIndex"));
        mBinding.ixsaZoListSwiperefreshlayout.setRefreshing(false);
        if (mCommonParamPage != null && mCommonParamPage.getList() != null) {
            // The first page replaces the rows, so a refresh or a new filter drops old results,
            // and later pages append.
            if (pageSet.isFirst()) {
                mAdapter.setList(mCommonParamPage.getList());
            } else {
                mAdapter.addData(mCommonParamPage.getList());
            }
        }
        // PageSet decides from the total page count whether another page exists; when none does,
        // the footer shows its end state.
        pageSet.isHaveNext(mCommonParamPage.getPageCount());
        mAdapter.getLoadMoreModule().loadMoreComplete();
        if (!pageSet.isNext()) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
        if (mAdapter.getData().size() == 0) {
            mAdapter.setEmptyView(getEmptyView());
        }
    }

    @Override
    public void getIxsaZoListFail() {
        // The page stays the one to ask for; a tap on the failed footer asks for it again.
        pageSet.setLoading(false);
        mBinding.ixsaZoListSwiperefreshlayout.setRefreshing(false);
        mAdapter.getLoadMoreModule().loadMoreFail();
    }

    private void initBanner(final ArrayList<XBizParam> list) {
        // A missing or empty list hides the banner.
        if (list != null && list.size() > 0) {
            mBinding.ixsaZoListBanner.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = mBinding.ixsaZoListBanner.getLayoutParams();
            // Height follows the screen width at a fixed ratio: for a 1080 px wide display, 1080 /
            // 1.1627907 ≈ 928.8, cast down to 928 px.
            layoutParams.height = (int) (UIHelper.getDisplayWidth(mActivity) / 1.1627907F);
            mBinding.ixsaZoListBanner.setLayoutParams(layoutParams);
            //设置图片轮播
            mBinding.ixsaZoListBanner.setPageTransformer(CrystalCycleView.Transformer.DefaultTransformer);
            // Each page gets a NetworkImageHolderView for its XBizParam, and the banner turns
            // every 5000 ms.
            mBinding.ixsaZoListBanner.setPages(new CrystalViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new NetworkImageHolderView();
                }
            }, list).startTurning(5000);
            mBinding.ixsaZoListBanner.setOnItemClickListener(new com.common.widget.cycleview.listener.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The position indexes the same list passed to setPages, captured as final for
                    // the listener.
                    IxsaZoDetailsActivity.showClass(mActivity, list.get(position).getAdvert_code());
                }
            });
        } else {
            mBinding.ixsaZoListBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 41 with result code 42 is handled, and only when an Intent came back.
        if (requestCode == 41 && resultCode == 42) {
            if (data != null) {
                // A missing extra gives null here, unlike the empty default used for the
                // arguments.
                advert_platform = data.getStringExtra("filterPlatform");
                advert_class = data.getStringExtra("filterAdvClass");
                advert_sample = data.getStringExtra("filterSample");
                advert_reward = data.getStringExtra("filterReward");
                // Paging is reset so that the filtered results replace the current list.
                clear();
                loadData();
            }
        }
    }
}
