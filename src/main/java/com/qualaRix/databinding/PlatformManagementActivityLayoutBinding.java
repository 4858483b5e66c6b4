/*
 * Gives typed access to the single RecyclerView of platform_management_activity_layout. It also
 * offers static factories that inflate that layout or wrap a view already inflated from it. Each
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.platform_management_activity_layout. The concrete subclass fills
 * platformManagerRecyclerview through the protected constructor.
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
 * Typed view holder for platform_management_activity_layout.
 */
public abstract class PlatformManagementActivityLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView platformManagerRecyclerview;

  /**
   * _localFieldCount sizes the observable-field tracking in ViewDataBinding, and
   * PlatformManagementActivityLayoutBindingImpl passes 0. The RecyclerView must already have been
   * located in the inflated tree.
   */
  protected PlatformManagementActivityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView platformManagerRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.platformManagerRecyclerview = platformManagerRecyclerview;
  }

  /**
   * With attachToRoot true, the new root is added to root. With false, root is used only to
   * compute layout parameters. Delegates with the default component from DataBindingUtil.
   */
  @NonNull
  public static PlatformManagementActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlatformManagementActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlatformManagementActivityLayoutBinding>inflateInternal(inflater, R.layout.platform_management_activity_layout, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root's layout parameters stay unset until it is placed in a
   * container.
   */
  @NonNull
  public static PlatformManagementActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlatformManagementActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PlatformManagementActivityLayoutBinding>inflateInternal(inflater, R.layout.platform_management_activity_layout, null, false, component);
  }

  /**
   * The view must be the root of an inflated platform_management_activity_layout, since the result
   * is cast to this type.
   */
  public static PlatformManagementActivityLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlatformManagementActivityLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PlatformManagementActivityLayoutBinding)bind(component, view, R.layout.platform_management_activity_layout);
  }
}
