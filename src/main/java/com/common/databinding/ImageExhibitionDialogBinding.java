/*
 * Gives typed access to the three views of image_exhibition_dialog: the root LinearLayout, a
 * ScrollView and an ImageView. It stores no bound variables. The static inflate and bind overloads
 * resolve the layout through ViewDataBinding, and the ones without a component argument use
 * DataBindingUtil's default.
 */
package com.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.R;

public abstract class ImageExhibitionDialogBinding extends ViewDataBinding {
  /**
   * This is the layout's root view itself, not a child of it.
   */
  @NonNull
  public final LinearLayout ieLayoutAll;

  @NonNull
  public final ImageView iedImage;

  @NonNull
  public final ScrollView iedScroll;

  /**
   * Parameter order is root, image, scroll, and a subclass must pass its mapped views in this
   * order, whatever their slot numbers.
   */
  protected ImageExhibitionDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout ieLayoutAll, ImageView iedImage, ScrollView iedScroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ieLayoutAll = ieLayoutAll;
    this.iedImage = iedImage;
    this.iedScroll = iedScroll;
  }

  @NonNull
  public static ImageExhibitionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageExhibitionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root.
    return ViewDataBinding.<ImageExhibitionDialogBinding>inflateInternal(inflater, R.layout.image_exhibition_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ImageExhibitionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageExhibitionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ImageExhibitionDialogBinding>inflateInternal(inflater, R.layout.image_exhibition_dialog, null, false, component);
  }

  /**
   * The view should be the root of image_exhibition_dialog, because the result is cast to this
   * type.
   */
  public static ImageExhibitionDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageExhibitionDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ImageExhibitionDialogBinding)bind(component, view, R.layout.image_exhibition_dialog);
  }
}
