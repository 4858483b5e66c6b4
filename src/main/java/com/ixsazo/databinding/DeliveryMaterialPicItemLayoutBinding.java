/*
 * Gives typed access to the picture item layout: one public ImageView, plus static factories that
 * inflate the layout or attach to a view already inflated from it. Overloads without a component
 * fetch DataBindingUtil's default component and delegate to the component-taking ones. Those pass
 * this layout's resource id to ViewDataBinding's inflateInternal or bind, and the library picks
 * the concrete class from that id.
 */
package com.ixsazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixsazo.R;

/**
 * Typed view holder for delivery_material_pic_item_layout.
 */
public abstract class DeliveryMaterialPicItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView deliveryMaterialPic;

  /**
   * Receives the view from the subclass constructor, which casts it from the mapped bindings
   * array.
   */
  protected DeliveryMaterialPicItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView deliveryMaterialPic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deliveryMaterialPic = deliveryMaterialPic;
  }

  @NonNull
  public static DeliveryMaterialPicItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeliveryMaterialPicItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the root still supplies layout parameters but
    // the view is not added to it.
    return ViewDataBinding.<DeliveryMaterialPicItemLayoutBinding>inflateInternal(inflater, R.layout.delivery_material_pic_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DeliveryMaterialPicItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeliveryMaterialPicItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root view has no layout parameters from a parent.
    return ViewDataBinding.<DeliveryMaterialPicItemLayoutBinding>inflateInternal(inflater, R.layout.delivery_material_pic_item_layout, null, false, component);
  }

  public static DeliveryMaterialPicItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeliveryMaterialPicItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from this layout.
    return (DeliveryMaterialPicItemLayoutBinding)bind(component, view, R.layout.delivery_material_pic_item_layout);
  }
}
