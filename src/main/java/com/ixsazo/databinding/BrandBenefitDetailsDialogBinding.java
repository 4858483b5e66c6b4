/*
 * Typed binding for the brand_benefit_details_dialog layout that exposes the layout's four views
 * with ids, three TextViews and one ImageView, as final fields. It declares no binding variables.
 * Its static inflate and bind overloads all resolve to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.brand_benefit_details_dialog.
 * BrandBenefitDetailsDialogBindingImpl supplies the concrete class. Since nothing is bound from
 * data, callers set text, images and listeners on these fields directly.
 */
package com.ixsazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixsazo.R;

public abstract class BrandBenefitDetailsDialogBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and is final, so a reference taken once
   * stays the current view for this binding.
   */
  @NonNull
  public final TextView dialogCon;

  @NonNull
  public final ImageView dialogIcon;

  @NonNull
  public final TextView dialogLeftBtn;

  @NonNull
  public final TextView dialogRightBtn;

  /**
   * The subclass passes views in field order, which differs from their slots in its lookup array,
   * where dialogCon is slot 2 and dialogIcon is slot 1.
   */
  protected BrandBenefitDetailsDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView dialogCon, ImageView dialogIcon, TextView dialogLeftBtn,
      TextView dialogRightBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogCon = dialogCon;
    this.dialogIcon = dialogIcon;
    this.dialogLeftBtn = dialogLeftBtn;
    this.dialogRightBtn = dialogRightBtn;
  }

  @NonNull
  public static BrandBenefitDetailsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   * for the default binding.
   */
  @Deprecated
  @NonNull
  public static BrandBenefitDetailsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; with true, the inflated view is
    // also added to root.
    return ViewDataBinding.<BrandBenefitDetailsDialogBinding>inflateInternal(inflater, R.layout.brand_benefit_details_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static BrandBenefitDetailsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view has no layout params until a container adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use {@link #inflate(LayoutInflater)}
   * for the default binding.
   */
  @Deprecated
  @NonNull
  public static BrandBenefitDetailsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, which matches the single-argument overload
    // above.
    return ViewDataBinding.<BrandBenefitDetailsDialogBinding>inflateInternal(inflater, R.layout.brand_benefit_details_dialog, null, false, component);
  }

  @NonNull
  public static BrandBenefitDetailsDialogBinding bind(@NonNull View view) {
    // The view must have been inflated from brand_benefit_details_dialog, because the lookup is
    // keyed on that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use {@link #bind(View)} for
   * the default binding.
   */
  @Deprecated
  @NonNull
  public static BrandBenefitDetailsDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so callers get the typed view fields without casting.
    return (BrandBenefitDetailsDialogBinding)bind(component, view, R.layout.brand_benefit_details_dialog);
  }
}
