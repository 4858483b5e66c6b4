/*
 * Lists social-platform accounts and opens each one for editing. initPageView builds the adapter
 * and presenter, process asks the presenter for the list, and getSnsListSuccess shows it as a
 * single page. Tapping an item starts PlatformDetailsActivity for a result, and a returned account
 * triggers a reload without the loading indicator.
 */
package com.qualaRix.views.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.base.base.BaseActivity;
import com.base.netWork.model.entities.CommonParamPage;
import com.base.netWork.model.entities.XAccountSNS;
import com.base.netWork.model.entities.XBizParam;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.common.widget.WXLoadMoreView;
import com.qualaRix.R;
import com.qualaRix.databinding.PlatformManagementActivityLayoutBinding;
import com.qualaRix.presenters.GetSnsListPresenter;
import com.qualaRix.views.IGetSnsListView;
import com.qualaRix.views.adapters.FlatformManagementAdapter;

import java.util.List;

public class PlatformManagementActivity extends BaseActivity implements IGetSnsListView<CommonParamPage<List<XAccountSNS>, XBizParam>> {

    private PlatformManagementActivityLayoutBinding mBinding;

    private FlatformManagementAdapter mAdapter;

    /**
     * Extra key under which PlatformDetailsActivity returns the saved account.
     */
    public static final String GO_PLATFORM_DETAIL_KEY = "go_platform_detail_key";

    private GetSnsListPresenter mPresenter;

    /**
     * Request code for the details screen; onActivityResult matches the request code only, not the
     * result code.
     */
    private final int GO_PLATFORM_DETAIL_CODE = 12;

    @Override
    protected int initPageLayoutID() {
        return R.layout.platform_management_activity_layout;
    }

    @Override
    protected void process(Bundle bundle) {
        mPresenter.getSnsList();
    }

    @Override
    protected void initViewListener() {

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {


                // The tapped account object is passed as it is to the details screen, which edits
                // it and returns it.
                XAccountSNS temp = mAdapter.getItem(position);
                PlatformDetailsActivity.showClassForResult(PlatformManagementActivity.this, temp, GO_PLATFORM_DETAIL_CODE);

            }
        });

    }

    @Override
    protected void initPageView(int initPageLayoutID) {
        mBinding = DataBindingUtil.setContentView(this, initPageLayoutID);
        titleBar.setLeftImage(R.drawable.arrow_left_back);
        titleBar.setTitle("社交信息");

        mPresenter = new GetSnsListPresenter(this, this);
        mAdapter = new FlatformManagementAdapter();

        mAdapter.getLoadMoreModule().setLoadMoreView(new WXLoadMoreView());

        mBinding.platformManagerRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mBinding.platformManagerRecyclerview.setAdapter(mAdapter);
    }

    /**
     * The whole list comes in one response: load-more is ended before the items are set, so no
     * further page is requested.
     */
    @Override
    public void getSnsListSuccess(CommonParamPage<List<XAccountSNS>, XBizParam> listXBizParamCommonParamPage) {
        mAdapter.getLoadMoreModule().loadMoreEnd();
        mAdapter.setList(listXBizParamCommonParamPage.getList());
    }

    public static void showClass(Activity activity) {
        Intent intent = new Intent(activity, PlatformManagementActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that carries an account means the details screen saved it, so the list is
        // fetched again quietly. Leaving without saving returns no data, and nothing reloads.
        if (requestCode == GO_PLATFORM_DETAIL_CODE) {
            if (data != null) {
                XAccountSNS temp = (XAccountSNS) data.getSerializableExtra(GO_PLATFORM_DETAIL_KEY);
                if (temp != null) {
                    mPresenter.getSnsListNoLoading();
                }
            }
        }
    }
}
