/*
 * Opens a screen with a back-arrow title bar and four tabs. Each tab shows an ActivityListFragment
 * made with a different filter string, and a sliding tab layout pairs the tabs with a view pager.
 */
package com.qualaRix.views.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.base.base.BaseActivity;
import com.qualaRix.R;
import com.qualaRix.databinding.ActivityListActivityLayoutBinding;
import com.qualaRix.views.fragments.ActivityListFragment;

import java.util.ArrayList;

/**
 * @Description 活动列表
 */
public class ActivityListActivity extends BaseActivity {

    private ActivityListActivityLayoutBinding mBinding;

    private ArrayList<Fragment> mFragments;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_list_activity_layout;
    }

    @Override
    protected void initViewListener() {

    }

    @Override
    protected void process(Bundle bundle) {

    }

    @Override
    protected void initPageView(int layoutID) {
        mBinding = DataBindingUtil.setContentView(this, layoutID);
        titleBar.setLeftImage(R.drawable.arrow_left_back);
        titleBar.setTitle("活动列表");

        // The first fragment gets an empty string and the others U10, U20 and U90. The i-th title
        // below labels the i-th fragment, so the list and the titles must keep the same order and
        // count.
        mFragments = new ArrayList<>();
        mFragments.add(ActivityListFragment.getInstance(""));
        mFragments.add(ActivityListFragment.getInstance("U10"));
        mFragments.add(ActivityListFragment.getInstance("U20"));
        mFragments.add(ActivityListFragment.getInstance("U90"));
        mBinding.activityListSlidingTabLayout.setViewPager(mBinding.activityListViewPager,
                new String[] {"全部", "资格审核中", "参与中", "成功"}, this, mFragments);
    }

    /**
     * Starts the screen with no extras, since process reads nothing from its bundle.
     */
    public static void showClass(Activity activity) {
        Intent intent = new Intent(activity, ActivityListActivity.class);
        activity.startActivity(intent);
    }
}
