/*
 * Maps layout resource ids to the data-binding classes that wrap inflated views. A static table
 * turns each of seven R.layout ids into a small local constant. getDataBinder looks up that
 * constant, checks that the root view's tag equals the expected "layout/<name>_0" string and
 * constructs the matching binding. getLayoutId does the reverse lookup from tag to layout id, and
 * convertBrIdToString turns a binding variable index into its name. collectDependencies returns
 * the mappers of nine other packages.
 */
package w.x;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import w.x.databinding.IxsaZoListActivityBindingImpl;
import w.x.databinding.CooperationBrandsBindingImpl;
import w.x.databinding.CooperationBrandsItemBindingImpl;
import w.x.databinding.DistributionBindingImpl;
import w.x.databinding.PersonalCenterActivityBindingImpl;
import w.x.databinding.SubmitOrderPriceBindingImpl;
import w.x.databinding.SubmitOrderPriceItemBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 marks a
   * layout this mapper does not handle.
   */
  private static final int LAYOUT_BRANDBENEFITSLISTACTIVITY = 1;

  private static final int LAYOUT_COOPERATIONBRANDS = 2;

  private static final int LAYOUT_COOPERATIONBRANDSITEM = 3;

  private static final int LAYOUT_DISTRIBUTION = 4;

  private static final int LAYOUT_PERSONALCENTERACTIVITY = 5;

  private static final int LAYOUT_SUBMITORDERPRICE = 6;

  private static final int LAYOUT_SUBMITORDERPRICEITEM = 7;

  /**
   * Filled once in the static block below with seven entries, each mapping an R.layout id to a
   * local constant.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.brand_benefits_list_activity, LAYOUT_BRANDBENEFITSLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cooperation_brands, LAYOUT_COOPERATIONBRANDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cooperation_brands_item, LAYOUT_COOPERATIONBRANDSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.distribution, LAYOUT_DISTRIBUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_center_activity, LAYOUT_PERSONALCENTERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.submit_order_price, LAYOUT_SUBMITORDERPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.submit_order_price_item, LAYOUT_SUBMITORDERPRICEITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout that is not in the table gives 0 and skips straight to return null, without reading
    // the tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a handled layout, a missing tag is an error rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BRANDBENEFITSLISTACTIVITY: {
          // The tag must match exactly, including the _0 suffix;
          // layout/brand_benefits_list_activity_0 builds IxsaZoListActivityBindingImpl, and any
          // other tag for this layout throws.
          if ("layout/brand_benefits_list_activity_0".equals(tag)) {
            return new IxsaZoListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for brand_benefits_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_COOPERATIONBRANDS: {
          if ("layout/cooperation_brands_0".equals(tag)) {
            return new CooperationBrandsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cooperation_brands is invalid. Received: " + tag);
        }
        case  LAYOUT_COOPERATIONBRANDSITEM: {
          if ("layout/cooperation_brands_item_0".equals(tag)) {
            return new CooperationBrandsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cooperation_brands_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DISTRIBUTION: {
          if ("layout/distribution_0".equals(tag)) {
            return new DistributionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for distribution is invalid. Received: " + tag);
        }
        case  LAYOUT_PERSONALCENTERACTIVITY: {
          if ("layout/personal_center_activity_0".equals(tag)) {
            return new PersonalCenterActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for personal_center_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBMITORDERPRICE: {
          if ("layout/submit_order_price_0".equals(tag)) {
            return new SubmitOrderPriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for submit_order_price is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBMITORDERPRICEITEM: {
          if ("layout/submit_order_price_item_0".equals(tag)) {
            return new SubmitOrderPriceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for submit_order_price_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, since the tag is read from the first
    // view.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No cases are listed, so for every layout this overload returns null once the tag check
      // passes; only the single-view overload builds bindings.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The reverse of the tag check: "layout/distribution_0" gives R.layout.distribution, while an
    // unknown or null tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An index outside 0 to 6 has no entry and returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 9 matches the nine mappers added below, which are returned in this order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.base.DataBinderMapperImpl());
    result.add(new com.ixsazo.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.common.DataBinderMapperImpl());
    result.add(new com.galtaren.DataBinderMapperImpl());
    result.add(new com.ixvotec.DataBinderMapperImpl());
    result.add(new com.qualaRix.DataBinderMapperImpl());
    result.add(new com.cydeLor.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Index 0 is "_all"; indexes 1 to 6 hold the binding variable names in alphabetical order.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "bannerBean");
      sKeys.put(3, "bean");
      sKeys.put(4, "manager");
      sKeys.put(5, "proBean");
      sKeys.put(6, "solrForm");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings getDataBinder compares against, so a new layout has to be
     * added to this map, the lookup table and the switch together.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/brand_benefits_list_activity_0", R.layout.brand_benefits_list_activity);
      sKeys.put("layout/cooperation_brands_0", R.layout.cooperation_brands);
      sKeys.put("layout/cooperation_brands_item_0", R.layout.cooperation_brands_item);
      sKeys.put("layout/distribution_0", R.layout.distribution);
      sKeys.put("layout/personal_center_activity_0", R.layout.personal_center_activity);
      sKeys.put("layout/submit_order_price_0", R.layout.submit_order_price);
      sKeys.put("layout/submit_order_price_item_0", R.layout.submit_order_price_item);
    }
  }
}
