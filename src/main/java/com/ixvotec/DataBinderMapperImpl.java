/*
 * Resolves the app's six data-binding layouts to their generated binding classes. A layout
 * resource id is first turned into a small local id through INTERNAL_LAYOUT_ID_LOOKUP. The root
 * view's tag then has to name the matching "_0" layout variant before the binding class is built.
 * getLayoutId does the reverse, turning a tag string into a resource id. convertBrIdToString turns
 * variable ids into names. collectDependencies lists the mappers of library modules that are
 * consulted alongside this one.
 */
package com.ixvotec;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvotec.databinding.IxsaZoListFragmentBindingImpl;
import com.ixvotec.databinding.BrandDetailsMainbusinessBindingImpl;
import com.ixvotec.databinding.FilterActivityBindingImpl;
import com.ixvotec.databinding.MainActivityLayoutBindingImpl;
import com.ixvotec.databinding.ProductCommonItemBindingImpl;
import com.ixvotec.databinding.ProductListFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean "not a layout of this module".
   */
  private static final int LAYOUT_BRANDBENEFITSLISTFRAGMENT = 1;

  private static final int LAYOUT_BRANDDETAILSMAINBUSINESS = 2;

  private static final int LAYOUT_FILTERACTIVITY = 3;

  private static final int LAYOUT_MAINACTIVITYLAYOUT = 4;

  private static final int LAYOUT_PRODUCTCOMMONITEM = 5;

  private static final int LAYOUT_PRODUCTLISTFRAGMENT = 6;

  /**
   * Filled once in the static block and only read afterwards; the keys are R.layout resource ids.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixvotec.R.layout.brand_benefits_list_fragment, LAYOUT_BRANDBENEFITSLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixvotec.R.layout.brand_details_mainbusiness, LAYOUT_BRANDDETAILSMAINBUSINESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixvotec.R.layout.filter_activity, LAYOUT_FILTERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixvotec.R.layout.main_activity_layout, LAYOUT_MAINACTIVITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixvotec.R.layout.product_common_item, LAYOUT_PRODUCTCOMMONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixvotec.R.layout.product_list_fragment, LAYOUT_PRODUCTLISTFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a resource id that is not one of the six layouts, this gives 0, the branch is skipped
    // and null is returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag decides which layout variant the view came from, so an untagged view can't be
      // matched and fails at once.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BRANDBENEFITSLISTFRAGMENT: {
          // Example: R.layout.brand_benefits_list_fragment maps to local id 1, and a root tagged
          // "layout/brand_benefits_list_fragment_0" produces an IxsaZoListFragmentBindingImpl; any
          // other tag throws IllegalArgumentException.
          if ("layout/brand_benefits_list_fragment_0".equals(tag)) {
            return new IxsaZoListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for brand_benefits_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BRANDDETAILSMAINBUSINESS: {
          if ("layout/brand_details_mainbusiness_0".equals(tag)) {
            return new BrandDetailsMainbusinessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for brand_details_mainbusiness is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTERACTIVITY: {
          if ("layout/filter_activity_0".equals(tag)) {
            return new FilterActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for filter_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYLAYOUT: {
          if ("layout/main_activity_layout_0".equals(tag)) {
            return new MainActivityLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTCOMMONITEM: {
          if ("layout/product_common_item_0".equals(tag)) {
            return new ProductCommonItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_common_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTLISTFRAGMENT: {
          if ("layout/product_list_fragment_0".equals(tag)) {
            return new ProductListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_list_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null. For a known layout the method only checks that the first
    // view carries a tag and throws if it does not; every path that does not throw returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Example: "layout/filter_activity_0" gives R.layout.filter_activity, while null or an
    // unlisted tag gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids not in InnerBrLookup, such as 2 or 4, yield null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Four mappers, one each for the base-adapters library and the com.base, com.chad.library and
    // com.common modules.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.base.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested class, it is only initialized when convertBrIdToString first reads sKeys. It holds
   * names for ids 0, 1 and 3 only.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(3, "bean");
    }
  }

  /**
   * The inverse of the tag checks in getDataBinder: each accepted tag string maps back to its
   * layout resource id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/brand_benefits_list_fragment_0", com.ixvotec.R.layout.brand_benefits_list_fragment);
      sKeys.put("layout/brand_details_mainbusiness_0", com.ixvotec.R.layout.brand_details_mainbusiness);
      sKeys.put("layout/filter_activity_0", com.ixvotec.R.layout.filter_activity);
      sKeys.put("layout/main_activity_layout_0", com.ixvotec.R.layout.main_activity_layout);
      sKeys.put("layout/product_common_item_0", com.ixvotec.R.layout.product_common_item);
      sKeys.put("layout/product_list_fragment_0", com.ixvotec.R.layout.product_list_fragment);
    }
  }
}
