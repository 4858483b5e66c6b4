/*
 * Typed handle for the brand_benefits_list_activity layout; it exposes one LinearLayout as
 * ixsaZoListAddLayout and has no bindable variables. Every inflate and bind overload passes
 * R.layout.brand_benefits_list_activity to ViewDataBinding and casts the result to this type. The
 * class therefore only works with views from that layout.
 */
package w.x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import w.x.R;

public abstract class IxsaZoListActivityBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the mapped layout, which is the view with id
   * brand_benefits_list_add_layout.
   */
  @NonNull
  public final LinearLayout ixsaZoListAddLayout;

  /**
   * There are no variables, so the subclass has nothing to apply when it rebinds.
   */
  protected IxsaZoListActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout ixsaZoListAddLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ixsaZoListAddLayout = ixsaZoListAddLayout;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the inflated view is added to
   * root.
   */
  @NonNull
  public static IxsaZoListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.brand_benefits_list_activity, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static IxsaZoListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IxsaZoListActivityBinding>inflateInternal(inflater, R.layout.brand_benefits_list_activity, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent, so the caller must place the root view itself.
   */
  @NonNull
  public static IxsaZoListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.brand_benefits_list_activity, null, false, component)
   */
  @NonNull
  @Deprecated
  public static IxsaZoListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IxsaZoListActivityBinding>inflateInternal(inflater, R.layout.brand_benefits_list_activity, null, false, component);
  }

  /**
   * Wraps an existing view, which must come from brand_benefits_list_activity for the cast to
   * hold.
   */
  public static IxsaZoListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static IxsaZoListActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (IxsaZoListActivityBinding)bind(component, view, R.layout.brand_benefits_list_activity);
  }
}
