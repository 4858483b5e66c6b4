/*
 * Fills the "mainbusiness" group's table with a single activity route, BrandDetailsActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixvotec.views.activitys.BrandDetailsActivity;

import java.util.Map;

public class ARouter$$Group$$mainbusiness implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key's first segment, "mainbusiness", must equal both the group argument and the name the
    // mainBusiness root registers, or the lookup finds no table.
    atlas.put("/mainbusiness/activitys/BrandDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, BrandDetailsActivity.class, "/mainbusiness/activitys/branddetailsactivity", "mainbusiness", null, -1, Integer.MIN_VALUE));
  }
}
