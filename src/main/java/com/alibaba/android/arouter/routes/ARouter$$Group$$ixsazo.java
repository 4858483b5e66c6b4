/*
 * Fills the "ixsazo" group's table with three routes, one activity and two fragments. All three
 * load together the first time any "ixsazo" path is looked up.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixsazo.views.activitys.IxsaZoDetailsActivity;
import com.ixsazo.views.fragments.IxsaZoFragment;
import com.ixsazo.views.fragments.IxsaZoListFragment;

import java.util.Map;

public class ARouter$$Group$$ixsazo implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The activity entry is keyed by its class name. RouteType.ACTIVITY marks it for launching,
    // while the two FRAGMENT entries below yield fragment instances instead.
    atlas.put("/ixsazo/IxsaZoDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, IxsaZoDetailsActivity.class, "/ixsazo/brandbenefitsdetailsactivity", "ixsazo", null, -1, Integer.MIN_VALUE));
    atlas.put("/ixsazo/IxsaZoListFragment", RouteMeta.build(RouteType.FRAGMENT, IxsaZoListFragment.class, "/ixsazo/brandbenefitslistfragment", "ixsazo", null, -1, Integer.MIN_VALUE));
    // A path may have more than two segments. Only the first one, "ixsazo", selects the
    // group.
    atlas.put("/ixsazo/fragments/IxsaZoFragment", RouteMeta.build(RouteType.FRAGMENT, IxsaZoFragment.class, "/ixsazo/fragments/brandbenefitsfragment", "ixsazo", null, -1, Integer.MIN_VALUE));
  }
}
