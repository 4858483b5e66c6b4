/*
 * Loads purchasing information through GetPurchasingInformationPresenter and edits it in a
 * PersonalParamsFragment. The fragment is created only when a load succeeds, and the submit button
 * saves the XBizParamAccount that this fragment holds.
 */
package com.qualaRix.views.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.base.base.BaseActivity;
import com.base.netWork.model.entities.XBizParamAccount;
import com.qualaRix.R;
import com.qualaRix.databinding.PurchasingInformationActivityLayoutBinding;
import com.qualaRix.presenters.GetPurchasingInformationPresenter;
import com.qualaRix.views.IGetPurchasingInformationView;
import com.qualaRix.views.fragments.PersonalParamsFragment;

public class PurchasingInformationActivity extends BaseActivity implements IGetPurchasingInformationView<XBizParamAccount> {

    private PurchasingInformationActivityLayoutBinding mBinding;

    private PersonalParamsFragment mFragment;

    private GetPurchasingInformationPresenter mPresenter;

    @Override
    protected int initPageLayoutID() {
        return R.layout.purchasing_information_activity_layout;
    }

    @Override
    protected void process(Bundle bundle) {
        // The load starts here; until getPurchasingInformationSuccess runs there is no fragment to
        // submit.
        mPresenter.getPurchasingInformation();
    }

    @Override
    protected void initViewListener() {

        mBinding.purchasingInformationSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before the first load succeeds does nothing.
                if (mFragment == null) {
                    return;
                }
                mPresenter.savePurchasingInformation(mFragment.getxBizParamAccount());
            }
        });

    }

    @Override
    protected void initPageView(int initPageLayoutID) {
        mBinding = DataBindingUtil.setContentView(this, initPageLayoutID);
        titleBar.setLeftImage(R.drawable.arrow_left_back);
        titleBar.setTitle(getString(R.string.purchasing_information_str));
        mPresenter = new GetPurchasingInformationPresenter(this, this);
    }

    public static void showClass(Activity activity) {
        Intent intent = new Intent(activity, PurchasingInformationActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void getPurchasingInformationSuccess(XBizParamAccount xBizParamAccount) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Each successful load replaces the fragment in the container, also one restored after
        // a recreation. mFragment points to the newest one.
        mFragment = PersonalParamsFragment.getInstance(xBizParamAccount);
        transaction.replace(R.id.purchasing_information_add_layout, mFragment);
        transaction.commit();
    }
}
