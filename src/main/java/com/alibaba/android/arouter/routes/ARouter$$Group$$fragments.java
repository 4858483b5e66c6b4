package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.qualaRix.views.fragments.PersonalCenterFragment;

import java.util.Map;

/**
 * This group has one fragment route. The qualaRix root maps the name "fragments" to this class
 * for lookup.
 */
public class ARouter$$Group$$fragments implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/fragments/PersonalCenterFragment", RouteMeta.build(RouteType.FRAGMENT, PersonalCenterFragment.class, "/fragments/personalcenterfragment", "fragments", null, -1, Integer.MIN_VALUE));
  }
}
