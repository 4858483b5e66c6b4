/*
 * Abstract typed holder for tip_popup_window, exposing a container, an icon, a title, a content
 * text and a button. Each is a public final field, set once by the concrete subclass's constructor
 * from views found by ID. The static inflate and bind methods create or attach an instance through
 * the data binding library. The overloads without a component argument pass DataBindingUtil's
 * default component on to the deprecated ones.
 */
package com.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.R;

/**
 * Typed view holder for tip_popup_window.
 */
public abstract class TipPopupWindowBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout tipPopupWindowLayout;

  @NonNull
  public final android.widget.ImageView tipPopupWindowIcon;

  @NonNull
  public final android.widget.TextView tipPopupWindowTitle;

  @NonNull
  public final android.widget.TextView tipPopupWindowCon;

  @NonNull
  public final android.widget.TextView tipPopupWindowBtn;

  /**
   * Parameter order is the contract with the subclass, which passes bindings-array slots 1 to 5 in
   * this order; swapping two views of the same type, such as the three TextViews, would still
   * compile but would wire the wrong view.
   */
  protected TipPopupWindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout tipPopupWindowLayout,
      android.widget.ImageView tipPopupWindowIcon,
      android.widget.TextView tipPopupWindowTitle,
      android.widget.TextView tipPopupWindowCon,
      android.widget.TextView tipPopupWindowBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tipPopupWindowLayout = tipPopupWindowLayout;
    this.tipPopupWindowIcon = tipPopupWindowIcon;
    this.tipPopupWindowTitle = tipPopupWindowTitle;
    this.tipPopupWindowCon = tipPopupWindowCon;
    this.tipPopupWindowBtn = tipPopupWindowBtn;
  }

  @NonNull
  public static TipPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TipPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the popup tree to root; false uses root only for layout parameters.
    return ViewDataBinding.<TipPopupWindowBinding>inflateInternal(inflater, R.layout.tip_popup_window, root, attachToRoot, component);
  }

  @NonNull
  public static TipPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TipPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, as a detached tree.
    return ViewDataBinding.<TipPopupWindowBinding>inflateInternal(inflater, R.layout.tip_popup_window, null, false, component);
  }

  public static TipPopupWindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TipPopupWindowBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view of this layout instead of inflating one.
    return (TipPopupWindowBinding)bind(component, view, R.layout.tip_popup_window);
  }
}
