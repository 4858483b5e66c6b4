/*
 * Hosts the personal-center screen by placing a single PersonalCenterFragment into the layout's
 * container. When the activity is recreated, it reuses the fragment that the FragmentManager
 * restored instead of adding another.
 */
package w.x.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.base.base.BaseActivity;
import com.qualaRix.views.fragments.PersonalCenterFragment;

import w.x.R;

/**
 * 个人中心
 */
public class PersonalCenterActivity extends BaseActivity {

    // 个人中心
    private PersonalCenterFragment mFragment;

    @Override
    protected void initPageView(int rootView) {

    }

    @Override
    protected void initViewListener() {

    }

    @Override
    protected void process(Bundle savedInstanceState) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the FragmentManager has already put the restored fragment back into the
        // container, so adding a new one would stack two copies. On a fresh start
        // savedInstanceState is null, so the lookup is skipped.
        if (savedInstanceState != null && fragmentManager.findFragmentById(R.id.personal_center_add_layout) instanceof PersonalCenterFragment) {
            mFragment = (PersonalCenterFragment) fragmentManager.findFragmentById(R.id.personal_center_add_layout);
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        mFragment = PersonalCenterFragment.getInstance();

        fragmentTransaction.add(R.id.personal_center_add_layout, mFragment);

        fragmentTransaction.commit();

    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.personal_center_activity;
    }


}
