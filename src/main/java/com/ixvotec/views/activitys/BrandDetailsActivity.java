/*
 * Shows one brand's details page, taking the brand id and the distribution flag from intent extras
 * that showClass writes. Once initPageView binds the layout and creates the presenter, process
 * requests the brand. getBrandDetailsSuccess then builds the tab fragments once, binds the brand
 * and fills the news and special image strips. Pull-to-refresh works only while the app bar is
 * fully expanded; it reloads the brand, then clears and reloads the current tab's fragment.
 */
package com.ixvotec.views.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.base.BaseActivity;
import com.base.base.BaseFragment;
import com.base.netWork.model.entities.SolrBrand;
import com.base.netWork.model.entities.SolrSimple;
import com.base.singletons.ImageLoaderUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.common.tools.WXTools;
import com.ixvotec.R;
import com.ixvotec.databinding.BrandDetailsMainbusinessBinding;
import com.ixvotec.presenters.GetBrandDetailsPresenter;
import com.ixvotec.views.IGetBrandDetailsView;
import com.ixvotec.views.enums.ProductEnums;
import com.ixvotec.views.fragments.ProductFragment;

import java.util.ArrayList;

/**
 * 品牌详情
 */
public class BrandDetailsActivity extends BaseActivity implements IGetBrandDetailsView<SolrBrand> {

    /**
     * Null until the first successful load; it marks that the tabs exist, so later loads only
     * rebind data.
     */
    private BrandDetailsMainbusinessBinding mBinding;
    private ArrayList<Fragment> mFragments;
    private String brandId;
    private GetBrandDetailsPresenter mBrandDetailsPresenter;
    /**
     * Passed on to the product tab; false when the extra is absent.
     */
    private boolean isDistribution;

    @Override
    protected int initPageLayoutID() {
        return R.layout.brand_details_mainbusiness;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            brandId = intent.getStringExtra("brandId");
            isDistribution = intent.getBooleanExtra("is_distribution", false);
        }
        // Without an intent or a non-empty brandId no request is made and the page stays unfilled.
        if (TextUtils.isEmpty(brandId)) {
            return;
        }
        // mBrandDetailsPresenter must already exist here; initPageView creates it.
        mBrandDetailsPresenter.getBrandDetails(brandId);
    }

    @Override
    protected void initViewListener() {
        //AppBarLayout滚动监听
        mBinding.brandDetailsAppBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // The offset is 0 when the app bar is fully expanded and negative while it collapses,
            // so a value such as -120 disables refresh until the header is fully shown again.
            if (verticalOffset >= 0) {
                mBinding.brandDetailsSwipeRefreshLayout.setEnabled(true);
            } else {
                mBinding.brandDetailsSwipeRefreshLayout.setEnabled(false);
            }
        });
        //上传活动截图
        mBinding.brandDetailsUploadActivityScreenshots.setOnClickListener(v -> {
            ARouter.getInstance()
                    .build("/activity/UploadActivityScreenshotsActivity")
                    .withString("brandId", brandId)
                    .navigation();
        });
        //立即分销
        mBinding.brandDetailsNowDistribution.setOnClickListener(v -> {
            WXTools.shareWxxcx(BrandDetailsActivity.this);
        });
        mBinding.brandDetailsSwipeRefreshLayout.setOnRefreshListener(() -> {
            // The brand reload runs even before any tabs exist; the fragment step is skipped when
            // the list is null or empty.
            mBrandDetailsPresenter.getBrandDetails(brandId);//刷新品牌
            if (mFragments == null || mFragments.isEmpty()) {
                return;
            }
            ((BaseFragment) mFragments.get(mBinding.brandDetailsSlidingTabLayout.getCurrentTab())).clear();
            ((BaseFragment) mFragments.get(mBinding.brandDetailsSlidingTabLayout.getCurrentTab())).loadData();//刷新分页数据
        });
    }

    @Override
    protected void initPageView(int layoutID) {
        // Every other method reads mBinding, so this must run first.
        mBinding = DataBindingUtil.setContentView(this, layoutID);
        mBrandDetailsPresenter = new GetBrandDetailsPresenter(this, this);
    }

    @Override
    public void getBrandDetailsSuccess(SolrBrand brand) {
        // Tabs are built only on the first success; a refresh keeps the existing fragments even if
        // the brand's flags changed.
        if (mFragments == null) {
            mFragments = new ArrayList<>();
            ArrayList<String> tabTitles = new ArrayList<>();
            // The product tab needs a numeric statProducts above zero: "12" adds it, while "0" or
            // an empty value skips it; a non-numeric value makes parseFloat throw.
            if (!TextUtils.isEmpty(brand.getStatProducts()) && Float.parseFloat(brand.getStatProducts()) > 0) {
                tabTitles.add("精选商品");
                mFragments.add(ProductFragment.getInstance(ProductEnums.Brand_Details, brandId, isDistribution));
            }
            // Comparing against the literal keeps a null flag from throwing; titles and fragments
            // are added in pairs so the tab indexes match.
            if ("1".equals(brand.getAdvert())) {
                tabTitles.add("推广任务");
                mFragments.add((Fragment) ARouter.getInstance()
                        .build("/ixsazo/fragments/IxsaZoFragment")
                        .withString("brandId", brandId)
                        .navigation());
            }
            if ("1".equals(brand.getLive())) {
                tabTitles.add("直播培训");
                mFragments.add((Fragment) ARouter.getInstance()
                        .build("/cydeLor/fragments/VideoListFragment")
                        .withString("brandId", brandId)
                        .navigation());
            }
            if ("1".equals(brand.getFollower())) {
                tabTitles.add("积分兑换");
                mFragments.add((Fragment) ARouter.getInstance()
                        .build("/integral/fragments/IntegralListFragment")
                        .withString("brandId", brandId)
                        .navigation());
            }
            // The titles array is sized to the list, so every title is copied in order.
            mBinding.brandDetailsSlidingTabLayout.setViewPager(mBinding.brandDetailsViewPager, tabTitles.toArray(new String[tabTitles.size()]), this, mFragments);
        }
        // Stops the spinner left by a pull-to-refresh.
        mBinding.brandDetailsSwipeRefreshLayout.setRefreshing(false);
        mBinding.setBean(brand);
        // The news and special strips are rebuilt only while their containers are visible.
        if (mBinding.brandDetailsBrandNewsLayout.getVisibility() == View.VISIBLE) {
            initNew(brand);
        }
        if (mBinding.brandDetailsTejiLayout.getVisibility() == View.VISIBLE) {
            initSpecial(brand);
        }
    }

    @Override
    public void getBrandDetailsFail() {
        // Only the spinner is reset; the earlier brand data stays on screen.
        mBinding.brandDetailsSwipeRefreshLayout.setRefreshing(false);
    }

    private void initNew(SolrBrand brand) {
        // Clearing first keeps repeated loads from stacking duplicate images.
        mBinding.brandDetailsBrandNewsViews.removeAllViews();
        // getInfos must be non-null; an empty list leaves the strip empty.
        for (int i = 0; i < brand.getInfos().size(); i++) {
            View v = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.brand_details_special_image, null);
            ImageView image = v.findViewById(R.id.bdsi_image);
            RequestOptions requestOptions = new RequestOptions();
            // Glide rounds each thumbnail's corners with a 10 pixel radius.
            RequestOptions options = requestOptions.bitmapTransform(new RoundedCorners(10));
            ImageLoaderUtils.getInstance().loadImageView(this, brand.getInfos().get(i).getThumbImage(), image, options);
            int finalI = i;
            v.setOnClickListener(v1 -> {
                // The entry is read again from the brand at click time and opened as a web page,
                // with its url and its name as the title.
                SolrSimple solrSimple = brand.getInfos().get(finalI);
                ARouter.getInstance()
                        .build("/activity/WebActivity")
                        .withString("web_url", solrSimple.getUrl())
                        .withString("web_title", solrSimple.getName())
                        .navigation();
            });
            mBinding.brandDetailsBrandNewsViews.addView(v);
        }
    }

    private void initSpecial(SolrBrand solrBrand) {
        mBinding.brandDetailsTejiViews.removeAllViews();
        // Built the same way as initNew, but over the promote list, whose entries open a product
        // recommendation page by activity number.
        for (int i = 0; i < solrBrand.getPromote().size(); i++) {
            View v = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.brand_details_special_image, null);
            ImageView image = v.findViewById(R.id.bdsi_image);
            RequestOptions requestOptions = new RequestOptions();
            RequestOptions options = requestOptions.bitmapTransform(new RoundedCorners(10));
            ImageLoaderUtils.getInstance().loadImageView(this, solrBrand.getPromote().get(i).getThumbImage(), image, options);
            int finalI = i;
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance()
                            .build("/activity/ProductRecommendActivity")
                            .withString("activity_no", solrBrand.getPromote().get(finalI).getActivityNo())
                            .navigation();
                }
            });
            mBinding.brandDetailsTejiViews.addView(v);
        }
    }

    /**
     * Both overloads write the two extras that process reads, so the key names must stay in step.
     */
    public static void showClass(Fragment fragment, String brandId, boolean isDistribution) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), BrandDetailsActivity.class);
        intent.putExtra("brandId", brandId);
        intent.putExtra("is_distribution", isDistribution);
        fragment.startActivity(intent);
    }

    public static void showClass(Activity activity, String brandId, boolean isDistribution) {
        Intent intent = new Intent();
        intent.setClass(activity, BrandDetailsActivity.class);
        intent.putExtra("brandId", brandId);
        intent.putExtra("is_distribution", isDistribution);
        activity.startActivity(intent);
    }
}
