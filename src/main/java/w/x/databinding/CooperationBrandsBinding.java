/*
 * Declares the typed handle for the cooperation_brands layout. It exposes the top image, the
 * bottom image and the refreshable list as final fields, and holds an adapter and a linear layout
 * manager as bindable variables. Callers get an instance only through the static inflate or bind
 * methods, and each of these ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.cooperation_brands. The concrete subclass implements the two setters, which store a
 * value and schedule a rebind that pushes it onto the list. The getters return whatever the last
 * setter stored, or null before any setter has run.
 */
package w.x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import w.x.R;
import w.x.activity.CooperationBrands;
import w.x.widget.wraprecyclerview.RefreshRecyclerView;

public abstract class CooperationBrandsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cbBottomImage;

  @NonNull
  public final RefreshRecyclerView cbRecyclerview;

  @NonNull
  public final ImageView cbTopImage;

  /**
   * Kept here so getAdapter can read it back; only the subclass setter writes it, and that setter
   * also marks it for the next rebind.
   */
  @Bindable
  protected CooperationBrands.CooperationBrandsAdapter mAdapter;

  @Bindable
  protected LinearLayoutManager mManager;

  /**
   * Receives views already located in the inflated hierarchy; _localFieldCount goes to the base
   * class, which uses it to size its tracking of observable fields.
   */
  protected CooperationBrandsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cbBottomImage, RefreshRecyclerView cbRecyclerview, ImageView cbTopImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbBottomImage = cbBottomImage;
    this.cbRecyclerview = cbRecyclerview;
    this.cbTopImage = cbTopImage;
  }

  /**
   * The subclass stores the adapter, sets its dirty bit and requests a rebind that hands it to
   * cbRecyclerview.
   */
  public abstract void setAdapter(@Nullable CooperationBrands.CooperationBrandsAdapter adapter);

  @Nullable
  public CooperationBrands.CooperationBrandsAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * Same pattern as setAdapter, but the stored manager is applied with
   * cbRecyclerview.setLayoutManager on the next rebind.
   */
  public abstract void setManager(@Nullable LinearLayoutManager manager);

  @Nullable
  public LinearLayoutManager getManager() {
    return mManager;
  }

  /**
   * Passes the default binding component from DataBindingUtil, so custom binding adapters resolve
   * the same way they do through DataBindingUtil.inflate.
   */
  @NonNull
  public static CooperationBrandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.cooperation_brands, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static CooperationBrandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CooperationBrandsBinding>inflateInternal(inflater, R.layout.cooperation_brands, root, attachToRoot, component);
  }

  @NonNull
  public static CooperationBrandsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.cooperation_brands, null, false, component)
   */
  @NonNull
  @Deprecated
  public static CooperationBrandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CooperationBrandsBinding>inflateInternal(inflater, R.layout.cooperation_brands, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the result is cast to this type, so the view must come
   * from the cooperation_brands layout.
   */
  public static CooperationBrandsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CooperationBrandsBinding bind(@NonNull View view, @Nullable Object component) {
    return (CooperationBrandsBinding)bind(component, view, R.layout.cooperation_brands);
  }
}
