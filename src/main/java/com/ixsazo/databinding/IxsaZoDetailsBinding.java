/*
 * Typed binding for the brand_benefits_details layout that exposes 46 views as final fields and
 * holds one SolrAdvert variable named bean. Every static inflate and bind overload resolves to
 * R.layout.brand_benefits_details. That layout name differs from the class name, so searches by
 * layout must use the layout name. setBean is abstract and left to the implementing class, while
 * getBean returns the stored value. Callers reach every view through these fields, for example to
 * attach adapters to the two RecyclerViews or to add tabs to the TabLayout.
 */
package com.ixsazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.base.netWork.model.entities.SolrAdvert;
import com.ixsazo.R;
import com.google.android.material.tabs.TabLayout;

public abstract class IxsaZoDetailsBinding extends ViewDataBinding {
  /**
   * Every view field here is assigned once in the constructor and is final, so a reference taken
   * once stays the current view for this binding.
   */
  @NonNull
  public final TextView ixsaZoDetailActivityName;

  @NonNull
  public final LinearLayout ixsaZoDetailActivityRewardLayout;

  @NonNull
  public final TextView ixsaZoDetailAdvertStatus;

  @NonNull
  public final LinearLayout ixsaZoDetailBrandIntroductionLayout;

  @NonNull
  public final TextView ixsaZoDetailBrandName;

  @NonNull
  public final TextView ixsaZoDetailBtn;

  @NonNull
  public final LinearLayout ixsaZoDetailContributionRequireLayout;

  @NonNull
  public final TextView ixsaZoDetailContributionRequireTitle;

  @NonNull
  public final LinearLayout ixsaZoDetailDeliveryExampleLayout;

  @NonNull
  public final LinearLayout ixsaZoDetailDeliveryExamplePicLayout;

  @NonNull
  public final TextView ixsaZoDetailDeliveryExampleTitle;

  @NonNull
  public final TextView ixsaZoDetailDeliveryMaterialDescribe;

  @NonNull
  public final LinearLayout ixsaZoDetailDeliveryMaterialLayout;

  /**
   * Declared as a RecyclerView, so it shows nothing until a caller gives it a layout manager and
   * an adapter.
   */
  @NonNull
  public final RecyclerView ixsaZoDetailDeliveryMaterialPicLayout;

  @NonNull
  public final TextView ixsaZoDetailDeliveryMaterialTitle;

  @NonNull
  public final ImageView ixsaZoDetailDeliveryMaterialVideoPic;

  /**
   * Four separate TextViews and their LinearLayout container are exposed, so callers can update
   * each text and the container's visibility on their own.
   */
  @NonNull
  public final TextView ixsaZoDetailDowcountTime;

  @NonNull
  public final TextView ixsaZoDetailDowcountTimeHour;

  @NonNull
  public final LinearLayout ixsaZoDetailDowcountTimeLayout;

  @NonNull
  public final TextView ixsaZoDetailDowcountTimeMin;

  @NonNull
  public final TextView ixsaZoDetailDowcountTimeSec;

  @NonNull
  public final TextView ixsaZoDetailDownloadPic;

  @NonNull
  public final ImageView ixsaZoDetailImage;

  @NonNull
  public final LinearLayout ixsaZoDetailInvitationRewardLayout;

  @NonNull
  public final TextView ixsaZoDetailLeftBtn;

  /**
   * The seven fields typed only as View allow visibility and layout changes; anything more
   * specific needs a cast.
   */
  @NonNull
  public final View ixsaZoDetailLine1;

  @NonNull
  public final View ixsaZoDetailLine2;

  @NonNull
  public final View ixsaZoDetailLine3;

  @NonNull
  public final View ixsaZoDetailLine4;

  @NonNull
  public final View ixsaZoDetailLine5;

  @NonNull
  public final View ixsaZoDetailLine6;

  @NonNull
  public final View ixsaZoDetailLine7;

  @NonNull
  public final ImageView ixsaZoDetailLogo;

  @NonNull
  public final ImageView ixsaZoDetailLogoFramework;

  @NonNull
  public final LinearLayout ixsaZoDetailPriceLayout;

  /**
   * This is the second RecyclerView, and it also needs its own layout manager and adapter from the
   * caller.
   */
  @NonNull
  public final RecyclerView ixsaZoDetailProRecyclerView;

  @NonNull
  public final TextView ixsaZoDetailRightBtn;

  @NonNull
  public final LinearLayout ixsaZoDetailSampleIntroductionLayout;

  @NonNull
  public final LinearLayout ixsaZoDetailSamplePicLayout;

  /**
   * Held as a NestedScrollView, so callers can scroll the page in code or listen for its scroll
   * changes.
   */
  @NonNull
  public final NestedScrollView ixsaZoDetailScrollView;

  @NonNull
  public final TextView ixsaZoDetailSendTime;

  /**
   * Callers add, select or listen to tabs through this field; it holds whatever tabs the layout
   * itself declares.
   */
  @NonNull
  public final TabLayout ixsaZoDetailTablayout;

  @NonNull
  public final LinearLayout ixsaZoDetailTablayoutLayout;

  @NonNull
  public final LinearLayout ixsaZoDetailTagLayout;

  @NonNull
  public final LinearLayout ixsaZoDetailThingsAvoidLayout;

  @NonNull
  public final TextView ixsaZoDetailThingsAvoidTitle;

  /**
   * Bindable gives this property an id for change notification; the field starts as null until a
   * bean is stored.
   */
  @Bindable
  protected SolrAdvert mBean;

  /**
   * Many parameters share a type, so swapping two TextViews or LinearLayouts still compiles but
   * binds the wrong views; the order must match the caller's.
   */
  protected IxsaZoDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ixsaZoDetailActivityName,
      LinearLayout ixsaZoDetailActivityRewardLayout,
      TextView ixsaZoDetailAdvertStatus,
      LinearLayout ixsaZoDetailBrandIntroductionLayout,
      TextView ixsaZoDetailBrandName, TextView ixsaZoDetailBtn,
      LinearLayout ixsaZoDetailContributionRequireLayout,
      TextView ixsaZoDetailContributionRequireTitle,
      LinearLayout ixsaZoDetailDeliveryExampleLayout,
      LinearLayout ixsaZoDetailDeliveryExamplePicLayout,
      TextView ixsaZoDetailDeliveryExampleTitle,
      TextView ixsaZoDetailDeliveryMaterialDescribe,
      LinearLayout ixsaZoDetailDeliveryMaterialLayout,
      RecyclerView ixsaZoDetailDeliveryMaterialPicLayout,
      TextView ixsaZoDetailDeliveryMaterialTitle,
      ImageView ixsaZoDetailDeliveryMaterialVideoPic,
      TextView ixsaZoDetailDowcountTime, TextView ixsaZoDetailDowcountTimeHour,
      LinearLayout ixsaZoDetailDowcountTimeLayout,
      TextView ixsaZoDetailDowcountTimeMin, TextView ixsaZoDetailDowcountTimeSec,
      TextView ixsaZoDetailDownloadPic, ImageView ixsaZoDetailImage,
      LinearLayout ixsaZoDetailInvitationRewardLayout, TextView ixsaZoDetailLeftBtn,
      View ixsaZoDetailLine1, View ixsaZoDetailLine2, View ixsaZoDetailLine3,
      View ixsaZoDetailLine4, View ixsaZoDetailLine5, View ixsaZoDetailLine6,
      View ixsaZoDetailLine7, ImageView ixsaZoDetailLogo,
      ImageView ixsaZoDetailLogoFramework, LinearLayout ixsaZoDetailPriceLayout,
      RecyclerView ixsaZoDetailProRecyclerView, TextView ixsaZoDetailRightBtn,
      LinearLayout ixsaZoDetailSampleIntroductionLayout,
      LinearLayout ixsaZoDetailSamplePicLayout, NestedScrollView ixsaZoDetailScrollView,
      TextView ixsaZoDetailSendTime, TabLayout ixsaZoDetailTablayout,
      LinearLayout ixsaZoDetailTablayoutLayout,
      LinearLayout ixsaZoDetailTagLayout,
      LinearLayout ixsaZoDetailThingsAvoidLayout,
      TextView ixsaZoDetailThingsAvoidTitle) {
    // The parent constructor runs first and records the root and component before any view field
    // here is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.ixsaZoDetailActivityName = ixsaZoDetailActivityName;
    this.ixsaZoDetailActivityRewardLayout = ixsaZoDetailActivityRewardLayout;
    this.ixsaZoDetailAdvertStatus = ixsaZoDetailAdvertStatus;
    this.ixsaZoDetailBrandIntroductionLayout = ixsaZoDetailBrandIntroductionLayout;
    this.ixsaZoDetailBrandName = ixsaZoDetailBrandName;
    this.ixsaZoDetailBtn = ixsaZoDetailBtn;
    this.ixsaZoDetailContributionRequireLayout = ixsaZoDetailContributionRequireLayout;
    this.ixsaZoDetailContributionRequireTitle = ixsaZoDetailContributionRequireTitle;
    this.ixsaZoDetailDeliveryExampleLayout = ixsaZoDetailDeliveryExampleLayout;
    this.ixsaZoDetailDeliveryExamplePicLayout = ixsaZoDetailDeliveryExamplePicLayout;
    this.ixsaZoDetailDeliveryExampleTitle = ixsaZoDetailDeliveryExampleTitle;
    this.ixsaZoDetailDeliveryMaterialDescribe = ixsaZoDetailDeliveryMaterialDescribe;
    this.ixsaZoDetailDeliveryMaterialLayout = ixsaZoDetailDeliveryMaterialLayout;
    this.ixsaZoDetailDeliveryMaterialPicLayout = ixsaZoDetailDeliveryMaterialPicLayout;
    this.ixsaZoDetailDeliveryMaterialTitle = ixsaZoDetailDeliveryMaterialTitle;
    this.ixsaZoDetailDeliveryMaterialVideoPic = ixsaZoDetailDeliveryMaterialVideoPic;
    this.ixsaZoDetailDowcountTime = ixsaZoDetailDowcountTime;
    this.ixsaZoDetailDowcountTimeHour = ixsaZoDetailDowcountTimeHour;
    this.ixsaZoDetailDowcountTimeLayout = ixsaZoDetailDowcountTimeLayout;
    this.ixsaZoDetailDowcountTimeMin = ixsaZoDetailDowcountTimeMin;
    this.ixsaZoDetailDowcountTimeSec = ixsaZoDetailDowcountTimeSec;
    this.ixsaZoDetailDownloadPic = ixsaZoDetailDownloadPic;
    this.ixsaZoDetailImage = ixsaZoDetailImage;
    this.ixsaZoDetailInvitationRewardLayout = ixsaZoDetailInvitationRewardLayout;
    this.ixsaZoDetailLeftBtn = ixsaZoDetailLeftBtn;
    this.ixsaZoDetailLine1 = ixsaZoDetailLine1;
    this.ixsaZoDetailLine2 = ixsaZoDetailLine2;
    this.ixsaZoDetailLine3 = ixsaZoDetailLine3;
    this.ixsaZoDetailLine4 = ixsaZoDetailLine4;
    this.ixsaZoDetailLine5 = ixsaZoDetailLine5;
    this.ixsaZoDetailLine6 = ixsaZoDetailLine6;
    this.ixsaZoDetailLine7 = ixsaZoDetailLine7;
    this.ixsaZoDetailLogo = ixsaZoDetailLogo;
    this.ixsaZoDetailLogoFramework = ixsaZoDetailLogoFramework;
    this.ixsaZoDetailPriceLayout = ixsaZoDetailPriceLayout;
    this.ixsaZoDetailProRecyclerView = ixsaZoDetailProRecyclerView;
    this.ixsaZoDetailRightBtn = ixsaZoDetailRightBtn;
    this.ixsaZoDetailSampleIntroductionLayout = ixsaZoDetailSampleIntroductionLayout;
    this.ixsaZoDetailSamplePicLayout = ixsaZoDetailSamplePicLayout;
    this.ixsaZoDetailScrollView = ixsaZoDetailScrollView;
    this.ixsaZoDetailSendTime = ixsaZoDetailSendTime;
    this.ixsaZoDetailTablayout = ixsaZoDetailTablayout;
    this.ixsaZoDetailTablayoutLayout = ixsaZoDetailTablayoutLayout;
    this.ixsaZoDetailTagLayout = ixsaZoDetailTagLayout;
    this.ixsaZoDetailThingsAvoidLayout = ixsaZoDetailThingsAvoidLayout;
    this.ixsaZoDetailThingsAvoidTitle = ixsaZoDetailThingsAvoidTitle;
  }

  /**
   * Abstract here; how and when the bean reaches the views is decided by the implementing class.
   */
  public abstract void setBean(@Nullable SolrAdvert bean);

  @Nullable
  public SolrAdvert getBean() {
    // Returns the last stored bean, which may be null.
    return mBean;
  }

  @NonNull
  public static IxsaZoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   * for the default binding.
   */
  @Deprecated
  @NonNull
  public static IxsaZoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; with true, the inflated view is
    // also added to root.
    return ViewDataBinding.<IxsaZoDetailsBinding>inflateInternal(inflater, R.layout.brand_benefits_details, root, attachToRoot, component);
  }

  @NonNull
  public static IxsaZoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view has no layout params until a container adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use {@link #inflate(LayoutInflater)}
   * for the default binding.
   */
  @Deprecated
  @NonNull
  public static IxsaZoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, which matches the single-argument overload
    // above.
    return ViewDataBinding.<IxsaZoDetailsBinding>inflateInternal(inflater, R.layout.brand_benefits_details, null, false, component);
  }

  @NonNull
  public static IxsaZoDetailsBinding bind(@NonNull View view) {
    // The view must have been inflated from brand_benefits_details, because the lookup is keyed on
    // that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use {@link #bind(View)} for
   * the default binding.
   */
  @Deprecated
  @NonNull
  public static IxsaZoDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type so callers can reach all 46 view fields and the bean
    // accessors.
    return (IxsaZoDetailsBinding)bind(component, view, R.layout.brand_benefits_details);
  }
}
