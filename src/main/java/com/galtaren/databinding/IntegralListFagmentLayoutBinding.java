/*
 * Inflates or binds integral_list_fagment_layout and returns a binding whose two fields hold its
 * recycler view and its swipe-refresh layout. Each inflate or bind overload without a component
 * argument passes DataBindingUtil's default component to its deprecated twin, and that twin calls
 * ViewDataBinding with this layout's id. The concrete subclass in the same package fills both
 * fields through the protected constructor.
 */
package com.galtaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Base binding for integral_list_fagment_layout. It exposes the two views that have ids and declares
 * no binding variables.
 */
public abstract class IntegralListFagmentLayoutBinding extends ViewDataBinding {
  /**
   * Set once in the constructor, from the view whose id is integral_list_recycler_view.
   */
  @NonNull
  public final RecyclerView integralListRecyclerView;

  @NonNull
  public final SwipeRefreshLayout integralListSwipeRefreshLayout;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the subclass passes
   * 0.
   */
  protected IntegralListFagmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView integralListRecyclerView, SwipeRefreshLayout integralListSwipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.integralListRecyclerView = integralListRecyclerView;
    this.integralListSwipeRefreshLayout = integralListSwipeRefreshLayout;
  }

  @NonNull
  public static IntegralListFagmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IntegralListFagmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IntegralListFagmentLayoutBinding>inflateInternal(inflater, com.galtaren.R.layout.integral_list_fagment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static IntegralListFagmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IntegralListFagmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the layout is inflated unattached, so its root's layout params are not
    // resolved against a parent.
    return ViewDataBinding.<IntegralListFagmentLayoutBinding>inflateInternal(inflater, com.galtaren.R.layout.integral_list_fagment_layout, null, false, component);
  }

  public static IntegralListFagmentLayoutBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IntegralListFagmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper returns IntegralListFagmentLayoutBindingImpl for this layout id, so the cast holds.
    // A view whose tag does not match makes the mapper throw.
    return (IntegralListFagmentLayoutBinding)bind(component, view, com.galtaren.R.layout.integral_list_fagment_layout);
  }
}
