/*
 * Abstract data-binding class for the brand header layout. It holds the exchange TextView and the
 * bean field that the generated implementation reads. Its static inflate and bind entry points all
 * pass this layout's resource id to ViewDataBinding. Callers set the bean through setBean, which
 * the implementation overrides to mark the bean dirty and schedule a rebind.
 */
package com.galtaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.base.netWork.model.entities.SolrBrand;

/**
 * Base binding for integral_list_head_layout: the views with ids and one nullable SolrBrand variable, bean.
 */
public abstract class IntegralListHeadLayoutBinding extends ViewDataBinding {
  /**
   * The only view with an id in this layout; the image and the two texts bound by expressions stay
   * private to the implementation.
   */
  @NonNull
  public final TextView integralListItemHeadGoExchange;

  @Bindable
  protected SolrBrand mBean;

  protected IntegralListHeadLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView integralListItemHeadGoExchange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.integralListItemHeadGoExchange = integralListItemHeadGoExchange;
  }

  /**
   * Implemented to store the bean, mark it dirty and request a rebind.
   */
  public abstract void setBean(@Nullable SolrBrand bean);

  @Nullable
  public SolrBrand getBean() {
    return mBean;
  }

  @NonNull
  public static IntegralListHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IntegralListHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null only when attachToRoot is false, as with LayoutInflater.
    return ViewDataBinding.<IntegralListHeadLayoutBinding>inflateInternal(inflater, com.galtaren.R.layout.integral_list_head_layout, root, attachToRoot, component);
  }

  @NonNull
  public static IntegralListHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IntegralListHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so no parent layout params are applied.
    return ViewDataBinding.<IntegralListHeadLayoutBinding>inflateInternal(inflater, com.galtaren.R.layout.integral_list_head_layout, null, false, component);
  }

  public static IntegralListHeadLayoutBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IntegralListHeadLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper returns IntegralListHeadLayoutBindingImpl for this layout id, so the cast holds.
    return (IntegralListHeadLayoutBinding)bind(component, view, com.galtaren.R.layout.integral_list_head_layout);
  }
}
