/*
 * Exposes the five views of open_notice_tip_dialog as fields fixed at construction: a title, an
 * image, a content text and two button texts. It binds no variables, so callers fill the views
 * directly. The static inflate and bind overloads resolve the layout through ViewDataBinding, and
 * the variants without a component argument pass DataBindingUtil's default component.
 */
package com.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.R;

public abstract class OpenNoticeTipDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView openNoticeTipCon;

  @NonNull
  public final ImageView openNoticeTipImage;

  @NonNull
  public final TextView openNoticeTipTitle;

  @NonNull
  public final TextView penNoticeTipLeftBtn;

  @NonNull
  public final TextView penNoticeTipRightBtn;

  /**
   * A subclass must pass its mapped views in this parameter order: content, image, title, left,
   * right.
   */
  protected OpenNoticeTipDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView openNoticeTipCon, ImageView openNoticeTipImage, TextView openNoticeTipTitle,
      TextView penNoticeTipLeftBtn, TextView penNoticeTipRightBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.openNoticeTipCon = openNoticeTipCon;
    this.openNoticeTipImage = openNoticeTipImage;
    this.openNoticeTipTitle = openNoticeTipTitle;
    this.penNoticeTipLeftBtn = penNoticeTipLeftBtn;
    this.penNoticeTipRightBtn = penNoticeTipRightBtn;
  }

  @NonNull
  public static OpenNoticeTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OpenNoticeTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OpenNoticeTipDialogBinding>inflateInternal(inflater, R.layout.open_notice_tip_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static OpenNoticeTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, and the result is not attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OpenNoticeTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OpenNoticeTipDialogBinding>inflateInternal(inflater, R.layout.open_notice_tip_dialog, null, false, component);
  }

  /**
   * The view should be the root of open_notice_tip_dialog, because the result is cast to this
   * type.
   */
  public static OpenNoticeTipDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OpenNoticeTipDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (OpenNoticeTipDialogBinding)bind(component, view, R.layout.open_notice_tip_dialog);
  }
}
