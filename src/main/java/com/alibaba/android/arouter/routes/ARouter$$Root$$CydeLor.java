package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The group name here is "cydeLor", which follows the route key's case rather than the
 * stored group.
 */
public class ARouter$$Root$$CydeLor implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("cydeLor", ARouter$$Group$$cydeLor.class);
  }
}
