/*
 * Maps layout resource ids and root view tags to the data binding classes of three integral list
 * layouts. A layout id is first turned into a local constant through INTERNAL_LAYOUT_ID_LOOKUP.
 * The root view's tag is then checked against the expected "layout/<name>_0" string before the
 * matching binding is built. getLayoutId goes the other way, from tag string to resource id, and
 * convertBrIdToString maps variable ids to names. collectDependencies lists mappers from other
 * modules.
 */
package com.galtaren;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtaren.databinding.IntegralListFagmentLayoutBindingImpl;
import com.galtaren.databinding.IntegralListHeadLayoutBindingImpl;
import com.galtaren.databinding.IntegralListItemLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for an unknown key, and
   * getDataBinder reads 0 as a layout this mapper does not handle.
   */
  private static final int LAYOUT_INTEGRALLISTFAGMENTLAYOUT = 1;

  private static final int LAYOUT_INTEGRALLISTHEADLAYOUT = 2;

  private static final int LAYOUT_INTEGRALLISTITEMLAYOUT = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    // Keyed by resource id; the value selects the switch case in both getDataBinder overloads.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galtaren.R.layout.integral_list_fagment_layout, LAYOUT_INTEGRALLISTFAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galtaren.R.layout.integral_list_head_layout, LAYOUT_INTEGRALLISTHEADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galtaren.R.layout.integral_list_item_layout, LAYOUT_INTEGRALLISTITEMLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0 here, so the method skips the tag checks and returns null
    // instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag on the root view identifies the layout variant, so a view without one cannot be
      // bound and fails at once.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: integral_list_head_layout maps to local 2, and a root tag of
      // "layout/integral_list_head_layout_0" builds IntegralListHeadLayoutBindingImpl; any other
      // tag for that layout throws IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_INTEGRALLISTFAGMENTLAYOUT: {
          if ("layout/integral_list_fagment_layout_0".equals(tag)) {
            return new IntegralListFagmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for integral_list_fagment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_INTEGRALLISTHEADLAYOUT: {
          if ("layout/integral_list_head_layout_0".equals(tag)) {
            return new IntegralListHeadLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for integral_list_head_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_INTEGRALLISTITEMLAYOUT: {
          if ("layout/integral_list_item_layout_0".equals(tag)) {
            return new IntegralListItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for integral_list_item_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null or empty arrays return null before any lookup; otherwise only the first view's tag is
    // checked.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so every tagged array with a known layout still reaches the null
      // return.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, so callers cannot tell them apart.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids missing from InnerBrLookup, so only 0 and 3 yield a
    // name.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list of five mappers in a fixed order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.base.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.common.DataBinderMapperImpl());
    result.add(new com.ixvotec.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested class, its table is built only when convertBrIdToString first reads sKeys, not
   * when the mapper class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(3, "bean");
    }
  }

  /**
   * Built lazily on the first getLayoutId call with a non-null tag, for the same reason as
   * InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/integral_list_fagment_layout_0", com.galtaren.R.layout.integral_list_fagment_layout);
      sKeys.put("layout/integral_list_head_layout_0", com.galtaren.R.layout.integral_list_head_layout);
      sKeys.put("layout/integral_list_item_layout_0", com.galtaren.R.layout.integral_list_item_layout);
    }
  }
}
