/*
 * Exposes the four views with ids in platform_details_item_layout as final fields: a title
 * TextView, an EditText, a second TextView and a RecyclerView. It also offers static factories
 * that either inflate that layout or wrap a view already inflated from it. Every inflate and bind
 * overload ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.platform_details_item_layout. The overloads without a component fall back to the
 * default component from DataBindingUtil. A concrete subclass fills the fields through the
 * protected constructor.
 */
package com.qualaRix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualaRix.R;

/**
 * Typed view holder for platform_details_item_layout.
 */
public abstract class PlatformDetailsItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView platformDetialsItemTitle;

  @NonNull
  public final android.widget.EditText platformDetialsItemDiaplayInputType;

  @NonNull
  public final android.widget.TextView platformDetialsItemDiaplaySelectType;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView platformDetialsItemDiaplayUploadType;

  /**
   * Only subclasses call this, passing views already found in the inflated tree. _localFieldCount
   * is the number of observable fields ViewDataBinding must track, and
   * PlatformDetailsItemLayoutBindingImpl passes 0.
   */
  protected PlatformDetailsItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView platformDetialsItemTitle,
      android.widget.EditText platformDetialsItemDiaplayInputType,
      android.widget.TextView platformDetialsItemDiaplaySelectType,
      androidx.recyclerview.widget.RecyclerView platformDetialsItemDiaplayUploadType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.platformDetialsItemTitle = platformDetialsItemTitle;
    this.platformDetialsItemDiaplayInputType = platformDetialsItemDiaplayInputType;
    this.platformDetialsItemDiaplaySelectType = platformDetialsItemDiaplaySelectType;
    this.platformDetialsItemDiaplayUploadType = platformDetialsItemDiaplayUploadType;
  }

  /**
   * With attachToRoot true, the inflated root is added to root. With false, root only supplies
   * layout parameters and the caller attaches the view itself.
   */
  @NonNull
  public static PlatformDetailsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlatformDetailsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlatformDetailsItemLayoutBinding>inflateInternal(inflater, R.layout.platform_details_item_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and unattached, so the root gets no layout parameters from a container
   * until it is added somewhere.
   */
  @NonNull
  public static PlatformDetailsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlatformDetailsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PlatformDetailsItemLayoutBinding>inflateInternal(inflater, R.layout.platform_details_item_layout, null, false, component);
  }

  /**
   * The view must be the root of an inflated platform_details_item_layout, since the result is
   * cast to this type.
   */
  public static PlatformDetailsItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlatformDetailsItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PlatformDetailsItemLayoutBinding)bind(component, view, R.layout.platform_details_item_layout);
  }
}
