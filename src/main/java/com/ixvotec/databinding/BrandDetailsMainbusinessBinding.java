/*
 * Abstract binding for the brand_details_mainbusiness layout. It keeps final, non-null references
 * to the layout's views, passed in by the concrete subclass, and a bindable SolrBrand that only
 * the subclass's setBean writes. The static inflate overloads inflate the layout through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view that already exists. Both routes
 * use DataBindingUtil's default component unless one is given, and the subclass that comes back is
 * chosen by the app's DataBinderMapperImpl after it checks the root tag.
 */
package com.ixvotec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.base.netWork.model.entities.SolrBrand;
import com.common.widget.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.ixvotec.R;

public abstract class BrandDetailsMainbusinessBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once, in the constructor, and cannot be replaced afterwards.
   */
  @NonNull
  public final AppBarLayout brandDetailsAppBar;

  @NonNull
  public final ImageView brandDetailsBrandFlagshipStoreIcon;

  @NonNull
  public final LinearLayout brandDetailsBrandNewsLayout;

  @NonNull
  public final LinearLayout brandDetailsBrandNewsViews;

  @NonNull
  public final TextView brandDetailsCount;

  @NonNull
  public final TextView brandDetailsCountTitle;

  @NonNull
  public final ImageView brandDetailsExchangeBenefitsArea;

  @NonNull
  public final ImageView brandDetailsIcon;

  @NonNull
  public final ImageView brandDetailsIconFramework;

  @NonNull
  public final ImageView brandDetailsImage;

  @NonNull
  public final TextView brandDetailsInfo;

  @NonNull
  public final ImageView brandDetailsNowDistribution;

  @NonNull
  public final TextView brandDetailsNumberOfFans;

  @NonNull
  public final TextView brandDetailsNumberOfFansTitle;

  @NonNull
  public final SlidingTabLayout brandDetailsSlidingTabLayout;

  @NonNull
  public final SwipeRefreshLayout brandDetailsSwipeRefreshLayout;

  @NonNull
  public final LinearLayout brandDetailsTejiLayout;

  @NonNull
  public final LinearLayout brandDetailsTejiViews;

  @NonNull
  public final TextView brandDetailsTitle;

  @NonNull
  public final TextView brandDetailsUploadActivityScreenshots;

  @NonNull
  public final ViewPager brandDetailsViewPager;

  @Bindable
  protected SolrBrand mBean;

  /**
   * The view arguments must come in the order the subclass passes them. _localFieldCount is handed
   * unchanged to ViewDataBinding.
   */
  protected BrandDetailsMainbusinessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout brandDetailsAppBar, ImageView brandDetailsBrandFlagshipStoreIcon,
      LinearLayout brandDetailsBrandNewsLayout, LinearLayout brandDetailsBrandNewsViews,
      TextView brandDetailsCount, TextView brandDetailsCountTitle,
      ImageView brandDetailsExchangeBenefitsArea, ImageView brandDetailsIcon,
      ImageView brandDetailsIconFramework, ImageView brandDetailsImage, TextView brandDetailsInfo,
      ImageView brandDetailsNowDistribution, TextView brandDetailsNumberOfFans,
      TextView brandDetailsNumberOfFansTitle, SlidingTabLayout brandDetailsSlidingTabLayout,
      SwipeRefreshLayout brandDetailsSwipeRefreshLayout, LinearLayout brandDetailsTejiLayout,
      LinearLayout brandDetailsTejiViews, TextView brandDetailsTitle,
      TextView brandDetailsUploadActivityScreenshots, ViewPager brandDetailsViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brandDetailsAppBar = brandDetailsAppBar;
    this.brandDetailsBrandFlagshipStoreIcon = brandDetailsBrandFlagshipStoreIcon;
    this.brandDetailsBrandNewsLayout = brandDetailsBrandNewsLayout;
    this.brandDetailsBrandNewsViews = brandDetailsBrandNewsViews;
    this.brandDetailsCount = brandDetailsCount;
    this.brandDetailsCountTitle = brandDetailsCountTitle;
    this.brandDetailsExchangeBenefitsArea = brandDetailsExchangeBenefitsArea;
    this.brandDetailsIcon = brandDetailsIcon;
    this.brandDetailsIconFramework = brandDetailsIconFramework;
    this.brandDetailsImage = brandDetailsImage;
    this.brandDetailsInfo = brandDetailsInfo;
    this.brandDetailsNowDistribution = brandDetailsNowDistribution;
    this.brandDetailsNumberOfFans = brandDetailsNumberOfFans;
    this.brandDetailsNumberOfFansTitle = brandDetailsNumberOfFansTitle;
    this.brandDetailsSlidingTabLayout = brandDetailsSlidingTabLayout;
    this.brandDetailsSwipeRefreshLayout = brandDetailsSwipeRefreshLayout;
    this.brandDetailsTejiLayout = brandDetailsTejiLayout;
    this.brandDetailsTejiViews = brandDetailsTejiViews;
    this.brandDetailsTitle = brandDetailsTitle;
    this.brandDetailsUploadActivityScreenshots = brandDetailsUploadActivityScreenshots;
    this.brandDetailsViewPager = brandDetailsViewPager;
  }

  /**
   * The subclass stores the value in mBean and schedules the bound views to be refreshed from it.
   */
  public abstract void setBean(@Nullable SolrBrand bean);

  @Nullable
  public SolrBrand getBean() {
    return mBean;
  }

  /**
   * As with LayoutInflater, root supplies layout parameters, and attachToRoot decides whether the
   * new view is added to it.
   */
  @NonNull
  public static BrandDetailsMainbusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BrandDetailsMainbusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.brand_details_mainbusiness and returns the binding created for it, typed
    // as this class.
    return ViewDataBinding.<BrandDetailsMainbusinessBinding>inflateInternal(inflater, R.layout.brand_details_mainbusiness, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so no parent layout parameters are applied.
   */
  @NonNull
  public static BrandDetailsMainbusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BrandDetailsMainbusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BrandDetailsMainbusinessBinding>inflateInternal(inflater, R.layout.brand_details_mainbusiness, null, false, component);
  }

  /**
   * For a view inflated from this layout without data binding, for example by a plain
   * LayoutInflater call.
   */
  public static BrandDetailsMainbusinessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BrandDetailsMainbusinessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id makes the mapper require the tag "layout/brand_details_mainbusiness_0" and
    // return a BrandDetailsMainbusinessBindingImpl. A mismatched tag throws before this cast is
    // reached.
    return (BrandDetailsMainbusinessBinding)bind(component, view, R.layout.brand_details_mainbusiness);
  }
}
