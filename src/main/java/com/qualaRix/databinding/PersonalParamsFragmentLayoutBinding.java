/*
 * Abstract typed holder for personal_params_fragment_layout that exposes one LinearLayout and
 * declares no bindable variable. Every static inflate and bind overload passes that layout id to
 * ViewDataBinding and casts the result, using DataBindingUtil.getDefaultComponent() when no
 * component is given.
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
 * Typed view holder for personal_params_fragment_layout.
 */
public abstract class PersonalParamsFragmentLayoutBinding extends ViewDataBinding {
  /**
   * Assigned once by the constructor from the view that the subclass takes from slot 1.
   */
  @NonNull
  public final android.widget.LinearLayout personalParamsFragmentLayout;

  protected PersonalParamsFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout personalParamsFragmentLayout) {
    // The subclass passes 0 for _localFieldCount, as there is nothing observable to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.personalParamsFragmentLayout = personalParamsFragmentLayout;
  }

  @NonNull
  public static PersonalParamsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout params and, if attachToRoot is true, receives the new view.
   */
  @NonNull
  @Deprecated
  public static PersonalParamsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PersonalParamsFragmentLayoutBinding>inflateInternal(inflater, R.layout.personal_params_fragment_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller adds the root view where it is
   * needed.
   */
  @NonNull
  public static PersonalParamsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PersonalParamsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PersonalParamsFragmentLayoutBinding>inflateInternal(inflater, R.layout.personal_params_fragment_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from personal_params_fragment_layout instead of inflating again.
   */
  public static PersonalParamsFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PersonalParamsFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PersonalParamsFragmentLayoutBinding)bind(component, view, R.layout.personal_params_fragment_layout);
  }
}
