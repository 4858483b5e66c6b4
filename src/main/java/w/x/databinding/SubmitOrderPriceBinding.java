/*
 * Declares the typed handle for the submit-order-price screen. Three views with ids are exposed as
 * final fields. Two bindable variables, the adapter and the layout manager, are held here, while
 * their setters are left to the concrete subclass, which pushes them into the list. The static
 * inflate and bind methods are the entry points: those without a component argument pass
 * DataBindingUtil's default component to the overloads that take one, and those do the work.
 */
package w.x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import w.x.R;

/**
 * Binding for R.layout.submit_order_price. It carries the adapter (SubmitOrderPriceActivity's
 * SubmitOrderPriceAdapter) and the layout manager of the price list.
 */
public abstract class SubmitOrderPriceBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout sopBottomLayout;

  @NonNull
  public final TextView sopPlatFormName;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Holds the last value given to setAdapter. getAdapter returns it at once, even before a rebind
   * has run, so it can differ from what the list shows until executeBindings.
   */
  @Bindable
  protected RecyclerView.Adapter mAdapter;

  @Bindable
  protected LinearLayoutManager mManager;

  protected SubmitOrderPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout sopBottomLayout, TextView sopPlatFormName, RelativeLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sopBottomLayout = sopBottomLayout;
    this.sopPlatFormName = sopPlatFormName;
    this.titleLayout = titleLayout;
  }

  /**
   * Abstract so that the concrete class can, besides storing the value, set its own dirty bit and
   * request a rebind. setManager works the same way.
   */
  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  public abstract void setManager(@Nullable LinearLayoutManager manager);

  @Nullable
  public LinearLayoutManager getManager() {
    return mManager;
  }

  /**
   * With a non-null root and attachToRoot true, the inflated layout is added to root; otherwise
   * root only lends its layout parameters.
   */
  @NonNull
  public static SubmitOrderPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.submit_order_price, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static SubmitOrderPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SubmitOrderPriceBinding>inflateInternal(inflater, R.layout.submit_order_price, root, attachToRoot, component);
  }

  @NonNull
  public static SubmitOrderPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.submit_order_price, null, false, component)
   */
  @NonNull
  @Deprecated
  public static SubmitOrderPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SubmitOrderPriceBinding>inflateInternal(inflater, R.layout.submit_order_price, null, false, component);
  }

  /**
   * Binds a view already inflated from the same layout instead of inflating a new one, again
   * through the default component.
   */
  public static SubmitOrderPriceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static SubmitOrderPriceBinding bind(@NonNull View view, @Nullable Object component) {
    return (SubmitOrderPriceBinding)bind(component, view, R.layout.submit_order_price);
  }
}
