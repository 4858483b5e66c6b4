/*
 * Declares the typed handle for one row of the price list. Four views are exposed as final fields:
 * the attribute and name labels, the thumbnail and an editable price field. One bindable SolrCart
 * holds the row's data. Its setter is left to the concrete subclass, and the static inflate and
 * bind methods fall back to DataBindingUtil's default component when none is given.
 */
package w.x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import w.x.R;
import w.x.bean.SolrCart;

/**
 * Binding for one submit_order_price_item row: the product of a cart and its sell price.
 */
public abstract class SubmitOrderPriceItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView sopiAttri;

  @NonNull
  public final ImageView sopiImage;

  @NonNull
  public final TextView sopiName;

  /**
   * An EditText, so the user can change the shown price. The binding only writes text into it, and
   * nothing in these bindings copies edits back into the SolrCart.
   */
  @NonNull
  public final EditText sopiPrice;

  /**
   * The row's cart entry, which may be null; the concrete binding then feeds null to the labels
   * and image and an empty string to the price.
   */
  @Bindable
  protected SolrCart mProBean;

  protected SubmitOrderPriceItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView sopiAttri, ImageView sopiImage, TextView sopiName,
      EditText sopiPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sopiAttri = sopiAttri;
    this.sopiImage = sopiImage;
    this.sopiName = sopiName;
    this.sopiPrice = sopiPrice;
  }

  public abstract void setProBean(@Nullable SolrCart proBean);

  @Nullable
  public SolrCart getProBean() {
    return mProBean;
  }

  /**
   * Inflates R.layout.submit_order_price_item and returns its binding. A non-null root lets the
   * row's layout parameters be resolved against it.
   */
  @NonNull
  public static SubmitOrderPriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.submit_order_price_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static SubmitOrderPriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SubmitOrderPriceItemBinding>inflateInternal(inflater, R.layout.submit_order_price_item, root, attachToRoot, component);
  }

  @NonNull
  public static SubmitOrderPriceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.submit_order_price_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static SubmitOrderPriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SubmitOrderPriceItemBinding>inflateInternal(inflater, R.layout.submit_order_price_item, null, false, component);
  }

  /**
   * Reuses a view already inflated from the item layout instead of inflating a new one.
   */
  public static SubmitOrderPriceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static SubmitOrderPriceItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SubmitOrderPriceItemBinding)bind(component, view, R.layout.submit_order_price_item);
  }
}
