/*
 * Abstract binding for video_list_fragment_layout that exposes its recycler view and swipe-refresh
 * layout as non-null fields. Every static inflate and bind overload ends in a ViewDataBinding call
 * that carries this layout's resource id. The data binding library resolves that id through a
 * mapper such as DataBinderMapperImpl, which constructs VideoListFragmentLayoutBindingImpl. The
 * overloads without a component argument fill in DataBindingUtil.getDefaultComponent().
 */
package com.cydeLor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class VideoListFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView videoListRecyclerView;

  @NonNull
  public final SwipeRefreshLayout videoListSwipeRefreshLayout;

  protected VideoListFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView videoListRecyclerView, SwipeRefreshLayout videoListSwipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoListRecyclerView = videoListRecyclerView;
    this.videoListSwipeRefreshLayout = videoListSwipeRefreshLayout;
  }

  @NonNull
  public static VideoListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the root is used only for layout parameters, and the caller adds the
    // returned binding's root view itself.
    return ViewDataBinding.<VideoListFragmentLayoutBinding>inflateInternal(inflater, com.cydeLor.R.layout.video_list_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static VideoListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is not attached anywhere and gets no
    // layout parameters from a parent.
    return ViewDataBinding.<VideoListFragmentLayoutBinding>inflateInternal(inflater, com.cydeLor.R.layout.video_list_fragment_layout, null, false, component);
  }

  /**
   * Used for a view that is already inflated; its tag must be the one this layout sets, or the
   * mapper throws.
   */
  public static VideoListFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoListFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper returns a VideoListFragmentLayoutBindingImpl for this
    // layout id.
    return (VideoListFragmentLayoutBinding)bind(component, view, com.cydeLor.R.layout.video_list_fragment_layout);
  }
}
