/*
 * Declares the typed view holder for one platform management list item. The status TextView is
 * exposed as a field, while the layout's other views are driven by an XAccountSNS bean variable.
 * Callers pass the bean to setBean, which the subclass implements to mark the binding dirty and
 * schedule a rebind. getBean returns whatever was last set, or null before any call. All inflate
 * and bind overloads resolve R.layout.platform_management_item_layout through ViewDataBinding.
 */
package com.qualaRix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.base.netWork.model.entities.XAccountSNS;
import com.qualaRix.R;

/**
 * Typed view holder for platform_management_item_layout. The bean fills the platform name and the account; the activity sets the completeness.
 */
public abstract class PlatformManagementItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView platformManagerItemStatus;

  @Bindable
  protected XAccountSNS mBean;

  protected PlatformManagementItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView platformManagerItemStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.platformManagerItemStatus = platformManagerItemStatus;
  }

  /**
   * Implementations must store the bean, flag it dirty and request a rebind. Passing null is
   * allowed.
   */
  public abstract void setBean(@Nullable XAccountSNS bean);

  @Nullable
  public XAccountSNS getBean() {
    return mBean;
  }

  /**
   * With attachToRoot true, the root is added to root. With false, attaching is left to the caller
   * and root still supplies layout parameters.
   */
  @NonNull
  public static PlatformManagementItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlatformManagementItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlatformManagementItemLayoutBinding>inflateInternal(inflater, R.layout.platform_management_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PlatformManagementItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlatformManagementItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PlatformManagementItemLayoutBinding>inflateInternal(inflater, R.layout.platform_management_item_layout, null, false, component);
  }

  /**
   * Accepts only the root of an inflated platform_management_item_layout, since the result is cast
   * to this type.
   */
  public static PlatformManagementItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlatformManagementItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PlatformManagementItemLayoutBinding)bind(component, view, R.layout.platform_management_item_layout);
  }
}
