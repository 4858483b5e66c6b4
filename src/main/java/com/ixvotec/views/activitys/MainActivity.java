/*
 * Hosts the home screen: a ViewPager of four fragments obtained by ARouter route paths, kept in
 * step with a bottom navigation bar. Tapping a tab moves the pager to the matching index, and each
 * page change checks the menu item at the same position. The menu item order and the order of
 * fragments added in initPageView must therefore stay aligned.
 */
package com.ixvotec.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.adapter.ViewPagerFragmentAdapter;
import com.base.base.BaseActivity;
import com.base.managers.ActivityManager;
import com.base.tools.Tools;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixvotec.R;
import com.ixvotec.databinding.MainActivityLayoutBinding;

/**
 * 主页activity
 */

public class MainActivity extends BaseActivity {

    private MainActivityLayoutBinding mBinding;
    private ViewPagerFragmentAdapter mAdapter;

    private final int HOME_INDEX = 0;//首页index
    private final int ACTIVITY_INDEX = 1;//活动index
    private final int MESSAGE_INDEX = 2;//消息index
    private final int PERSONAL_CENTER_INDEX = 3;//个人中心index

    @Override
    protected int initPageLayoutID() {
        // Records this class as the home activity in ActivityManager and applies the full-screen
        // setting before the layout id is returned.
        ActivityManager.homeActivity = getClass();
        Tools.fullScreen(this, false);
        return R.layout.main_activity_layout;
    }

    @Override
    protected void initViewListener() {
        // A null tint list keeps the tab icons in their own drawable colors instead of tinting
        // them.
        mBinding.bottomNavigationView.setItemIconTintList(null);
        mBinding.bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.id.tab_home) {
                    mBinding.homeViewPager.setCurrentItem(HOME_INDEX);
                } else if (itemId == R.id.tab_activity) {
                    mBinding.homeViewPager.setCurrentItem(ACTIVITY_INDEX);
                } else if (itemId == R.id.tab_message) {
                    mBinding.homeViewPager.setCurrentItem(MESSAGE_INDEX);
                } else if (itemId == R.id.tab_personal_center) {
                    mBinding.homeViewPager.setCurrentItem(PERSONAL_CENTER_INDEX);
                }
                // Returning false stops the bar from marking the tapped item itself. The checked
                // state is set only in onPageSelected, so taps and swipes update it the same way.
                return false;
            }
        });
        mBinding.homeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Pager position i is used directly as a menu index, which holds because pages 0
                // to 3 follow the tab index constants.
                mBinding.bottomNavigationView.getMenu().getItem(i).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected void initPageView(int layoutID) {
        mBinding = DataBindingUtil.setContentView(this, layoutID);
        mAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager());

        // The first three pages all come from the same route; the fourth is the personal center.
        mAdapter.addFragment((Fragment) ARouter.getInstance().build("/ixsazo/IxsaZoListFragment").navigation());
        mAdapter.addFragment((Fragment) ARouter.getInstance().build("/ixsazo/IxsaZoListFragment").navigation());
        mAdapter.addFragment((Fragment) ARouter.getInstance().build("/ixsazo/IxsaZoListFragment").navigation());
        mAdapter.addFragment((Fragment) ARouter.getInstance().build("/fragments/PersonalCenterFragment").navigation());

        mBinding.homeViewPager.setAdapter(mAdapter);
        // Keeps up to two pages on either side of the current one alive, so switching among the
        // four tabs seldom rebuilds fragment views.
        mBinding.homeViewPager.setOffscreenPageLimit(2);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

}
