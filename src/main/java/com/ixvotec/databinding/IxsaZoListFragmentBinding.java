/*
 * Abstract binding for the brand_benefits_list_fragment layout, despite the differing class name.
 * It exposes the layout's RecyclerView and SwipeRefreshLayout as final fields and has no bindable
 * variables. The inflate overloads inflate that layout through ViewDataBinding.inflateInternal.
 * The bind overloads wrap a view that already exists. DataBindingUtil's default component is used
 * unless one is given.
 */
package com.ixvotec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvotec.R;

public abstract class IxsaZoListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView ixsaZoListFragmentRecyclerView;

  @NonNull
  public final SwipeRefreshLayout ixsaZoListFragmentRefreshLayout;

  /**
   * Called only by IxsaZoListFragmentBindingImpl, which passes the two views it found by id, in
   * this order.
   */
  protected IxsaZoListFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView ixsaZoListFragmentRecyclerView,
      SwipeRefreshLayout ixsaZoListFragmentRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ixsaZoListFragmentRecyclerView = ixsaZoListFragmentRecyclerView;
    this.ixsaZoListFragmentRefreshLayout = ixsaZoListFragmentRefreshLayout;
  }

  @NonNull
  public static IxsaZoListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IxsaZoListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout inflated is brand_benefits_list_fragment, the same id that DataBinderMapperImpl
    // maps to IxsaZoListFragmentBindingImpl.
    return ViewDataBinding.<IxsaZoListFragmentBinding>inflateInternal(inflater, R.layout.brand_benefits_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static IxsaZoListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IxsaZoListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IxsaZoListFragmentBinding>inflateInternal(inflater, R.layout.brand_benefits_list_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from brand_benefits_list_fragment, using the default component.
   */
  public static IxsaZoListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IxsaZoListFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the mapper returns IxsaZoListFragmentBindingImpl for this
    // layout; a view whose tag names another layout throws instead.
    return (IxsaZoListFragmentBinding)bind(component, view, R.layout.brand_benefits_list_fragment);
  }
}
