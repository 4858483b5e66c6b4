/*
 * Abstract data-binding class for one product row. It exposes the icon, integral text and red-card
 * flag views by id and holds the SolrProduct bean for the generated implementation. Its static
 * inflate and bind methods all pass this layout's resource id to ViewDataBinding: the deprecated
 * overloads take an explicit binding component, and the others supply DataBindingUtil's default.
 */
package com.galtaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.base.netWork.model.entities.SolrProduct;

/**
 * Base binding for integral_list_item_layout: the views with ids and one nullable SolrProduct variable, bean.
 */
public abstract class IntegralListItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bfcdiIcon;

  @NonNull
  public final TextView bfcdiIntegral;

  @NonNull
  public final ImageView bfcdiRedCardFlag;

  @Bindable
  protected SolrProduct mBean;

  /**
   * Arguments are positional: the icon, the integral text and the flag view must be passed in this
   * order to land in the matching fields.
   */
  protected IntegralListItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bfcdiIcon, TextView bfcdiIntegral, ImageView bfcdiRedCardFlag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bfcdiIcon = bfcdiIcon;
    this.bfcdiIntegral = bfcdiIntegral;
    this.bfcdiRedCardFlag = bfcdiRedCardFlag;
  }

  /**
   * Declared here so callers can set the product without knowing the implementation class.
   */
  public abstract void setBean(@Nullable SolrProduct bean);

  @Nullable
  public SolrProduct getBean() {
    return mBean;
  }

  @NonNull
  public static IntegralListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IntegralListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null only when attachToRoot is false.
    return ViewDataBinding.<IntegralListItemLayoutBinding>inflateInternal(inflater, com.galtaren.R.layout.integral_list_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static IntegralListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IntegralListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used and the view is not attached.
    return ViewDataBinding.<IntegralListItemLayoutBinding>inflateInternal(inflater, com.galtaren.R.layout.integral_list_item_layout, null, false, component);
  }

  public static IntegralListItemLayoutBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IntegralListItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper returns IntegralListItemLayoutBindingImpl for this layout id, so the cast holds.
    return (IntegralListItemLayoutBinding)bind(component, view, com.galtaren.R.layout.integral_list_item_layout);
  }
}
