/*
 * Exposes typed handles to the SlidingTabLayout and ViewPager of activity_list_activity_layout,
 * plus static factories. The inflate overloads end in inflateInternal with that layout id, using
 * the default component when none is given. bind wraps a view that was already inflated from the
 * layout. Both fields are final and are set by a concrete subclass through the protected
 * constructor.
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
 * Typed view holder for activity_list_activity_layout.
 */
public abstract class ActivityListActivityLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.common.widget.SlidingTabLayout activityListSlidingTabLayout;

  @NonNull
  public final androidx.viewpager.widget.ViewPager activityListViewPager;

  /**
   * The subclass passes 0 for _localFieldCount because it observes no fields.
   */
  protected ActivityListActivityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.common.widget.SlidingTabLayout activityListSlidingTabLayout,
      androidx.viewpager.widget.ViewPager activityListViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityListSlidingTabLayout = activityListSlidingTabLayout;
    this.activityListViewPager = activityListViewPager;
  }

  @NonNull
  public static ActivityListActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root provides layout parameters, and attachToRoot decides whether the new view is
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityListActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated; the three-argument form reaches here with the default component.
    return ViewDataBinding.<ActivityListActivityLayoutBinding>inflateInternal(inflater, R.layout.activity_list_activity_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityListActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the view is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityListActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no layout parameters from a container.
    return ViewDataBinding.<ActivityListActivityLayoutBinding>inflateInternal(inflater, R.layout.activity_list_activity_layout, null, false, component);
  }

  public static ActivityListActivityLayoutBinding bind(@NonNull View view) {
    // Uses the default component; the view should be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityListActivityLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id determines which binding class is built for the view, and the cast depends on
    // it being this one.
    return (ActivityListActivityLayoutBinding)bind(component, view, R.layout.activity_list_activity_layout);
  }
}
