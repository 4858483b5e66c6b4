/*
 * Abstract typed holder for select_photo_item, a layout with no views exposed by ID, so only the
 * root is reachable through the binding. Its inflate and bind overloads go through the data
 * binding library in the same way as the other layout holders. The overloads without a component
 * argument forward DataBindingUtil's default component to the deprecated overloads.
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
 * Typed view holder for select_photo_item.
 */
public abstract class SelectPhotoItemBinding extends ViewDataBinding {
  /**
   * Only the parent's state is set; this layout has no view fields.
   */
  protected SelectPhotoItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SelectPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated item is added to root or only takes its layout
    // parameters.
    return ViewDataBinding.<SelectPhotoItemBinding>inflateInternal(inflater, R.layout.select_photo_item, root, attachToRoot, component);
  }

  @NonNull
  public static SelectPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the item's root gets no container layout parameters.
    return ViewDataBinding.<SelectPhotoItemBinding>inflateInternal(inflater, R.layout.select_photo_item, null, false, component);
  }

  public static SelectPhotoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectPhotoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches a binding to an item view that is already inflated.
    return (SelectPhotoItemBinding)bind(component, view, R.layout.select_photo_item);
  }
}
