/*
 * Typed binding for the banner_item layout: it holds the layout's single ImageView as a final
 * field and one XBizParam variable, and offers static inflate and bind entry points. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.banner_item, and every bind
 * overload ends in ViewDataBinding.bind with the same layout id. The concrete setBannerBean lives
 * in BannerItemBindingImpl. Callers inflate or bind first, then set the bean, and the image is
 * updated on the next binding pass.
 */
package com.ixsazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.base.netWork.model.entities.XBizParam;
import com.ixsazo.R;

public abstract class BannerItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bannerItem;

  /**
   * Holds the value stored by setBannerBean and returned by getBannerBean; it starts as null until
   * a bean is stored.
   */
  @Bindable
  protected XBizParam mBannerBean;

  /**
   * The subclass passes in the ImageView it has already located; _localFieldCount goes to
   * ViewDataBinding, which uses it to size its tracking of observed fields.
   */
  protected BannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bannerItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerItem = bannerItem;
  }

  /**
   * Implemented in BannerItemBindingImpl, which stores the bean and schedules a rebind instead of
   * touching the view at once.
   */
  public abstract void setBannerBean(@Nullable XBizParam bannerBean);

  @Nullable
  public XBizParam getBannerBean() {
    return mBannerBean;
  }

  @NonNull
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the app-wide default DataBindingComponent, which is null unless one was set
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   * for the default binding.
   */
  @Deprecated
  @NonNull
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; with true, the inflated view is
    // also added to root.
    return ViewDataBinding.<BannerItemBinding>inflateInternal(inflater, R.layout.banner_item, root, attachToRoot, component);
  }

  @NonNull
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated view gets no layout params until it is added to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use {@link #inflate(LayoutInflater)}
   * for the default binding.
   */
  @Deprecated
  @NonNull
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BannerItemBinding>inflateInternal(inflater, R.layout.banner_item, null, false, component);
  }

  @NonNull
  public static BannerItemBinding bind(@NonNull View view) {
    // The view must come from the banner_item layout, because the lookup below is keyed on that
    // layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use {@link #bind(View)} for
   * the default binding.
   */
  @Deprecated
  @NonNull
  public static BannerItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (BannerItemBinding)bind(component, view, R.layout.banner_item);
  }
}
