/*
 * Abstract binding for video_list_item_layout. It exposes thirteen non-null views and one bindable
 * SolrLive variable, mBean. The static inflate and bind overloads pass this layout's resource id
 * to ViewDataBinding, and the mapper then constructs VideoListItemLayoutBindingImpl. The subclass
 * implements setBean, which stores the SolrLive and schedules executeBindings to copy its fields
 * into these views.
 */
package com.cydeLor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.base.netWork.model.entities.SolrLive;

public abstract class VideoListItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView btliCount;

  @NonNull
  public final RelativeLayout btliId;

  @NonNull
  public final LinearLayout btliLayoutTitleLayout1;

  @NonNull
  public final LinearLayout btliLayoutTitleLayout2;

  @NonNull
  public final TextView btliName;

  @NonNull
  public final TextView btliPhone;

  @NonNull
  public final TextView btliTime;

  @NonNull
  public final TextView btliTime2;

  @NonNull
  public final TextView btliType;

  @NonNull
  public final ImageView byliImage;

  @NonNull
  public final RelativeLayout byliImageLayout;

  @NonNull
  public final ImageView byliImagePlay;

  @NonNull
  public final ImageView byliLiveIng;

  @Bindable
  protected SolrLive mBean;

  protected VideoListItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btliCount, RelativeLayout btliId, LinearLayout btliLayoutTitleLayout1,
      LinearLayout btliLayoutTitleLayout2, TextView btliName, TextView btliPhone, TextView btliTime,
      TextView btliTime2, TextView btliType, ImageView byliImage, RelativeLayout byliImageLayout,
      ImageView byliImagePlay, ImageView byliLiveIng) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btliCount = btliCount;
    this.btliId = btliId;
    this.btliLayoutTitleLayout1 = btliLayoutTitleLayout1;
    this.btliLayoutTitleLayout2 = btliLayoutTitleLayout2;
    this.btliName = btliName;
    this.btliPhone = btliPhone;
    this.btliTime = btliTime;
    this.btliTime2 = btliTime2;
    this.btliType = btliType;
    this.byliImage = byliImage;
    this.byliImageLayout = byliImageLayout;
    this.byliImagePlay = byliImagePlay;
    this.byliLiveIng = byliLiveIng;
  }

  /**
   * Implemented to store the value and schedule a rebind; passing null leaves the bound text views
   * with null text.
   */
  public abstract void setBean(@Nullable SolrLive bean);

  @Nullable
  public SolrLive getBean() {
    // Returns the last value passed to setBean, or null before any call.
    return mBean;
  }

  @NonNull
  public static VideoListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same as the first overload, except that the caller chooses the binding component instead of
    // the default one.
    return ViewDataBinding.<VideoListItemLayoutBinding>inflateInternal(inflater, com.cydeLor.R.layout.video_list_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static VideoListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is created without a parent, so the caller must attach it, for example as a list
    // item view.
    return ViewDataBinding.<VideoListItemLayoutBinding>inflateInternal(inflater, com.cydeLor.R.layout.video_list_item_layout, null, false, component);
  }

  /**
   * The view's tag must be "layout/video_list_item_layout_0", or the mapper throws
   * IllegalArgumentException.
   */
  public static VideoListItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoListItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid because this layout id maps to VideoListItemLayoutBindingImpl.
    return (VideoListItemLayoutBinding)bind(component, view, com.cydeLor.R.layout.video_list_item_layout);
  }
}
