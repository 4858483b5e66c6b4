package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.qualaRix.views.activitys.PlatformManagementActivity;

import java.util.Map;

/**
 * This group holds a single route. The qualaRix root registers it under "activitys", which
 * must match the group argument below.
 */
public class ARouter$$Group$$activitys implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/activitys/PlatformManagementActivity", RouteMeta.build(RouteType.ACTIVITY, PlatformManagementActivity.class, "/activitys/platformmanagementactivity", "activitys", null, -1, Integer.MIN_VALUE));
  }
}
