/*
 * Abstract typed holder for the personal-center layout. It exposes 25 views with ids as public
 * final fields and keeps an XAccount bean, leaving setBean and the actual binding to the subclass.
 * The fields are filled once, in the constructor, from arguments in the exact order the subclass
 * passes them. The static inflate and bind methods route through ViewDataBinding with
 * R.layout.personal_center_fragment_layout and cast the result to this type.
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

import com.base.netWork.model.entities.XAccount;
import com.qualaRix.R;

/**
 * Typed view holder for personal_center_fragment_layout. The bean fills the phone, the points and the coupon count; the name and membership views are set by the fragment.
 */
public abstract class PersonalCenterFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView personalCenterName;

  @NonNull
  public final android.widget.TextView personalCenterEditInformationBtn;

  /**
   * The three containers that follow are held as LinearLayout, so their children are reached
   * through the view tree, not through fields of this class.
   */
  @NonNull
  public final android.widget.LinearLayout personalCenterSnsInfoLayout;

  @NonNull
  public final android.widget.LinearLayout personalCenterPurchasingInfoLayout;

  @NonNull
  public final android.widget.LinearLayout personalCenterMyContribution;

  @NonNull
  public final android.widget.TextView mineMemberTitle;

  @NonNull
  public final android.widget.TextView mineDeadline;

  @NonNull
  public final android.widget.TextView mineRedMemberBtn;

  @NonNull
  public final android.widget.LinearLayout mineReputationValueLayout;

  /**
   * Typed as plain View, not TextView, so only View members such as visibility apply. The same
   * holds for mineCouponsValueLeftLine.
   */
  @NonNull
  public final android.view.View mineReputationValueLeftLine;

  @NonNull
  public final android.widget.LinearLayout mineCouponsValueLayout;

  @NonNull
  public final android.view.View mineCouponsValueLeftLine;

  @NonNull
  public final android.widget.TextView mineSupplyOrder;

  @NonNull
  public final android.widget.TextView mineVisitorAddress;

  @NonNull
  public final android.widget.TextView mineSendInfo;

  @NonNull
  public final android.widget.TextView mineSampleAddress;

  @NonNull
  public final android.widget.TextView mineIncome;

  @NonNull
  public final android.widget.TextView mineFirefly;

  @NonNull
  public final android.widget.TextView mineBrand;

  @NonNull
  public final android.widget.TextView mineInvite;

  @NonNull
  public final android.widget.TextView mineFans;

  @NonNull
  public final android.widget.TextView mineSetting;

  @NonNull
  public final android.widget.TextView mineHelp;

  @NonNull
  public final android.widget.TextView mineFollowService;

  @NonNull
  public final android.widget.TextView mineService;

  @Bindable
  protected XAccount mBean;

  /**
   * _localFieldCount is the number of observable fields the binding tracks, and the subclass
   * passes 0. Argument order is positional, so swapping two views of the same type would compile
   * but wire the wrong fields.
   */
  protected PersonalCenterFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView personalCenterName,
      android.widget.TextView personalCenterEditInformationBtn,
      android.widget.LinearLayout personalCenterSnsInfoLayout,
      android.widget.LinearLayout personalCenterPurchasingInfoLayout,
      android.widget.LinearLayout personalCenterMyContribution,
      android.widget.TextView mineMemberTitle,
      android.widget.TextView mineDeadline,
      android.widget.TextView mineRedMemberBtn,
      android.widget.LinearLayout mineReputationValueLayout,
      android.view.View mineReputationValueLeftLine,
      android.widget.LinearLayout mineCouponsValueLayout,
      android.view.View mineCouponsValueLeftLine,
      android.widget.TextView mineSupplyOrder,
      android.widget.TextView mineVisitorAddress,
      android.widget.TextView mineSendInfo,
      android.widget.TextView mineSampleAddress,
      android.widget.TextView mineIncome,
      android.widget.TextView mineFirefly,
      android.widget.TextView mineBrand,
      android.widget.TextView mineInvite,
      android.widget.TextView mineFans,
      android.widget.TextView mineSetting,
      android.widget.TextView mineHelp,
      android.widget.TextView mineFollowService,
      android.widget.TextView mineService) {
    // The base constructor must run first. Each field is then assigned exactly once, since all are
    // final.
    super(_bindingComponent, _root, _localFieldCount);
    this.personalCenterName = personalCenterName;
    this.personalCenterEditInformationBtn = personalCenterEditInformationBtn;
    this.personalCenterSnsInfoLayout = personalCenterSnsInfoLayout;
    this.personalCenterPurchasingInfoLayout = personalCenterPurchasingInfoLayout;
    this.personalCenterMyContribution = personalCenterMyContribution;
    this.mineMemberTitle = mineMemberTitle;
    this.mineDeadline = mineDeadline;
    this.mineRedMemberBtn = mineRedMemberBtn;
    this.mineReputationValueLayout = mineReputationValueLayout;
    this.mineReputationValueLeftLine = mineReputationValueLeftLine;
    this.mineCouponsValueLayout = mineCouponsValueLayout;
    this.mineCouponsValueLeftLine = mineCouponsValueLeftLine;
    this.mineSupplyOrder = mineSupplyOrder;
    this.mineVisitorAddress = mineVisitorAddress;
    this.mineSendInfo = mineSendInfo;
    this.mineSampleAddress = mineSampleAddress;
    this.mineIncome = mineIncome;
    this.mineFirefly = mineFirefly;
    this.mineBrand = mineBrand;
    this.mineInvite = mineInvite;
    this.mineFans = mineFans;
    this.mineSetting = mineSetting;
    this.mineHelp = mineHelp;
    this.mineFollowService = mineFollowService;
    this.mineService = mineService;
  }

  /**
   * Implemented by the subclass, which also marks the binding dirty and schedules a rebind.
   */
  public abstract void setBean(@Nullable XAccount bean);

  /**
   * Returns the field with no copy. The result is null if no bean was set or if null was set.
   */
  @Nullable
  public XAccount getBean() {
    return mBean;
  }

  /**
   * Uses the default DataBindingComponent. root supplies layout params, and attachToRoot says
   * whether the new view is added to it.
   */
  @NonNull
  public static PersonalCenterFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PersonalCenterFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PersonalCenterFragmentLayoutBinding>inflateInternal(inflater, R.layout.personal_center_fragment_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root is not attached and its layout params are not resolved
   * against any parent.
   */
  @NonNull
  public static PersonalCenterFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument inflate, with no parent, attachToRoot false and the given component.
   */
  @NonNull
  @Deprecated
  public static PersonalCenterFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PersonalCenterFragmentLayoutBinding>inflateInternal(inflater, R.layout.personal_center_fragment_layout, null, false, component);
  }

  /**
   * Binds a view already inflated from personal_center_fragment_layout, using the default
   * component, instead of inflating a new one.
   */
  public static PersonalCenterFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed to ViewDataBinding.bind together with the layout id that selects the
   * binding class.
   */
  @Deprecated
  public static PersonalCenterFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PersonalCenterFragmentLayoutBinding)bind(component, view, R.layout.personal_center_fragment_layout);
  }
}
