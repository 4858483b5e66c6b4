/*
 * Connects this module's eight data-binding layouts to their generated binding classes. A layout
 * resource id is first turned into a local number from 1 to 8 through INTERNAL_LAYOUT_ID_LOOKUP.
 * That number selects a case, and the root view's tag must match that case's string before the
 * binding is built. getLayoutId goes the other way, from a tag string to a layout resource id, and
 * convertBrIdToString turns a property id back into its name. collectDependencies returns the
 * mappers of five other modules.
 */
package com.ixsazo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixsazo.databinding.BannerItemBindingImpl;
import com.ixsazo.databinding.BrandBenefitDetailsDialogBindingImpl;
import com.ixsazo.databinding.IxsaZoDetailsBindingImpl;
import com.ixsazo.databinding.IxsaZoListItemBindingImpl;
import com.ixsazo.databinding.IxsaZoListLayoutBindingImpl;
import com.ixsazo.databinding.DeliveryMaterialPicItemLayoutBindingImpl;
import com.ixsazo.databinding.DownDraftActivityBindingImpl;
import com.ixsazo.databinding.UploadDraftAndContributeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * means the layout is not handled by this mapper.
   */
  private static final int LAYOUT_BANNERITEM = 1;

  private static final int LAYOUT_BRANDBENEFITDETAILSDIALOG = 2;

  private static final int LAYOUT_BRANDBENEFITSDETAILS = 3;

  private static final int LAYOUT_BRANDBENEFITSLISTITEM = 4;

  private static final int LAYOUT_BRANDBENEFITSLISTLAYOUT = 5;

  private static final int LAYOUT_DELIVERYMATERIALPICITEMLAYOUT = 6;

  private static final int LAYOUT_DOWNDRAFTACTIVITY = 7;

  private static final int LAYOUT_UPLOADDRAFTANDCONTRIBUTE = 8;

  /**
   * Maps an R.layout resource id to one of the local numbers above and is filled once when the
   * class loads; the capacity of 8 matches the eight entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_item, LAYOUT_BANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.brand_benefit_details_dialog, LAYOUT_BRANDBENEFITDETAILSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.brand_benefits_details, LAYOUT_BRANDBENEFITSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.brand_benefits_list_item, LAYOUT_BRANDBENEFITSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.brand_benefits_list_layout, LAYOUT_BRANDBENEFITSLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delivery_material_pic_item_layout, LAYOUT_DELIVERYMATERIALPICITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.down_draft_activity, LAYOUT_DOWNDRAFTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upload_draft_and_contribute, LAYOUT_UPLOADDRAFTANDCONTRIBUTE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not in the lookup gives 0, which skips the tag check and the switch, so
    // the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every layout that this mapper knows must be inflated with a tag, so a missing tag is an
      // error here rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BANNERITEM: {
          // The tag must match exactly, including the _0 suffix; a known layout with any other tag
          // throws instead of falling through to null.
          if ("layout/banner_item_0".equals(tag)) {
            return new BannerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BRANDBENEFITDETAILSDIALOG: {
          if ("layout/brand_benefit_details_dialog_0".equals(tag)) {
            return new BrandBenefitDetailsDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for brand_benefit_details_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_BRANDBENEFITSDETAILS: {
          if ("layout/brand_benefits_details_0".equals(tag)) {
            return new IxsaZoDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for brand_benefits_details is invalid. Received: " + tag);
        }
        case  LAYOUT_BRANDBENEFITSLISTITEM: {
          if ("layout/brand_benefits_list_item_0".equals(tag)) {
            return new IxsaZoListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for brand_benefits_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BRANDBENEFITSLISTLAYOUT: {
          if ("layout/brand_benefits_list_layout_0".equals(tag)) {
            return new IxsaZoListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for brand_benefits_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DELIVERYMATERIALPICITEMLAYOUT: {
          if ("layout/delivery_material_pic_item_layout_0".equals(tag)) {
            return new DeliveryMaterialPicItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for delivery_material_pic_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DOWNDRAFTACTIVITY: {
          if ("layout/down_draft_activity_0".equals(tag)) {
            return new DownDraftActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for down_draft_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_UPLOADDRAFTANDCONTRIBUTE: {
          if ("layout/upload_draft_and_contribute_0".equals(tag)) {
            return new UploadDraftAndContributeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for upload_draft_and_contribute is invalid. Received: " + tag);
        }
      }
    }
    // Only layout ids missing from the lookup get here, because every number the lookup stores has
    // its own case above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which avoids an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout this only checks that the first view has a tag; after that check the
    // method returns null, because it builds no binding from a view array.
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
    // A null tag gives 0, the same result as a tag that is not known.
    if (tag == null) {
      return 0;
    }
    // A missing key gives a null Integer, which becomes 0 here instead of being unboxed and
    // throwing a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0, 2 and 3 are stored, so any other id returns null, including the ids that BR
    // gives to adapter, manager, proBean and solrForm.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added below, and the list keeps them in the order
    // they are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.base.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.common.DataBinderMapperImpl());
    result.add(new com.ixvotec.DataBinderMapperImpl());
    return result;
  }

  /**
   * Loaded only when convertBrIdToString first reads sKeys, because a nested class is initialized
   * on its first use.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(2, "bannerBean");
      sKeys.put(3, "bean");
    }
  }

  /**
   * Reverses the tag checks in getDataBinder by mapping each expected tag string back to its
   * R.layout id; for example, layout/down_draft_activity_0 gives R.layout.down_draft_activity.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/banner_item_0", R.layout.banner_item);
      sKeys.put("layout/brand_benefit_details_dialog_0", R.layout.brand_benefit_details_dialog);
      sKeys.put("layout/brand_benefits_details_0", R.layout.brand_benefits_details);
      sKeys.put("layout/brand_benefits_list_item_0", R.layout.brand_benefits_list_item);
      sKeys.put("layout/brand_benefits_list_layout_0", R.layout.brand_benefits_list_layout);
      sKeys.put("layout/delivery_material_pic_item_layout_0", R.layout.delivery_material_pic_item_layout);
      sKeys.put("layout/down_draft_activity_0", R.layout.down_draft_activity);
      sKeys.put("layout/upload_draft_and_contribute_0", R.layout.upload_draft_and_contribute);
    }
  }
}
