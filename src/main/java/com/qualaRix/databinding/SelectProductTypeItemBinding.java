/*
 * Typed base for the product-type list row: it holds the XCouponCustom bean the row shows and
 * offers inflate and bind entry points that all resolve to the select_product_type_item layout.
 * The non-deprecated overloads pass the default DataBindingComponent on to the deprecated ones,
 * which do the inflation or binding. Storing the bean and scheduling the rebind is left to the
 * implementation's setBean.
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

import com.base.netWork.model.entities.XCouponCustom;
import com.qualaRix.R;

/**
 * Typed view holder for select_product_type_item. One product type; the bean fills its name and the selected mark.
 */
public abstract class SelectProductTypeItemBinding extends ViewDataBinding {
  /**
   * Read by getBean; the implementation writes it in setBean and reads it back in executeBindings.
   */
  @Bindable
  protected XCouponCustom mBean;

  /**
   * _localFieldCount is how many observable fields the binding tracks; the implementation passes
   * 0.
   */
  protected SelectProductTypeItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setBean(@Nullable XCouponCustom bean);

  @Nullable
  public XCouponCustom getBean() {
    return mBean;
  }

  @NonNull
  public static SelectProductTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectProductTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated row is added to root; with false root only supplies
    // layout parameters.
    return ViewDataBinding.<SelectProductTypeItemBinding>inflateInternal(inflater, R.layout.select_product_type_item, root, attachToRoot, component);
  }

  @NonNull
  public static SelectProductTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectProductTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the row is inflated detached and without parent layout parameters.
    return ViewDataBinding.<SelectProductTypeItemBinding>inflateInternal(inflater, R.layout.select_product_type_item, null, false, component);
  }

  public static SelectProductTypeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectProductTypeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a select_product_type_item layout; the cast then yields the
    // binding made for that layout.
    return (SelectProductTypeItemBinding)bind(component, view, R.layout.select_product_type_item);
  }
}
