/*
 * Typed handle for the cooperation_brands_item layout, exposing its one image view and a bindable
 * SolrBrand bean. Instances come from the static inflate and bind methods, which pass
 * R.layout.cooperation_brands_item and a binding component to ViewDataBinding. The subclass
 * implements setBean, which stores the bean and schedules the image load. getBean returns whatever
 * setBean last stored.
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

import w.x.R;
import w.x.bean.SolrBrand;

public abstract class CooperationBrandsItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cbiImage;

  /**
   * Read back by getBean and written only by the subclass setter.
   */
  @Bindable
  protected SolrBrand mBean;

  /**
   * cbiImage is the view the subclass finds at slot 1 of the mapped layout.
   */
  protected CooperationBrandsItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView cbiImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbiImage = cbiImage;
  }

  /**
   * Implemented in the subclass, where storing the bean leads to an image load into cbiImage on
   * the next rebind.
   */
  public abstract void setBean(@Nullable SolrBrand bean);

  @Nullable
  public SolrBrand getBean() {
    return mBean;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static CooperationBrandsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.cooperation_brands_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static CooperationBrandsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CooperationBrandsItemBinding>inflateInternal(inflater, R.layout.cooperation_brands_item, root, attachToRoot, component);
  }

  @NonNull
  public static CooperationBrandsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.cooperation_brands_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static CooperationBrandsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CooperationBrandsItemBinding>inflateInternal(inflater, R.layout.cooperation_brands_item, null, false, component);
  }

  /**
   * Binds an existing item view, such as one a list adapter has already inflated; the cast
   * requires the view to come from cooperation_brands_item.
   */
  public static CooperationBrandsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CooperationBrandsItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CooperationBrandsItemBinding)bind(component, view, R.layout.cooperation_brands_item);
  }
}
