/*
 * Registers two groups, "activitys" and "fragments", by class. Each group's table loads separately
 * the first time a path in it is requested.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$qualaRix implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("activitys", ARouter$$Group$$activitys.class);
    routes.put("fragments", ARouter$$Group$$fragments.class);
  }
}
