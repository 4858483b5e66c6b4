/*
 * Gives typed access to the brand benefits list screen layout: public fields for a RecyclerView,
 * an AppBarLayout, a CrystalCycleView, a TextView and a SwipeRefreshLayout, none bound to data.
 * Static factories inflate that layout or attach to a view already inflated from it. Those without
 * a component fetch DataBindingUtil's default component and delegate to the component-taking ones,
 * which pass this layout's resource id to ViewDataBinding's inflateInternal or bind.
 */
package com.ixsazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixsazo.R;

/**
 * Typed view holder for brand_benefits_list_layout.
 */
public abstract class IxsaZoListLayoutBinding extends ViewDataBinding {
  /**
   * Each field is final and marked NonNull, and the constructor fills it once.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView ixsaZoList;

  @NonNull
  public final com.google.android.material.appbar.AppBarLayout ixsaZoListAppBar;

  @NonNull
  public final com.common.widget.cycleview.CrystalCycleView ixsaZoListBanner;

  @NonNull
  public final android.widget.TextView ixsaZoListFilter;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout ixsaZoListSwiperefreshlayout;

  /**
   * Parameter order must match the subclass call, which passes bindings 1 to 5 in this same order.
   */
  protected IxsaZoListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView ixsaZoList,
      com.google.android.material.appbar.AppBarLayout ixsaZoListAppBar,
      com.common.widget.cycleview.CrystalCycleView ixsaZoListBanner,
      android.widget.TextView ixsaZoListFilter,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout ixsaZoListSwiperefreshlayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ixsaZoList = ixsaZoList;
    this.ixsaZoListAppBar = ixsaZoListAppBar;
    this.ixsaZoListBanner = ixsaZoListBanner;
    this.ixsaZoListFilter = ixsaZoListFilter;
    this.ixsaZoListSwiperefreshlayout = ixsaZoListSwiperefreshlayout;
  }

  @NonNull
  public static IxsaZoListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IxsaZoListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root supplies layout parameters; attachToRoot decides whether the view is also added to it.
    return ViewDataBinding.<IxsaZoListLayoutBinding>inflateInternal(inflater, R.layout.brand_benefits_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static IxsaZoListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IxsaZoListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the returned view carries no parent layout parameters until it is attached.
    return ViewDataBinding.<IxsaZoListLayoutBinding>inflateInternal(inflater, R.layout.brand_benefits_list_layout, null, false, component);
  }

  public static IxsaZoListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IxsaZoListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from brand_benefits_list_layout.
    return (IxsaZoListLayoutBinding)bind(component, view, R.layout.brand_benefits_list_layout);
  }
}
