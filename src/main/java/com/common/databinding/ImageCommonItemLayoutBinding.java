/*
 * Exposes the two ImageViews of image_common_item_layout, the picture cell and its delete icon, as
 * fields that an adapter sizes, fills and shows or hides. The layout has no bound variables, so
 * the class only stores views. The inflate and bind overloads without a component use
 * DataBindingUtil's default one; the others pass the layout id to ViewDataBinding.
 */
package com.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.R;

public abstract class ImageCommonItemLayoutBinding extends ViewDataBinding {
  /**
   * Sized and given either the picture or an add icon by ImageCommonAdapter.convert.
   */
  @NonNull
  public final ImageView imageItemCommon;

  /**
   * Registered for child clicks by ImageCommonAdapter and hidden on the placeholder cell.
   */
  @NonNull
  public final ImageView imageItemCommonDelete;

  protected ImageCommonItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageItemCommon, ImageView imageItemCommonDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageItemCommon = imageItemCommon;
    this.imageItemCommonDelete = imageItemCommonDelete;
  }

  @NonNull
  public static ImageCommonItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageCommonItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImageCommonItemLayoutBinding>inflateInternal(inflater, R.layout.image_common_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ImageCommonItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageCommonItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ImageCommonItemLayoutBinding>inflateInternal(inflater, R.layout.image_common_item_layout, null, false, component);
  }

  /**
   * The view should be the root of image_common_item_layout, because the result is cast to this
   * type.
   */
  public static ImageCommonItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageCommonItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ImageCommonItemLayoutBinding)bind(component, view, R.layout.image_common_item_layout);
  }
}
