/*
 * Typed handle for the distribution layout, with seven views as final fields (two linear layouts,
 * three text views and two image views) and a bindable SolrForm. Instances are created only
 * through the static inflate and bind methods, which use R.layout.distribution. The subclass
 * implements setSolrForm, and the bound form fills two of the text views from the form's user. The
 * remaining views are only exposed for callers to use directly.
 */
package w.x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import w.x.R;
import w.x.bean.SolrForm;

public abstract class DistributionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dBrandsLayout;

  @NonNull
  public final TextView dCheckDetails;

  @NonNull
  public final TextView distributionAgentNumber;

  @NonNull
  public final ImageView distributionBg;

  @NonNull
  public final TextView distributionCommission;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Kept for getSolrForm; only setSolrForm in the subclass writes it.
   */
  @Bindable
  protected SolrForm mSolrForm;

  /**
   * Parameters follow the field order, not the slot order; for example, the subclass passes
   * dBrandsLayout from slot 5 and distributionCommission from slot 1.
   */
  protected DistributionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dBrandsLayout, TextView dCheckDetails, TextView distributionAgentNumber,
      ImageView distributionBg, TextView distributionCommission, ImageView imageView2,
      LinearLayout linearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dBrandsLayout = dBrandsLayout;
    this.dCheckDetails = dCheckDetails;
    this.distributionAgentNumber = distributionAgentNumber;
    this.distributionBg = distributionBg;
    this.distributionCommission = distributionCommission;
    this.imageView2 = imageView2;
    this.linearLayout = linearLayout;
  }

  /**
   * Implemented in the subclass, which takes the agent number and commission texts from the form's
   * user on the next rebind.
   */
  public abstract void setSolrForm(@Nullable SolrForm solrForm);

  @Nullable
  public SolrForm getSolrForm() {
    return mSolrForm;
  }

  /**
   * Inflates with the default binding component; root may be null when attachToRoot is false.
   */
  @NonNull
  public static DistributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.distribution, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DistributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DistributionBinding>inflateInternal(inflater, R.layout.distribution, root, attachToRoot, component);
  }

  @NonNull
  public static DistributionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.distribution, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DistributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DistributionBinding>inflateInternal(inflater, R.layout.distribution, null, false, component);
  }

  /**
   * Binds an existing distribution view; the cast requires the view to come from that layout.
   */
  public static DistributionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DistributionBinding bind(@NonNull View view, @Nullable Object component) {
    return (DistributionBinding)bind(component, view, R.layout.distribution);
  }
}
