/*
 * Maps layout resource ids and layout tag strings to this module's two generated binding classes,
 * and maps bindable ids back to names. getDataBinder turns the resource id into a local code
 * through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the tag the layout
 * expects, and constructs the matching Impl. getLayoutId goes the other way, from a tag to a
 * resource id. collectDependencies supplies the mappers of other modules for the data binding
 * library to consult as well.
 */
package com.cydeLor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydeLor.databinding.VideoListFragmentLayoutBindingImpl;
import com.cydeLor.databinding.VideoListItemLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_VIDEOLISTFRAGMENTLAYOUT = 1;

  private static final int LAYOUT_VIDEOLISTITEMLAYOUT = 2;

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a key it does not hold, so 0
   * means the layout does not belong to this module.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_list_fragment_layout, LAYOUT_VIDEOLISTFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_list_item_layout, LAYOUT_VIDEOLISTITEMLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown layout id falls through to return null, which lets another mapper in the
    // dependency list handle it.
    if(localizedLayoutId > 0) {
      // The tag written into the root view identifies which layout variant was inflated; without
      // it the view cannot be matched to a binding class.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_VIDEOLISTFRAGMENTLAYOUT: {
          // The tag must be exactly "layout/video_list_fragment_layout_0"; a view from this layout
          // whose tag was overwritten fails here with IllegalArgumentException instead of
          // producing a wrong binding.
          if ("layout/video_list_fragment_layout_0".equals(tag)) {
            return new VideoListFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_list_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOLISTITEMLAYOUT: {
          if ("layout/video_list_item_layout_0".equals(tag)) {
            return new VideoListItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_list_item_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup, so views[0] below is never read out of
    // range.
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
    if (tag == null) {
      return 0;
    }
    // A tag with no entry, for example one from another module, maps to 0, the same value a null
    // tag returns.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 and BR.bean (3) have names, so for example BR.adapter (1) returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.base.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.common.DataBinderMapperImpl());
    result.add(new com.ixvotec.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Holds only the ids this module's layouts actually bind: _all and bean.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(BR.bean, "bean");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keyed by the full tag string, in the same format that getDataBinder compares against.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/video_list_fragment_layout_0", R.layout.video_list_fragment_layout);
      sKeys.put("layout/video_list_item_layout_0", R.layout.video_list_item_layout);
    }
  }
}
