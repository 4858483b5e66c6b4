/*
 * Abstract typed holder for select_photo_activity_layout that exposes its single RecyclerView; the
 * concrete subclass finds that view and passes it up. The static inflate and bind methods create
 * or attach an instance through the data binding library. The overloads without a component
 * argument pass DataBindingUtil's default component to the deprecated overloads, which do the
 * actual work.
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
 * Typed view holder for select_photo_activity_layout.
 */
public abstract class SelectPhotoActivityLayoutBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view the subclass found by ID.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView selectPhotoRecyclerview;

  protected SelectPhotoActivityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView selectPhotoRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectPhotoRecyclerview = selectPhotoRecyclerview;
  }

  @NonNull
  public static SelectPhotoActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectPhotoActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectPhotoActivityLayoutBinding>inflateInternal(inflater, R.layout.select_photo_activity_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SelectPhotoActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectPhotoActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root view gets no layout parameters from a
    // container.
    return ViewDataBinding.<SelectPhotoActivityLayoutBinding>inflateInternal(inflater, R.layout.select_photo_activity_layout, null, false, component);
  }

  public static SelectPhotoActivityLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectPhotoActivityLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view of this layout that is already inflated instead of inflating a new one.
    return (SelectPhotoActivityLayoutBinding)bind(component, view, R.layout.select_photo_activity_layout);
  }
}
