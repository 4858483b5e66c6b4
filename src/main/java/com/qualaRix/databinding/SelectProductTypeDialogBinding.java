/*
 * Holds typed references to the title TextView, the RecyclerView list and the confirm TextView of
 * select_product_type_dialog. It also provides static factories that inflate the layout or wrap an
 * existing view. Each overload routes to ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.select_product_type_dialog. When none is passed, the default component from
 * DataBindingUtil is used. A subclass supplies the three views through the protected constructor.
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
 * Typed view holder for select_product_type_dialog.
 */
public abstract class SelectProductTypeDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView selectProductTypeTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView selectProductTypeList;

  @NonNull
  public final android.widget.TextView selectProductTypeConfirm;

  /**
   * Subclasses pass views already found in the inflated tree, and the final fields keep them for
   * the lifetime of the binding.
   */
  protected SelectProductTypeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView selectProductTypeTitle,
      androidx.recyclerview.widget.RecyclerView selectProductTypeList,
      android.widget.TextView selectProductTypeConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectProductTypeTitle = selectProductTypeTitle;
    this.selectProductTypeList = selectProductTypeList;
    this.selectProductTypeConfirm = selectProductTypeConfirm;
  }

  /**
   * With attachToRoot true, the new root is added to root. With false, the caller attaches it and
   * root only sets layout parameters.
   */
  @NonNull
  public static SelectProductTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectProductTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectProductTypeDialogBinding>inflateInternal(inflater, R.layout.select_product_type_dialog, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned root has no parent-derived layout parameters until it is
   * attached.
   */
  @NonNull
  public static SelectProductTypeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectProductTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SelectProductTypeDialogBinding>inflateInternal(inflater, R.layout.select_product_type_dialog, null, false, component);
  }

  /**
   * The view must be the root of an inflated select_product_type_dialog, since the result is cast
   * to this type.
   */
  public static SelectProductTypeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectProductTypeDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (SelectProductTypeDialogBinding)bind(component, view, R.layout.select_product_type_dialog);
  }
}
