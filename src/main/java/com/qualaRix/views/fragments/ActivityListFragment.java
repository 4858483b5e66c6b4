/*
 * Shows one page-by-page list of the user's joined adverts, filtered by a status string passed in
 * through the fragment's arguments. loadData asks the presenter for the page and page size that
 * the PageSet holds, and the presenter answers through getAdvertListSuccess or getAdvertListFail.
 * On success the first page replaces the list and later pages are appended. A pull-to-refresh
 * resets the PageSet before loading, and a load-more reaching the end of the list asks for the
 * next page only while there is one and no request is in flight.
 */
package com.qualaRix.views.fragments;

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
import com.base.netWork.model.entities.SolrAdvert;
import com.base.netWork.model.entities.XBizParam;
import com.base.tools.PageSet;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.common.widget.WXLoadMoreView;
import com.qualaRix.R;
import com.qualaRix.databinding.ActivityListFragementLayoutBinding;
import com.qualaRix.presenters.GetJoinedAdvertListPresenter;
import com.qualaRix.views.IGetJoinedAdvertListView;
import com.qualaRix.views.adapters.ActivityListItemAdapter;

import java.util.List;

public class ActivityListFragment extends BaseFragment implements IGetJoinedAdvertListView<CommonParamPage<List<SolrAdvert>, XBizParam>> {
	private ActivityListFragementLayoutBinding mBinding;
	private GetJoinedAdvertListPresenter mPresenter;
	private String advertStatus;
	private ActivityListItemAdapter mAdapter;
	private PageSet mPageSet;

	/**
	 * The status travels in the arguments Bundle, so it survives the fragment being recreated;
	 * getRootView reads it back.
	 */
	public static ActivityListFragment getInstance(String advertStatus) {
		ActivityListFragment activityListFragment = new ActivityListFragment();
		Bundle bundle = new Bundle();
		bundle.putString("advertStatusKey", advertStatus);
		activityListFragment.setArguments(bundle);
		return activityListFragment;
	}

	@Override
	protected void initListener() {
		mAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
				// An item tap opens the details screen for that advert, passing the advert code
				// under the key the details route reads.
				SolrAdvert solrAdvert = mAdapter.getData().get(i);
				if (null == solrAdvert) {
					return;
				}
				ARouter.getInstance().build("/ixsazo/IxsaZoDetailsActivity").withString("advertCodeKey",
						solrAdvert.getAdvert_code()).navigation();
			}
		});
		mBinding.activityListFragmentRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Resets paging first, so the reply counts as the first page and replaces the list
				// instead of being appended to it.
				mPageSet.clearedPageSet();
				loadData();
			}
		});

		mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Changing adapter data while the RecyclerView is computing layout makes
				// RecyclerView throw, so in that case the request is posted to run after the
				// layout pass.
				if (mAdapter.getRecyclerView().isComputingLayout()) {
					mAdapter.getRecyclerView().post(new Runnable() {
						@Override
						public void run() {
							// Both checks guard against asking past the last page, and against a
							// second request while one is still pending.
							if (mPageSet.isNext()) {
								if (!mPageSet.isLoading()) {
									loadData();
								}
							}
						}
					});
				} else {
					if (mPageSet.isNext()) {
						if (!mPageSet.isLoading()) {
							loadData();
						}
					}
				}
			}
		});
	}

	@Override
	protected void initView() {
		setEmptyIconAndTip(R.drawable.wx45_03, "暂无活动");
		// initListener uses mAdapter and mPageSet, so it depends on initView having created them
		// first.
		mPresenter = new GetJoinedAdvertListPresenter(this, this);
		mAdapter = new ActivityListItemAdapter();
		mPageSet = new PageSet();
		// Uses the project's own footer for the loading, end and failed states.
		mAdapter.getLoadMoreModule().setLoadMoreView(new WXLoadMoreView());
		mBinding.activityListFragmentRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
		mBinding.activityListFragmentRecyclerView.setAdapter(mAdapter);
	}

	@Override
	protected int setLayoutId() {
		return R.layout.activity_list_fragement_layout;
	}

	@Override
	protected View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mBinding = DataBindingUtil.inflate(inflater, setLayoutId(), container, false);
		// getArguments is non-null only when the fragment was built through getInstance.
		advertStatus = getArguments().getString("advertStatusKey");
		return mBinding.getRoot();
	}

	@Override
	public void loadData() {
		// The page number and page size are sent as strings, for example page 1 with size 10 gives
		// "1" and "10".
		mPresenter.getJoinedAdvertList(advertStatus, "" + mPageSet.getPageCur(), "" + mPageSet.getPageSize());
	}

	@Override
	public void getAdvertListSuccess(CommonParamPage<List<SolrAdvert>, XBizParam> listXBizParamCommonParamPage) {
		// Stops the refresh spinner whichever way the load was started.
		mBinding.activityListFragmentRefreshLayout.setRefreshing(false);


		if (null != listXBizParamCommonParamPage && null != listXBizParamCommonParamPage.getList()) {
			// A null reply or null list leaves the current rows as they are.
			if (mPageSet.isFirst()) {
				mAdapter.setList(listXBizParamCommonParamPage.getList());
			} else {
				mAdapter.addData(listXBizParamCommonParamPage.getList());
			}
		}
		if (null != listXBizParamCommonParamPage) {
			// The PageSet gets the server's page count and uses it to decide whether a next page
			// exists.
			mPageSet.isHaveNext(listXBizParamCommonParamPage.getPageCount());
		}
		// The footer is reset first, then switched to its end state when there is no next page.
		mAdapter.getLoadMoreModule().loadMoreComplete();
		if (!mPageSet.isNext()) {
			mAdapter.getLoadMoreModule().loadMoreEnd();
		}

		// The empty view appears only when no rows are loaded at all, after a refresh as well as
		// on first load.
		if (mAdapter.getData().size() == 0) {
			mAdapter.setEmptyView(getEmptyView());
		}
	}

	/**
	 * Clears the loading flag so that the isLoading check in onLoadMore does not block the next
	 * attempt.
	 */
	@Override
	public void getAdvertListFail() {
		// The page stays the one to ask for; a tap on the failed footer asks for it again.
		mPageSet.setLoading(false);
		mBinding.activityListFragmentRefreshLayout.setRefreshing(false);
		mAdapter.getLoadMoreModule().loadMoreFail();
	}
}
