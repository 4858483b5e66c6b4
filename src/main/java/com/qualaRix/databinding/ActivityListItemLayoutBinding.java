/*
 * Exposes typed handles to the tag LinearLayout and status TextView of activity_list_item_layout
 * and holds the SolrAdvert bean that the item shows. A subclass implements setBean to store the
 * bean and schedule a rebind, while getBean reads the stored field directly. The static inflate
 * overloads end in inflateInternal with the layout id, using the default component when none is
 * given. bind wraps a view that was already inflated from this layout.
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

import com.base.netWork.model.entities.SolrAdvert;
import com.qualaRix.R;

/**
 * Typed view holder for activity_list_item_layout. One joined campaign; the bean fills its name.
 */
public abstract class ActivityListItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout activityListItemTagLayout;

  @NonNull
  public final android.widget.TextView activityListItemStatusName;

  @Bindable
  protected SolrAdvert mBean;

  /**
   * The subclass passes 0 for _localFieldCount, so no observable fields are tracked.
   */
  protected ActivityListItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout activityListItemTagLayout,
      android.widget.TextView activityListItemStatusName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityListItemTagLayout = activityListItemTagLayout;
    this.activityListItemStatusName = activityListItemStatusName;
  }

  /**
   * Abstract so the concrete binding can mark the bean dirty and queue a rebind along with storing
   * it.
   */
  public abstract void setBean(@Nullable SolrAdvert bean);

  @Nullable
  public SolrAdvert getBean() {
    // Returns the last bean given to setBean, or null before any call; reading it never triggers a
    // rebind.
    return mBean;
  }

  @NonNull
  public static ActivityListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters; with attachToRoot true the new view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated; the three-argument form reaches here with the default component.
    return ViewDataBinding.<ActivityListItemLayoutBinding>inflateInternal(inflater, R.layout.activity_list_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the view is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityListItemLayoutBinding>inflateInternal(inflater, R.layout.activity_list_item_layout, null, false, component);
  }

  public static ActivityListItemLayoutBinding bind(@NonNull View view) {
    // Uses the default component; the view should be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityListItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the layout id yielding this binding type for the view.
    return (ActivityListItemLayoutBinding)bind(component, view, R.layout.activity_list_item_layout);
  }
}
