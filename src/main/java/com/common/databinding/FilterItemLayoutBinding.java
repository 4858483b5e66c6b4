/*
 * Holds the one TextView of filter_item_layout and the XBizParam bean it shows, and offers static
 * ways to build the binding. The inflate and bind overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated ones, which hand the layout id to
 * ViewDataBinding. setBean is abstract: the subclass stores the bean in mBean and schedules the
 * rebind that writes the view.
 */
package com.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.base.netWork.model.entities.XBizParam;
import com.common.R;

public abstract class FilterItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView filterItemCon;

  /**
   * Read by the subclass's executeBindings; getBean returns null until setBean has been called.
   */
  @Bindable
  protected XBizParam mBean;

  protected FilterItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView filterItemCon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterItemCon = filterItemCon;
  }

  public abstract void setBean(@Nullable XBizParam bean);

  @Nullable
  public XBizParam getBean() {
    return mBean;
  }

  @NonNull
  public static FilterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FilterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FilterItemLayoutBinding>inflateInternal(inflater, R.layout.filter_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FilterItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FilterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout params are not resolved against a container.
    return ViewDataBinding.<FilterItemLayoutBinding>inflateInternal(inflater, R.layout.filter_item_layout, null, false, component);
  }

  /**
   * The view should be the root of filter_item_layout, because the result is cast to this type.
   */
  public static FilterItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FilterItemLayoutBinding)bind(component, view, R.layout.filter_item_layout);
  }
}
