/*
 * Gives typed access to the common product item layout: eighteen public views found by id and a
 * bindable product entity. Callers inflate or bind through the static factories, then call setBean
 * on the concrete subclass, which decides how the entity is stored and rebound. getBean returns
 * mBean, which is null until something stores it. Factories without a component fetch
 * DataBindingUtil's default component and delegate to the component-taking ones, which pass this
 * layout's resource id to ViewDataBinding's inflateInternal or bind.
 */
package com.ixvotec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.base.netWork.model.entities.SolrProduct;
import com.ixvotec.R;

/**
 * Typed view holder for product_common_item.
 */
public abstract class ProductCommonItemBinding extends ViewDataBinding {
  /**
   * Each view field is final and marked NonNull; the constructor stores whatever it is given
   * without checks.
   */
  @NonNull
  public final android.widget.ImageView piActivityIcon;

  @NonNull
  public final android.widget.TextView piCouponCountDouble;

  @NonNull
  public final android.widget.TextView piCouponPriceCount;

  @NonNull
  public final android.widget.TextView piEmpty;

  @NonNull
  public final android.widget.LinearLayout piFenxiaolirunLayout;

  @NonNull
  public final android.widget.TextView piFenxiaolirunPrice;

  @NonNull
  public final android.widget.ImageView piImage;

  @NonNull
  public final android.widget.TextView piIsIntegralGoods;

  @NonNull
  public final android.widget.LinearLayout piMemberLayout;

  @NonNull
  public final android.widget.TextView piPeisongType;

  @NonNull
  public final android.widget.TextView piPrice;

  @NonNull
  public final android.widget.TextView piPriceCountDouble;

  @NonNull
  public final android.widget.TextView piSpecialType;

  @NonNull
  public final android.widget.LinearLayout piUnloginInfo;

  @NonNull
  public final android.widget.TextView piUnloginTip;

  @NonNull
  public final android.widget.TextView piXiangouType;

  @NonNull
  public final android.widget.ImageView piXianhuoType;

  @NonNull
  public final android.widget.TextView piYushouType;

  /**
   * Protected so the subclass can set it and read it during binding; Bindable gives the property
   * an id in the generated BR class.
   */
  @Bindable
  protected SolrProduct mBean;

  /**
   * The eighteen view parameters go to fields of the same name; a subclass passing two views of
   * the same type in swapped order would fill the wrong fields without any error.
   */
  protected ProductCommonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView piActivityIcon,
      android.widget.TextView piCouponCountDouble,
      android.widget.TextView piCouponPriceCount,
      android.widget.TextView piEmpty,
      android.widget.LinearLayout piFenxiaolirunLayout,
      android.widget.TextView piFenxiaolirunPrice,
      android.widget.ImageView piImage,
      android.widget.TextView piIsIntegralGoods,
      android.widget.LinearLayout piMemberLayout,
      android.widget.TextView piPeisongType,
      android.widget.TextView piPrice,
      android.widget.TextView piPriceCountDouble,
      android.widget.TextView piSpecialType,
      android.widget.LinearLayout piUnloginInfo,
      android.widget.TextView piUnloginTip,
      android.widget.TextView piXiangouType,
      android.widget.ImageView piXianhuoType,
      android.widget.TextView piYushouType) {
    // _localFieldCount tells the library how many observable fields the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.piActivityIcon = piActivityIcon;
    this.piCouponCountDouble = piCouponCountDouble;
    this.piCouponPriceCount = piCouponPriceCount;
    this.piEmpty = piEmpty;
    this.piFenxiaolirunLayout = piFenxiaolirunLayout;
    this.piFenxiaolirunPrice = piFenxiaolirunPrice;
    this.piImage = piImage;
    this.piIsIntegralGoods = piIsIntegralGoods;
    this.piMemberLayout = piMemberLayout;
    this.piPeisongType = piPeisongType;
    this.piPrice = piPrice;
    this.piPriceCountDouble = piPriceCountDouble;
    this.piSpecialType = piSpecialType;
    this.piUnloginInfo = piUnloginInfo;
    this.piUnloginTip = piUnloginTip;
    this.piXiangouType = piXiangouType;
    this.piXianhuoType = piXianhuoType;
    this.piYushouType = piYushouType;
  }

  /**
   * Abstract, so storing the bean in mBean and scheduling a rebind are left to the concrete
   * binding.
   */
  public abstract void setBean(@Nullable SolrProduct bean);

  @Nullable
  public SolrProduct getBean() {
    return mBean;
  }

  @NonNull
  public static ProductCommonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience overload, equal to the deprecated one with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductCommonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root; false uses root only for layout parameters.
    return ViewDataBinding.<ProductCommonItemBinding>inflateInternal(inflater, R.layout.product_common_item, root, attachToRoot, component);
  }

  @NonNull
  public static ProductCommonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductCommonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent; the caller attaches the returned root.
    return ViewDataBinding.<ProductCommonItemBinding>inflateInternal(inflater, R.layout.product_common_item, null, false, component);
  }

  public static ProductCommonItemBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductCommonItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view from product_common_item.
    return (ProductCommonItemBinding)bind(component, view, R.layout.product_common_item);
  }
}
