/*
 * Abstract typed holder for platform_details_activity_layout. It exposes four TextViews, three
 * EditTexts and one LinearLayout as public final fields, set once in the constructor in the order
 * the subclass passes them. No bindable variable is declared, so callers read and write these
 * views directly. The static inflate and bind overloads pass the layout id to ViewDataBinding and
 * cast the result.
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
 * Typed view holder for platform_details_activity_layout.
 */
public abstract class PlatformDetailsActivityLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView platformDetialsUserNameTitle;

  /**
   * The EditText fields hold user-editable text, and getText() on them returns an Editable rather
   * than a String.
   */
  @NonNull
  public final android.widget.EditText platformDetialsUserName;

  @NonNull
  public final android.widget.TextView platformDetialsUidTitle;

  @NonNull
  public final android.widget.EditText platformDetialsUid;

  @NonNull
  public final android.widget.TextView platformDetialsUidTip;

  @NonNull
  public final android.widget.TextView platformDetialsFansNumTitle;

  @NonNull
  public final android.widget.EditText platformDetialsFansNum;

  /**
   * A container rather than a text view, so its children are reached through the view tree.
   */
  @NonNull
  public final android.widget.LinearLayout platformDetialsSnsParamsLayout;

  /**
   * Parameter order is positional and must match the subclass's casts of slots 1 to 8. Swapping
   * two views of the same type would still compile.
   */
  protected PlatformDetailsActivityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView platformDetialsUserNameTitle,
      android.widget.EditText platformDetialsUserName,
      android.widget.TextView platformDetialsUidTitle,
      android.widget.EditText platformDetialsUid,
      android.widget.TextView platformDetialsUidTip,
      android.widget.TextView platformDetialsFansNumTitle,
      android.widget.EditText platformDetialsFansNum,
      android.widget.LinearLayout platformDetialsSnsParamsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.platformDetialsUserNameTitle = platformDetialsUserNameTitle;
    this.platformDetialsUserName = platformDetialsUserName;
    this.platformDetialsUidTitle = platformDetialsUidTitle;
    this.platformDetialsUid = platformDetialsUid;
    this.platformDetialsUidTip = platformDetialsUidTip;
    this.platformDetialsFansNumTitle = platformDetialsFansNumTitle;
    this.platformDetialsFansNum = platformDetialsFansNum;
    this.platformDetialsSnsParamsLayout = platformDetialsSnsParamsLayout;
  }

  /**
   * root supplies layout params and receives the view only when attachToRoot is true. The default
   * component is used.
   */
  @NonNull
  public static PlatformDetailsActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlatformDetailsActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlatformDetailsActivityLayoutBinding>inflateInternal(inflater, R.layout.platform_details_activity_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller attaches the returned root itself.
   */
  @NonNull
  public static PlatformDetailsActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlatformDetailsActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PlatformDetailsActivityLayoutBinding>inflateInternal(inflater, R.layout.platform_details_activity_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static PlatformDetailsActivityLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlatformDetailsActivityLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PlatformDetailsActivityLayoutBinding)bind(component, view, R.layout.platform_details_activity_layout);
  }
}
