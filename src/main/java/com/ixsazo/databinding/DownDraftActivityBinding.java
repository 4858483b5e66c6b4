/*
 * Gives typed access to the down-draft activity layout: a public TextView and a public
 * LinearLayout, plus static factories that inflate the layout or attach to a view already inflated
 * from it. Overloads without a component fetch DataBindingUtil's default component and delegate.
 * Each call ends in ViewDataBinding's inflateInternal or bind with this layout's resource id.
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
 * Typed view holder for down_draft_activity.
 */
public abstract class DownDraftActivityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView downDraftBtn;

  @NonNull
  public final android.widget.LinearLayout downDraftConfigLayout;

  /**
   * Both views arrive from the subclass, cast from bindings 1 and 2, and stay fixed for the
   * binding's life as final fields.
   */
  protected DownDraftActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView downDraftBtn,
      android.widget.LinearLayout downDraftConfigLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downDraftBtn = downDraftBtn;
    this.downDraftConfigLayout = downDraftConfigLayout;
  }

  @NonNull
  public static DownDraftActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DownDraftActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true adds the inflated view to root; false only borrows root's layout
    // parameters.
    return ViewDataBinding.<DownDraftActivityBinding>inflateInternal(inflater, R.layout.down_draft_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DownDraftActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DownDraftActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<DownDraftActivityBinding>inflateInternal(inflater, R.layout.down_draft_activity, null, false, component);
  }

  public static DownDraftActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DownDraftActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from this layout.
    return (DownDraftActivityBinding)bind(component, view, R.layout.down_draft_activity);
  }
}
