package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Maps the group name "ixsazo" to its table class. That group's routes load only when first
 * needed.
 */
public class ARouter$$Root$$IxsaZoBusiness implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("ixsazo", ARouter$$Group$$ixsazo.class);
  }
}
