/*
 * Provides typed fields for the FrameLayout and the submit TextView of
 * purchasing_information_activity_layout. It also offers static factories that inflate that layout
 * or wrap a view already inflated from it. Every overload funnels into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.purchasing_information_activity_layout. When no component is given, the overloads pass
 * the default component from DataBindingUtil. The concrete subclass supplies both views to the
 * protected constructor.
 */
package com.qualaRix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualaRix.R;

/**
 * Typed view holder for purchasing_information_activity_layout.
 */
public abstract class PurchasingInformationActivityLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout purchasingInformationAddLayout;

  @NonNull
  public final android.widget.TextView purchasingInformationSubmitBtn;

  /**
   * The views must already have been located in the inflated tree. The fields are final, so they
   * cannot be swapped after construction.
   */
  protected PurchasingInformationActivityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout purchasingInformationAddLayout,
      android.widget.TextView purchasingInformationSubmitBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.purchasingInformationAddLayout = purchasingInformationAddLayout;
    this.purchasingInformationSubmitBtn = purchasingInformationSubmitBtn;
  }

  /**
   * With attachToRoot true, the inflated root is added to root. With false, root is used only to
   * compute layout parameters.
   */
  @NonNull
  public static PurchasingInformationActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PurchasingInformationActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PurchasingInformationActivityLayoutBinding>inflateInternal(inflater, R.layout.purchasing_information_activity_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no layout parameters from a container are applied.
   */
  @NonNull
  public static PurchasingInformationActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PurchasingInformationActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PurchasingInformationActivityLayoutBinding>inflateInternal(inflater, R.layout.purchasing_information_activity_layout, null, false, component);
  }

  /**
   * The view must be the root of an inflated purchasing_information_activity_layout, since the
   * result is cast to this type.
   */
  public static PurchasingInformationActivityLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PurchasingInformationActivityLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PurchasingInformationActivityLayoutBinding)bind(component, view, R.layout.purchasing_information_activity_layout);
  }
}
