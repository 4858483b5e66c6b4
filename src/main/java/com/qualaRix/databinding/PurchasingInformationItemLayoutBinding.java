/*
 * Exposes the title TextView and the input EditText of purchasing_information_item_layout as final
 * fields. It also offers static factories to inflate that layout or wrap an existing view from it.
 * Each overload resolves to ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.purchasing_information_item_layout. The overloads without a component fall back to the
 * default component from DataBindingUtil, and a subclass fills both fields through the protected
 * constructor.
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
 * Typed view holder for purchasing_information_item_layout.
 */
public abstract class PurchasingInformationItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView purchasingInformationItemTitle;

  @NonNull
  public final android.widget.EditText purchasingInformationItemInput;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track, and
   * PurchasingInformationItemLayoutBindingImpl passes 0.
   */
  protected PurchasingInformationItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView purchasingInformationItemTitle,
      android.widget.EditText purchasingInformationItemInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.purchasingInformationItemTitle = purchasingInformationItemTitle;
    this.purchasingInformationItemInput = purchasingInformationItemInput;
  }

  /**
   * With attachToRoot true, the root is added to root. With false, the caller attaches it and root
   * only shapes the layout parameters.
   */
  @NonNull
  public static PurchasingInformationItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PurchasingInformationItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PurchasingInformationItemLayoutBinding>inflateInternal(inflater, R.layout.purchasing_information_item_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no layout parameters come from a container.
   */
  @NonNull
  public static PurchasingInformationItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PurchasingInformationItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PurchasingInformationItemLayoutBinding>inflateInternal(inflater, R.layout.purchasing_information_item_layout, null, false, component);
  }

  /**
   * The view must be the root of an inflated purchasing_information_item_layout, since the result
   * is cast to this type.
   */
  public static PurchasingInformationItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PurchasingInformationItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PurchasingInformationItemLayoutBinding)bind(component, view, R.layout.purchasing_information_item_layout);
  }
}
