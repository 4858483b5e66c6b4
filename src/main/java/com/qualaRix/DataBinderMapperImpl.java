/*
 * Resolves layout resource ids to their binding classes and back, for the fifteen layouts whose
 * R.layout ids resolve in this package. getDataBinder maps a resource id through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to 15. It then checks the root view's tag
 * against that layout's expected tag string and builds the matching binding. getLayoutId goes the
 * other way, from tag string to resource id, through InnerLayoutIdLookup, and convertBrIdToString
 * names variable ids through InnerBrLookup. collectDependencies returns the mappers of five other
 * packages.
 */
package com.qualaRix;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qualaRix.databinding.ActivityListActivityLayoutBindingImpl;
import com.qualaRix.databinding.ActivityListFragementLayoutBindingImpl;
import com.qualaRix.databinding.ActivityListItemLayoutBindingImpl;
import com.qualaRix.databinding.EditProfileItemLayoutBindingImpl;
import com.qualaRix.databinding.EditProfileLayoutBindingImpl;
import com.qualaRix.databinding.PersonalCenterFragmentLayoutBindingImpl;
import com.qualaRix.databinding.PersonalParamsFragmentLayoutBindingImpl;
import com.qualaRix.databinding.PlatformDetailsActivityLayoutBindingImpl;
import com.qualaRix.databinding.PlatformDetailsItemLayoutBindingImpl;
import com.qualaRix.databinding.PlatformManagementActivityLayoutBindingImpl;
import com.qualaRix.databinding.PlatformManagementItemLayoutBindingImpl;
import com.qualaRix.databinding.PurchasingInformationActivityLayoutBindingImpl;
import com.qualaRix.databinding.PurchasingInformationItemLayoutBindingImpl;
import com.qualaRix.databinding.SelectProductTypeDialogBindingImpl;
import com.qualaRix.databinding.SelectProductTypeItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 so that 0, which SparseIntArray.get returns for a missing key,
   * can mean a layout that is not in this table.
   */
  private static final int LAYOUT_ACTIVITYLISTACTIVITYLAYOUT = 1;

  private static final int LAYOUT_ACTIVITYLISTFRAGEMENTLAYOUT = 2;

  private static final int LAYOUT_ACTIVITYLISTITEMLAYOUT = 3;

  private static final int LAYOUT_EDITPROFILEITEMLAYOUT = 4;

  private static final int LAYOUT_EDITPROFILELAYOUT = 5;

  private static final int LAYOUT_PERSONALCENTERFRAGMENTLAYOUT = 6;

  private static final int LAYOUT_PERSONALPARAMSFRAGMENTLAYOUT = 7;

  private static final int LAYOUT_PLATFORMDETAILSACTIVITYLAYOUT = 8;

  private static final int LAYOUT_PLATFORMDETAILSITEMLAYOUT = 9;

  private static final int LAYOUT_PLATFORMMANAGEMENTACTIVITYLAYOUT = 10;

  private static final int LAYOUT_PLATFORMMANAGEMENTITEMLAYOUT = 11;

  private static final int LAYOUT_PURCHASINGINFORMATIONACTIVITYLAYOUT = 12;

  private static final int LAYOUT_PURCHASINGINFORMATIONITEMLAYOUT = 13;

  private static final int LAYOUT_SELECTPRODUCTTYPEDIALOG = 14;

  /**
   * The numbers run 1 to 15 with no gaps, one per layout, and each is matched by one case in
   * getDataBinder.
   */
  private static final int LAYOUT_SELECTPRODUCTTYPEITEM = 15;

  /**
   * Keyed by R.layout id; the initial capacity of 15 matches the entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // Each put pairs a resource id with its local number; if a number added here has no matching
    // case, getDataBinder falls out of the switch and returns null for that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_list_activity_layout, LAYOUT_ACTIVITYLISTACTIVITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_list_fragement_layout, LAYOUT_ACTIVITYLISTFRAGEMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_list_item_layout, LAYOUT_ACTIVITYLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_profile_item_layout, LAYOUT_EDITPROFILEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_profile_layout, LAYOUT_EDITPROFILELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_center_fragment_layout, LAYOUT_PERSONALCENTERFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_params_fragment_layout, LAYOUT_PERSONALPARAMSFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.platform_details_activity_layout, LAYOUT_PLATFORMDETAILSACTIVITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.platform_details_item_layout, LAYOUT_PLATFORMDETAILSITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.platform_management_activity_layout, LAYOUT_PLATFORMMANAGEMENTACTIVITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.platform_management_item_layout, LAYOUT_PLATFORMMANAGEMENTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchasing_information_activity_layout, LAYOUT_PURCHASINGINFORMATIONACTIVITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchasing_information_item_layout, LAYOUT_PURCHASINGINFORMATIONITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_product_type_dialog, LAYOUT_SELECTPRODUCTTYPEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_product_type_item, LAYOUT_SELECTPRODUCTTYPEITEM);
  }

  /**
   * Returns null for a layout id not in the table. For a known one the view's tag must be non-null
   * and equal that layout's string, or a RuntimeException or IllegalArgumentException is thrown.
   * Example: R.layout.edit_profile_layout looks up 5, lands on LAYOUT_EDITPROFILELAYOUT, and a
   * view tagged layout/edit_profile_layout_0 gets an EditProfileLayoutBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id from any other package is absent from the table, gives 0 and skips straight to
    // the null return.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be in this table, so views of other
      // layouts need no tag here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag ending in _0 for its own layout; any other tag is rejected
      // with the received value in the message.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLISTACTIVITYLAYOUT: {
          if ("layout/activity_list_activity_layout_0".equals(tag)) {
            return new ActivityListActivityLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_list_activity_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLISTFRAGEMENTLAYOUT: {
          if ("layout/activity_list_fragement_layout_0".equals(tag)) {
            return new ActivityListFragementLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_list_fragement_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLISTITEMLAYOUT: {
          if ("layout/activity_list_item_layout_0".equals(tag)) {
            return new ActivityListItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITPROFILEITEMLAYOUT: {
          if ("layout/edit_profile_item_layout_0".equals(tag)) {
            return new EditProfileItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_profile_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITPROFILELAYOUT: {
          if ("layout/edit_profile_layout_0".equals(tag)) {
            return new EditProfileLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_profile_layout is invalid. Received: " + tag);
        }
        // The fragment layouts follow the same pattern as the activity and item layouts: one fixed
        // tag, one binding class.
        case  LAYOUT_PERSONALCENTERFRAGMENTLAYOUT: {
          if ("layout/personal_center_fragment_layout_0".equals(tag)) {
            return new PersonalCenterFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for personal_center_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PERSONALPARAMSFRAGMENTLAYOUT: {
          if ("layout/personal_params_fragment_layout_0".equals(tag)) {
            return new PersonalParamsFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for personal_params_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PLATFORMDETAILSACTIVITYLAYOUT: {
          if ("layout/platform_details_activity_layout_0".equals(tag)) {
            return new PlatformDetailsActivityLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for platform_details_activity_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PLATFORMDETAILSITEMLAYOUT: {
          if ("layout/platform_details_item_layout_0".equals(tag)) {
            return new PlatformDetailsItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for platform_details_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PLATFORMMANAGEMENTACTIVITYLAYOUT: {
          if ("layout/platform_management_activity_layout_0".equals(tag)) {
            return new PlatformManagementActivityLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for platform_management_activity_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PLATFORMMANAGEMENTITEMLAYOUT: {
          if ("layout/platform_management_item_layout_0".equals(tag)) {
            return new PlatformManagementItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for platform_management_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PURCHASINGINFORMATIONACTIVITYLAYOUT: {
          if ("layout/purchasing_information_activity_layout_0".equals(tag)) {
            return new PurchasingInformationActivityLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for purchasing_information_activity_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PURCHASINGINFORMATIONITEMLAYOUT: {
          if ("layout/purchasing_information_item_layout_0".equals(tag)) {
            return new PurchasingInformationItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for purchasing_information_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTPRODUCTTYPEDIALOG: {
          if ("layout/select_product_type_dialog_0".equals(tag)) {
            return new SelectProductTypeDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_product_type_dialog is invalid. Received: " + tag);
        }
        // Last case; a local number with no case falls out of the switch to the null return below.
        case  LAYOUT_SELECTPRODUCTTYPEITEM: {
          if ("layout/select_product_type_item_0".equals(tag)) {
            return new SelectProductTypeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_product_type_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layouts outside the table and for any local number without a matching case.
    return null;
  }

  /**
   * Multi-view form: a null or empty array gives null. For a known layout it only checks that the
   * first view carries a tag, throwing if not, and then returns null for every layout in this
   * table.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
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
    // A null tag gives 0 before the map is touched.
    if (tag == null) {
      return 0;
    }
    // Example: layout/select_product_type_item_0 gives R.layout.select_product_type_item, while a
    // tag with another suffix, such as _1, is absent and gives 0. The Integer is checked for null
    // before unboxing, because unboxing null would throw.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 and 3 have names, _all and bean; SparseArray.get returns null for any other id,
    // such as 1, and this method passes that null on.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five mappers added, each from another package whose layouts this
    // table does not list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.base.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.common.DataBinderMapperImpl());
    result.add(new com.ixvotec.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds only two of the seven variable ids that BR in this package declares.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(3, "bean");
    }
  }

  /**
   * Inverse of the tag strings checked in getDataBinder: each key is the exact tag a case accepts,
   * mapped to the resource id that INTERNAL_LAYOUT_ID_LOOKUP is keyed on.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Sized for fifteen entries, one per layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/activity_list_activity_layout_0", com.qualaRix.R.layout.activity_list_activity_layout);
      sKeys.put("layout/activity_list_fragement_layout_0", com.qualaRix.R.layout.activity_list_fragement_layout);
      sKeys.put("layout/activity_list_item_layout_0", com.qualaRix.R.layout.activity_list_item_layout);
      sKeys.put("layout/edit_profile_item_layout_0", com.qualaRix.R.layout.edit_profile_item_layout);
      sKeys.put("layout/edit_profile_layout_0", com.qualaRix.R.layout.edit_profile_layout);
      sKeys.put("layout/personal_center_fragment_layout_0", com.qualaRix.R.layout.personal_center_fragment_layout);
      sKeys.put("layout/personal_params_fragment_layout_0", com.qualaRix.R.layout.personal_params_fragment_layout);
      sKeys.put("layout/platform_details_activity_layout_0", com.qualaRix.R.layout.platform_details_activity_layout);
      sKeys.put("layout/platform_details_item_layout_0", com.qualaRix.R.layout.platform_details_item_layout);
      sKeys.put("layout/platform_management_activity_layout_0", com.qualaRix.R.layout.platform_management_activity_layout);
      sKeys.put("layout/platform_management_item_layout_0", com.qualaRix.R.layout.platform_management_item_layout);
      sKeys.put("layout/purchasing_information_activity_layout_0", com.qualaRix.R.layout.purchasing_information_activity_layout);
      sKeys.put("layout/purchasing_information_item_layout_0", com.qualaRix.R.layout.purchasing_information_item_layout);
      sKeys.put("layout/select_product_type_dialog_0", com.qualaRix.R.layout.select_product_type_dialog);
      // Like every entry here, it uses the suffix _0, the only suffix getDataBinder accepts.
      sKeys.put("layout/select_product_type_item_0", com.qualaRix.R.layout.select_product_type_item);
    }
  }
}
