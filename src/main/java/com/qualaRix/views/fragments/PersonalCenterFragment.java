/*
 * Drives the personal center screen, with one tap target for each account area and a header filled
 * from the user's profile. getRootView inflates the binding and creates the profile presenter,
 * loadData requests the profile, and getProfileSuccess writes the display name and the member
 * section before binding the whole account. initListener maps most entries to router paths, a few
 * to activities opened directly, and two to external targets: customer service through Unicorn,
 * and a hard-coded launcher component in another app.
 */
package com.qualaRix.views.fragments;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.base.BaseFragment;
import com.base.netWork.model.entities.XAccount;
import com.base.sharedPreferencess.UserInfo;
import com.base.tools.Tools;
import com.qualaRix.R;
import com.qualaRix.databinding.PersonalCenterFragmentLayoutBinding;
import com.qualaRix.presenters.GetUserPorfilePresenter;
import com.qualaRix.views.IGetProfileView;
import com.qualaRix.views.activitys.ActivityListActivity;
import com.qualaRix.views.activitys.EditProfileActivity;
import com.qualaRix.views.activitys.PlatformManagementActivity;
import com.qualaRix.views.activitys.PurchasingInformationActivity;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

public class PersonalCenterFragment extends BaseFragment implements IGetProfileView<XAccount> {
    private PersonalCenterFragmentLayoutBinding mBinding;
    private GetUserPorfilePresenter mPresenter;

    /**
     * The arguments Bundle is empty, as the fragment takes no parameters.
     */
    public static PersonalCenterFragment getInstance() {
        PersonalCenterFragment personalCenterFragment = new PersonalCenterFragment();
        Bundle bundle = new Bundle();
        personalCenterFragment.setArguments(bundle);
        return personalCenterFragment;
    }


    @Override
    protected void initListener() {
        // Each of these entries opens its screen by router path; the paths must match the routes
        // the target activities register.
        mBinding.mineSupplyOrder.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/activity/OrderManageActivity").navigation();
            }
        });
        mBinding.mineVisitorAddress.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/activity/AddressManageActivity").navigation();
            }
        });
        mBinding.mineSendInfo.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/activity/SenderActivity").navigation();
            }
        });
        mBinding.mineSampleAddress.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same address screen as the visitor address entry, with the isSample
                // flag set to true to mark this use.
                ARouter.getInstance().build("/activity/AddressManageActivity").withBoolean("isSample", true).navigation();
            }
        });
        mBinding.mineIncome.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/activity/WalletActivity").navigation();
            }
        });
        mBinding.mineFirefly.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/activity/DistributionActivity").navigation();
            }
        });
        mBinding.mineBrand.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/activity/CooperationBrands").navigation();
            }
        });
        mBinding.mineInvite.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/activity/RewardActivity").navigation();
            }
        });
        mBinding.mineFans.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/activity/UserBrandFanCircleActivity").navigation();
            }
        });
        mBinding.mineSetting.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/activity/SettingActivity").navigation();
            }
        });

        mBinding.mineHelp.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shared web screen with a title string and a fixed page URL, under the
                // keys web_title and web_url.
                ARouter.getInstance().build("/activity/WebActivity").withString("web_title", getString(R.string.help))
                        .withString("web_url", "http://h5.shop.example/help.html").
                        navigation();
            }
        });

        mBinding.mineFollowService.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The service account name is copied with its confirmation message before any
                // attempt to open the external app, so the copy is made even when that app is
                // missing.
                Tools.copyText(mActivity, "sampleservice", "已成功复制服务号,请到微信中关注我们");
                getWechatApi();
            }
        });

        mBinding.mineRedMemberBtn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/activity/MemberActivity").navigation();
            }
        });

        mBinding.personalCenterEditInformationBtn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditProfileActivity.showClass(mActivity);
            }
        });

        mBinding.personalCenterSnsInfoLayout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlatformManagementActivity.showClass(mActivity);
            }
        });

        mBinding.personalCenterPurchasingInfoLayout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PurchasingInformationActivity.showClass(mActivity);
            }
        });

        mBinding.personalCenterMyContribution.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityListActivity.showClass(mActivity);
            }
        });

        mBinding.mineService.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The logged-in user's id is the first ConsultSource argument, so the service
                // session is linked to this account.
                ConsultSource source = new ConsultSource(UserInfo.getUserId(mActivity), "a", "");
                Unicorn.openServiceActivity(mActivity, "客服服务", source);
            }
        });
    }

    /**
     * Nothing to set up here, because the binding and presenter are created in getRootView and the
     * views are filled when the profile arrives.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.personal_center_fragment_layout;
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, setLayoutId(), container, false);
        // Created together with the binding, so it already exists when loadData runs.
        mPresenter = new GetUserPorfilePresenter(this, this);
        return mBinding.getRoot();
    }

    @Override
    public void loadData() {
        mPresenter.getUserProfile();
    }


    @Override
    public void getProfileSuccess(XAccount xAccount) {
        // The name and member section are set by hand before setBean, which binds the remaining
        // fields from the same account.
        initUserData(xAccount);
        initRedMember(xAccount);
        mBinding.setBean(xAccount);
    }

    private void initRedMember(XAccount xAccount) {
        // Only user level "10" gets the joined layout with the deadline text and the renew label;
        // any other level, including null, gets the join prompt.
        if ("10".equals(xAccount.getUserLevel())) {
            mBinding.mineReputationValueLayout.setVisibility(View.VISIBLE);
            mBinding.mineReputationValueLeftLine.setVisibility(View.VISIBLE);
            mBinding.mineDeadline.setText(getString(R.string.s_maturity, xAccount.getDeadline()));
            mBinding.mineMemberTitle.setText(R.string.red_member_joined_title);
            mBinding.mineRedMemberBtn.setText(R.string.renew);

        } else {
            mBinding.mineCouponsValueLayout.setVisibility(View.GONE);
            mBinding.mineCouponsValueLeftLine.setVisibility(View.GONE);
            mBinding.mineDeadline.setText(R.string.join_red_member_tip);
            mBinding.mineMemberTitle.setText(R.string.red_member_not_join_title);
            mBinding.mineRedMemberBtn.setText(R.string.join_now);
        }
    }

    private void initUserData(XAccount xAccount) {
        // An empty user name falls back to the prefix plus the last four characters of the user
        // id, so id "100234567" shows as "wxd_4567".
        mBinding.personalCenterName.setText(TextUtils.isEmpty(xAccount.getUserName()) ? "wxd_" + xAccount.getUserId().substring(xAccount.getUserId().length()
                - 4) : xAccount.getUserName());
    }

    /**
     * Launches the other app's main activity through an explicit component, with a launcher
     * category and a new task.
     */
    private void getWechatApi() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // startActivity is called from a fragment here, and the new-task flag starts the
            // external app in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mActivity, "未安装微信", Toast.LENGTH_SHORT).show();
        }
    }
}
