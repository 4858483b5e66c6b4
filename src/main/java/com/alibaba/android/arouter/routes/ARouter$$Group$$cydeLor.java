package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cydeLor.views.fragments.VideoListFragment;

import java.util.Map;

public class ARouter$$Group$$cydeLor implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key and the root both use "cydeLor", while the stored path and the group argument
    // are lower-cased to "cydelor".
    atlas.put("/cydeLor/fragments/VideoListFragment", RouteMeta.build(RouteType.FRAGMENT, VideoListFragment.class, "/cydelor/fragments/videolistfragment", "cydelor", null, -1, Integer.MIN_VALUE));
  }
}
