/*
 * Fills the "integral" group's route table with one fragment route, IntegralListFragment, under a
 * three-segment path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.galtaren.views.fragments.IntegralListFragment;

import java.util.Map;

public class ARouter$$Group$$integral implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Only the first segment, "integral", picks the group, and the stored path is the key
    // lower-cased.
    atlas.put("/integral/fragments/IntegralListFragment", RouteMeta.build(RouteType.FRAGMENT, IntegralListFragment.class, "/integral/fragments/integrallistfragment", "integral", null, -1, Integer.MIN_VALUE));
  }
}
