/*
 * Fills the route table for the group "activity" with twenty-one activity routes, one map entry
 * each. The router loads this table the first time a path whose first segment is "activity" is
 * looked up, once a root has mapped that group name to this class. Until then, none of the
 * activity classes named here are touched. Each entry ties a path key to a RouteMeta that names
 * the activity class to launch.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import w.x.activity.AddressManageActivity;
import w.x.activity.BrandFanCircleDetailsActivity;
import w.x.activity.BuyTvDetailsActivity;
import w.x.activity.CooperationBrands;
import w.x.activity.DistributionActivity;
import w.x.activity.ExchangeDetailsActivity;
import w.x.activity.ExchangeRecodeActivity;
import w.x.activity.ImagePagerActivity;
import w.x.activity.LoginActivity;
import w.x.activity.MemberActivity;
import w.x.activity.OrderManageActivity;
import w.x.activity.ProductDetailsActivity;
import w.x.activity.ProductRecommendActivity;
import w.x.activity.RegisterActivity;
import w.x.activity.RewardActivity;
import w.x.activity.SenderActivity;
import w.x.activity.SettingActivity;
import w.x.activity.UploadActivityScreenshotsActivity;
import w.x.activity.UserBrandFanCircleActivity;
import w.x.activity.WalletActivity;
import w.x.activity.WebActivity;

/**
 * Holds no state, so every call writes the same twenty-one keys, each with a fresh RouteMeta.
 */
public class ARouter$$Group$$activity implements IRouteGroup {
  /**
   * atlas is the caller's shared route map. Entries go in by Map.put, so an existing entry under
   * one of these keys is replaced, not kept.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Take this entry as an example. The key "/activity/AddressManageActivity" keeps its case,
    // while the stored path is the same string lower-cased. The group "activity" equals the key's
    // first segment. null means no parameter types are recorded, and -1 and Integer.MIN_VALUE are
    // the priority and extras a route gets when none are set.
    atlas.put("/activity/AddressManageActivity", RouteMeta.build(RouteType.ACTIVITY, AddressManageActivity.class, "/activity/addressmanageactivity", "activity", null, -1, Integer.MIN_VALUE));
    atlas.put("/activity/BrandFanCircleDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, BrandFanCircleDetailsActivity.class, "/activity/brandfancircledetailsactivity", "activity", null, -1, Integer.MIN_VALUE));
    atlas.put("/activity/BuyTvDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, BuyTvDetailsActivity.class, "/activity/buytvdetailsactivity", "activity", null, -1, Integer.MIN_VALUE));
    // The key follows the class name exactly as written, even where that name does not end in
    // Activity.
    atlas.put("/activity/CooperationBrands", RouteMeta.build(RouteType.ACTIVITY, CooperationBrands.class, "/activity/cooperationbrands", "activity", null, -1, Integer.MIN_VALUE));
    atlas.put("/activity/DistributionActivity", RouteMeta.build(RouteType.ACTIVITY, DistributionActivity.class, "/activity/distributionactivity", "activity", null, -1, Integer.MIN_VALUE));
    atlas.put("/activity/ExchangeDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, ExchangeDetailsActivity.class, "/activity/exchangedetailsactivity", "activity", null, -1, Integer.MIN_VALUE));
    atlas.put("/activity/ExchangeRecodeActivity", RouteMeta.build(RouteType.ACTIVITY, ExchangeRecodeActivity.class, "/activity/exchangerecodeactivity", "activity", null, -1, Integer.MIN_VALUE));
    atlas.put("/activity/ImagePagerActivity", RouteMeta.build(RouteType.ACTIVITY, ImagePagerActivity.class, "/activity/imagepageractivity", "activity", null, -1, Integer.MIN_VALUE));
    atlas.put("/activity/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/activity/loginactivity", "activity", null, -1, Integer.MIN_VALUE));
    atlas.put("/activity/MemberActivity", RouteMeta.build(RouteType.ACTIVITY, MemberActivity.class, "/activity/memberactivity", "activity", null, -1, Integer.MIN_VALUE));
    atlas.put("/activity/OrderManageActivity", RouteMeta.build(RouteType.ACTIVITY, OrderManageActivity.class, "/activity/ordermanageactivity", "activity", null, -1, Integer.MIN_VALUE));
    atlas.put("/activity/ProductDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, ProductDetailsActivity.class, "/activity/productdetailsactivity", "activity", null, -1, Integer.MIN_VALUE));
    atlas.put("/activity/ProductRecommendActivity", RouteMeta.build(RouteType.ACTIVITY, ProductRecommendActivity.class, "/activity/productrecommendactivity", "activity", null, -1, Integer.MIN_VALUE));
    atlas.put("/activity/RegisterActivity", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/activity/registeractivity", "activity", null, -1, Integer.MIN_VALUE));
    atlas.put("/activity/RewardActivity", RouteMeta.build(RouteType.ACTIVITY, RewardActivity.class, "/activity/rewardactivity", "activity", null, -1, Integer.MIN_VALUE));
    atlas.put("/activity/SenderActivity", RouteMeta.build(RouteType.ACTIVITY, SenderActivity.class, "/activity/senderactivity", "activity", null, -1, Integer.MIN_VALUE));
    atlas.put("/activity/SettingActivity", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/activity/settingactivity", "activity", null, -1, Integer.MIN_VALUE));
    atlas.put("/activity/UploadActivityScreenshotsActivity", RouteMeta.build(RouteType.ACTIVITY, UploadActivityScreenshotsActivity.class, "/activity/uploadactivityscreenshotsactivity", "activity", null, -1, Integer.MIN_VALUE));
    atlas.put("/activity/UserBrandFanCircleActivity", RouteMeta.build(RouteType.ACTIVITY, UserBrandFanCircleActivity.class, "/activity/userbrandfancircleactivity", "activity", null, -1, Integer.MIN_VALUE));
    atlas.put("/activity/WalletActivity", RouteMeta.build(RouteType.ACTIVITY, WalletActivity.class, "/activity/walletactivity", "activity", null, -1, Integer.MIN_VALUE));
    // The order of these puts has no effect on lookup, since all twenty-one keys are distinct. A
    // new activity route is one more line in the same shape, with a group argument of "activity".
    atlas.put("/activity/WebActivity", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/activity/webactivity", "activity", null, -1, Integer.MIN_VALUE));
  }
}
