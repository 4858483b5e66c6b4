/*
 * Shows a filter screen with four single-choice groups: platform, AdvClass, sample and reward.
 * Each group is a three-column grid filled from an XBizParam list passed in the launching intent.
 * A caller opens the screen through either showClass overload with request code 41. process reads
 * the four extras, builds the adapters in initAdapter and then fills each grid, so initAdapter
 * must run before the grid setup methods that index mAdapters. Tapping an item flips its type flag
 * ("1" selected, "0" not) and updates the shared codes array, and the filter button returns those
 * codes with result code 42.
 */
package com.ixvotec.views.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.base.ItemDecorations.DividerGridItemDecoration;
import com.base.base.BaseActivity;
import com.base.netWork.model.entities.XBizParam;
import com.base.tools.Tools;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.adapters.FilterItemAdapter;
import com.ixvotec.R;
import com.ixvotec.databinding.FilterActivityBinding;
import com.ixvotec.presenters.FilterPresenter;
import com.ixvotec.views.IFilterView;

import java.util.ArrayList;
import java.util.List;

public class FilterActivity extends BaseActivity implements IFilterView<Object> {

    private FilterPresenter mPresenter;
    private FilterActivityBinding mBinding;

    /**
     * These keys are used twice: for the incoming XBizParam lists in showClass, and for each
     * group's selected code in the result intent.
     */
    public static final String filterPlatform = "filterPlatform";
    public static final String filterAdvClass = "filterAdvClass";
    public static final String filterSample = "filterSample";
    public static final String filterReward = "filterReward";
    /**
     * Callers should match request code 41 in onActivityResult and result code 42. Cancelling from
     * the title bar finishes without setResult, so the caller gets RESULT_CANCELED instead of 42.
     */
    public static final int filterRequestCode = 41;
    public static final int filterResultCode = 42;

    private List paramPlatform;
    private List paramAdvClass;
    private List paramSample;
    private List paramReward;

    /**
     * Index i of mAdapters and codes always names the same group: 0 platform, 1 AdvClass, 2
     * sample, 3 reward. A codes slot holds the selected item's code, or "" after a deselect or
     * reset, or null if the group was never touched, because the new array starts with null
     * entries.
     */
    private FilterItemAdapter[] mAdapters;
    private String[] codes;

    @Override
    protected int initPageLayoutID() {
        return R.layout.filter_activity;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Without an intent no adapters are created and all four grids stay empty.
        if (intent == null) return;
        paramPlatform = (ArrayList<XBizParam>) intent.getSerializableExtra(filterPlatform);
        paramAdvClass = (ArrayList<XBizParam>) intent.getSerializableExtra(filterAdvClass);
        paramSample = (ArrayList<XBizParam>) intent.getSerializableExtra(filterSample);
        paramReward = (ArrayList<XBizParam>) intent.getSerializableExtra(filterReward);
        initAdapter();
        initPlatform();
        initAdvClass();
        initSample();
        initReward();
    }

    @Override
    protected void initViewListener() {
        // The right title acts as cancel and closes the screen without setting a result.
        titleBar.setOnRightClickListener((view) -> finish());
        // Reset marks every item of all four groups as type "0", the unselected state, and clears
        // each group's chosen code.
        mBinding.filterPlatformReset.setOnClickListener(v -> {
            for (int i = 0; i < mAdapters.length; i++) {
                FilterItemAdapter adapter = mAdapters[i];
                codes[i] = "";
                for (int j = 0; j < adapter.getData().size(); j++) {
                    adapter.getData().get(j).setType("0");
                }
                adapter.notifyDataSetChanged();
            }
        });
        // Sends each group's current code back under the same key that carried that group's option
        // list in.
        mBinding.filterPlatformFilter.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra(filterPlatform, codes[0]);
            intent.putExtra(filterAdvClass, codes[1]);
            intent.putExtra(filterSample, codes[2]);
            intent.putExtra(filterReward, codes[3]);
            setResult(filterResultCode, intent);
            finish();
        });
    }

    @Override
    protected void initPageView(int layoutID) {
        mBinding = DataBindingUtil.setContentView(this, layoutID);
        mPresenter = new FilterPresenter(this, this);
        titleBar.setTitle("筛选");
        titleBar.setRightTitle("取消");
    }

    private void initAdapter() {
        mAdapters = new FilterItemAdapter[4];
        codes = new String[4];
        for (int i = 0; i < mAdapters.length; i++) {
            mAdapters[i] = new FilterItemAdapter();
            // A final local copy lets each lambda keep its own group index instead of capturing
            // the loop variable.
            final int adapterIndex = i;
            mAdapters[i].setOnItemClickListener((BaseQuickAdapter<?, ?> adapter1, View view1, int position) -> {
                // Toggle: an item whose type Tools.isEquals0 treats as "0" becomes "1" and its
                // code becomes the group's code, while a selected item goes back to "0" and clears
                // the code. Example: a group holds A (selected) and B; tapping B marks B "1" and
                // stores B's code, then the loop below finds A at index 0, sets it to "0" and
                // stops. Tapping B again only unselects B, leaving the group empty.
                if (Tools.isEquals0(mAdapters[adapterIndex].getData().get(position).getType())) {
                    mAdapters[adapterIndex].getData().get(position).setType("1");
                    codes[adapterIndex] = mAdapters[adapterIndex].getData().get(position).getCode();
                } else {
                    mAdapters[adapterIndex].getData().get(position).setType("0");
                    codes[adapterIndex] = "";
                }
                mAdapters[adapterIndex].notifyItemChanged(position);
                // single selection: clear the previously selected item of this group
                for (int j = 0; j < mAdapters[adapterIndex].getData().size(); j++) {
                    XBizParam param = mAdapters[adapterIndex].getData().get(j);
                    if (j != position && !Tools.isEquals0(param.getType())) {
                        param.setType("0");
                        mAdapters[adapterIndex].notifyItemChanged(j);
                        // Stopping at the first other selected item works because the toggle, this
                        // loop and the reset together leave at most one selected item per group.
                        break;
                    }
                }
            });
        }
    }

    private void initPlatform() {
        // Each group uses three columns with 10 dp spacing from DividerGridItemDecoration. The
        // other three init methods repeat this setup with their own RecyclerView and adapter
        // index.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mBinding.filterPlatformRecyclerview.setLayoutManager(gridLayoutManager);
        mBinding.filterPlatformRecyclerview.addItemDecoration(new DividerGridItemDecoration(FilterActivity.this, com.base.tools.Tools.dpToPx(10), 0, false));
        mAdapters[0].addData(paramPlatform);
        mBinding.filterPlatformRecyclerview.setAdapter(mAdapters[0]);
    }

    private void initAdvClass() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mBinding.filterPlatformActivityTypeRecyclerview.setLayoutManager(gridLayoutManager);
        mBinding.filterPlatformActivityTypeRecyclerview.addItemDecoration(new DividerGridItemDecoration(FilterActivity.this, com.base.tools.Tools.dpToPx(10), 0, false));
        mAdapters[1].addData(paramAdvClass);
        mBinding.filterPlatformActivityTypeRecyclerview.setAdapter(mAdapters[1]);
    }

    private void initSample() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mBinding.filterPlatformExampleTitleRecyclerview.setLayoutManager(gridLayoutManager);
        mBinding.filterPlatformExampleTitleRecyclerview.addItemDecoration(new DividerGridItemDecoration(FilterActivity.this, com.base.tools.Tools.dpToPx(10), 0, false));
        mAdapters[2].addData(paramSample);
        mBinding.filterPlatformExampleTitleRecyclerview.setAdapter(mAdapters[2]);
    }

    private void initReward() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mBinding.filterPlatformCashRecyclerview.setLayoutManager(gridLayoutManager);
        mBinding.filterPlatformCashRecyclerview.addItemDecoration(new DividerGridItemDecoration(FilterActivity.this, com.base.tools.Tools.dpToPx(10), 0, false));
        mAdapters[3].addData(paramReward);
        mBinding.filterPlatformCashRecyclerview.setAdapter(mAdapters[3]);
    }

    @Override
    public void filterSuccess(Object result) {

    }

    /**
     * Passes the four option lists as serializable extras. The result comes back to this
     * activity's onActivityResult with request code 41.
     */
    public static void showClass(Activity activity, ArrayList paramPlatform, ArrayList paramAdvClass, ArrayList paramSample, ArrayList paramReward) {
        Intent intent = new Intent();
        intent.setClass(activity, FilterActivity.class);
        intent.putExtra(FilterActivity.filterPlatform, paramPlatform);
        intent.putExtra(FilterActivity.filterAdvClass, paramAdvClass);
        intent.putExtra(FilterActivity.filterSample, paramSample);
        intent.putExtra(FilterActivity.filterReward, paramReward);
        activity.startActivityForResult(intent, FilterActivity.filterRequestCode);
    }

    /**
     * Works like the Activity overload but starts from the fragment, so the result goes to the
     * fragment's onActivityResult. The fragment must be attached, because its activity supplies
     * the context.
     */
    public static void showClass(Fragment fragment, ArrayList paramPlatform, ArrayList paramAdvClass, ArrayList paramSample, ArrayList paramReward) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), FilterActivity.class);
        intent.putExtra(FilterActivity.filterPlatform, paramPlatform);
        intent.putExtra(FilterActivity.filterAdvClass, paramAdvClass);
        intent.putExtra(FilterActivity.filterSample, paramSample);
        intent.putExtra(FilterActivity.filterReward, paramReward);
        fragment.startActivityForResult(intent, FilterActivity.filterRequestCode);
    }

}
