/*
 * Exposes typed handles to the SwipeRefreshLayout and RecyclerView of
 * activity_list_fragement_layout, plus static factories. The inflate overloads end in
 * inflateInternal with that layout id, filling in DataBindingUtil's default component when the
 * caller gives none. The bind overloads wrap a view that was already inflated from this layout. A
 * concrete subclass sets both final fields once through the protected constructor, refresh layout
 * first and recycler view second.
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
 * Typed view holder for activity_list_fragement_layout.
 */
public abstract class ActivityListFragementLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout activityListFragmentRefreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView activityListFragmentRecyclerView;

  /**
   * The subclass passes 0 for _localFieldCount, as it tracks no observable fields.
   */
  protected ActivityListFragementLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout activityListFragmentRefreshLayout,
      androidx.recyclerview.widget.RecyclerView activityListFragmentRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityListFragmentRefreshLayout = activityListFragmentRefreshLayout;
    this.activityListFragmentRecyclerView = activityListFragmentRecyclerView;
  }

  @NonNull
  public static ActivityListFragementLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters; with attachToRoot true the inflated view is also added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityListFragementLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated; the three-argument form reaches here with the default component.
    return ViewDataBinding.<ActivityListFragementLayoutBinding>inflateInternal(inflater, R.layout.activity_list_fragement_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityListFragementLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the view is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityListFragementLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, no layout parameters come from a container.
    return ViewDataBinding.<ActivityListFragementLayoutBinding>inflateInternal(inflater, R.layout.activity_list_fragement_layout, null, false, component);
  }

  public static ActivityListFragementLayoutBinding bind(@NonNull View view) {
    // Uses the default component; the view should be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityListFragementLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id producing this binding type for the view.
    return (ActivityListFragementLayoutBinding)bind(component, view, R.layout.activity_list_fragement_layout);
  }
}
