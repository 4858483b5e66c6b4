/*
 * Gives typed access to the brand benefits list item: four public views found by id and a bindable
 * advert entity. Callers inflate or bind through the static factories, then call setBean on the
 * concrete subclass, which stores the entity in mBean and schedules a rebind. getBean returns
 * whatever was last stored, or null before any set. Factories without a component fetch
 * DataBindingUtil's default component and delegate to the component-taking ones, which use this
 * layout's resource id.
 */
package com.ixsazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.base.netWork.model.entities.SolrAdvert;
import com.ixsazo.R;

/**
 * Typed view holder for brand_benefits_list_item.
 */
public abstract class IxsaZoListItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView ixsaZoListItemAdvertStatus;

  @NonNull
  public final android.widget.TextView ixsaZoListItemDowcountTime;

  @NonNull
  public final android.widget.TextView ixsaZoListItemStatus;

  @NonNull
  public final android.widget.LinearLayout ixsaZoListItemTagLayout;

  /**
   * Protected so the subclass's setBean and executeBindings can write and read it; the Bindable
   * annotation gives the property its id in the generated BR class.
   */
  @Bindable
  protected SolrAdvert mBean;

  /**
   * Views come from the subclass, cast from bindings 4 to 7; _localFieldCount is the number of
   * observed fields, zero in that subclass.
   */
  protected IxsaZoListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView ixsaZoListItemAdvertStatus,
      android.widget.TextView ixsaZoListItemDowcountTime,
      android.widget.TextView ixsaZoListItemStatus,
      android.widget.LinearLayout ixsaZoListItemTagLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ixsaZoListItemAdvertStatus = ixsaZoListItemAdvertStatus;
    this.ixsaZoListItemDowcountTime = ixsaZoListItemDowcountTime;
    this.ixsaZoListItemStatus = ixsaZoListItemStatus;
    this.ixsaZoListItemTagLayout = ixsaZoListItemTagLayout;
  }

  public abstract void setBean(@Nullable SolrAdvert bean);

  @Nullable
  public SolrAdvert getBean() {
    return mBean;
  }

  @NonNull
  public static IxsaZoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IxsaZoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the brand_benefits_list_item layout id, so the library chooses the concrete class for
    // that layout.
    return ViewDataBinding.<IxsaZoListItemBinding>inflateInternal(inflater, R.layout.brand_benefits_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static IxsaZoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IxsaZoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IxsaZoListItemBinding>inflateInternal(inflater, R.layout.brand_benefits_list_item, null, false, component);
  }

  public static IxsaZoListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IxsaZoListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a view inflated from that same layout.
    return (IxsaZoListItemBinding)bind(component, view, R.layout.brand_benefits_list_item);
  }
}
