package w.x.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.base.base.BaseActivity;
import com.ixsazo.views.fragments.IxsaZoListFragment;

import w.x.R;

/**
 * Hosts a IxsaZoListFragment inside brand_benefits_list_add_layout.
 */
public class IxsaZoListActivity extends BaseActivity{
	private IxsaZoListFragment mFragment;
	@Override
	protected void initViewListener() {

	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.brand_benefits_list_activity;
	}

	@Override
	protected void initPageView(int savedInstanceState) {

	}

	@Override
	protected void process(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			mFragment = (IxsaZoListFragment) getSupportFragmentManager().findFragmentById(R.id.brand_benefits_list_add_layout);
			if (mFragment != null) {
				return;
			}
		}
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// The fragment is created with four empty arguments. A new instance is added only
		// when none was restored.
		mFragment = IxsaZoListFragment.getInstance("","","","");
		transaction.add(R.id.brand_benefits_list_add_layout,mFragment);
		transaction.commit();
	}
	
}
