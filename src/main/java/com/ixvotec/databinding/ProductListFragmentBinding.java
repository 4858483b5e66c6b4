/*
 * Exposes typed handles to the RecyclerView and SwipeRefreshLayout of the product_list_fragment
 * layout, plus static ways to create the binding. Each inflate overload ends in inflateInternal
 * with that layout id, using DataBindingUtil's default component when none is passed. The bind
 * overloads wrap a view that was already inflated from the layout. A concrete subclass fills the
 * two final fields through the protected constructor, so they are set once and never reassigned.
 */
package com.ixvotec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvotec.R;

/**
 * Typed view holder for product_list_fragment.
 */
public abstract class ProductListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView productListFragmentRecyclerView;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout productListFragmentRefreshLayout;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the subclass shown
   * passes 0.
   */
  protected ProductListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView productListFragmentRecyclerView,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout productListFragmentRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productListFragmentRecyclerView = productListFragmentRecyclerView;
    this.productListFragmentRefreshLayout = productListFragmentRefreshLayout;
  }

  @NonNull
  public static ProductListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, root supplies layout parameters, and with attachToRoot true the new
    // view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated. The three-argument form reaches here with the default component.
    return ViewDataBinding.<ProductListFragmentBinding>inflateInternal(inflater, R.layout.product_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ProductListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view gets no parent layout parameters and comes back
    // detached.
    return ViewDataBinding.<ProductListFragmentBinding>inflateInternal(inflater, R.layout.product_list_fragment, null, false, component);
  }

  public static ProductListFragmentBinding bind(@NonNull View view) {
    // Uses the default component; the view is expected to be the root of product_list_fragment.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id selecting this binding type for the view.
    return (ProductListFragmentBinding)bind(component, view, R.layout.product_list_fragment);
  }
}
