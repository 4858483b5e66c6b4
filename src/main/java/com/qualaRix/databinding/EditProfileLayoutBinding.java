/*
 * Abstract typed holder for an edit-profile layout. It exposes the picture ImageView and the
 * submit TextView as final fields and keeps the XBizParamAccount bean, while the concrete subclass
 * supplies setBean and does the binding. Every static inflate and bind method goes through
 * ViewDataBinding with R.layout.edit_profile_layout and casts the result to this type. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.qualaRix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.base.netWork.model.entities.XBizParamAccount;
import com.qualaRix.R;

/**
 * Typed view holder for edit_profile_layout. The bean fills the phone line; the avatar is loaded by the activity.
 */
public abstract class EditProfileLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView editProfilePic;

  @NonNull
  public final android.widget.TextView editProfileSubmitBtn;

  @Bindable
  protected XBizParamAccount mBean;

  protected EditProfileLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView editProfilePic,
      android.widget.TextView editProfileSubmitBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editProfilePic = editProfilePic;
    this.editProfileSubmitBtn = editProfileSubmitBtn;
  }

  public abstract void setBean(@Nullable XBizParamAccount bean);

  @Nullable
  public XBizParamAccount getBean() {
    return mBean;
  }

  @NonNull
  public static EditProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EditProfileLayoutBinding>inflateInternal(inflater, R.layout.edit_profile_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EditProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EditProfileLayoutBinding>inflateInternal(inflater, R.layout.edit_profile_layout, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from edit_profile_layout instead of inflating a new
   * one.
   */
  public static EditProfileLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditProfileLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (EditProfileLayoutBinding)bind(component, view, R.layout.edit_profile_layout);
  }
}
