/*
 * Maps this module's layout ids and layout tags to generated binding classes, so data binding can
 * build the right binding for an inflated view. A static SparseIntArray turns each R.layout id
 * into a local case number. getDataBinder switches on that number and checks the root view's tag
 * before it constructs the binding. getLayoutId goes the other way, from tag to layout id, through
 * a HashMap, and convertBrIdToString turns variable ids back into names. Layouts this class does
 * not know give null or 0, and collectDependencies lists three other mappers.
 */
package com.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.databinding.FilterItemLayoutBindingImpl;
import com.common.databinding.ImageCommonItemLayoutBindingImpl;
import com.common.databinding.ImageExhibitionDialogBindingImpl;
import com.common.databinding.OpenNoticeTipDialogBindingImpl;
import com.common.databinding.SelectPhotoActivityLayoutBindingImpl;
import com.common.databinding.SelectPhotoItemBindingImpl;
import com.common.databinding.TipPopupWindowBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local case numbers start at 1 because SparseIntArray.get yields 0 for a missing key, so 0 can
   * stand for an unknown layout.
   */
  private static final int LAYOUT_FILTERITEMLAYOUT = 1;

  private static final int LAYOUT_IMAGECOMMONITEMLAYOUT = 2;

  private static final int LAYOUT_IMAGEEXHIBITIONDIALOG = 3;

  private static final int LAYOUT_OPENNOTICETIPDIALOG = 4;

  private static final int LAYOUT_SELECTPHOTOACTIVITYLAYOUT = 5;

  private static final int LAYOUT_SELECTPHOTOITEM = 6;

  private static final int LAYOUT_TIPPOPUPWINDOW = 7;

  /**
   * Filled once in the static block below; the keys are R.layout ids and the values are the case
   * numbers above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.common.R.layout.filter_item_layout, LAYOUT_FILTERITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.common.R.layout.image_common_item_layout, LAYOUT_IMAGECOMMONITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.common.R.layout.image_exhibition_dialog, LAYOUT_IMAGEEXHIBITIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.common.R.layout.open_notice_tip_dialog, LAYOUT_OPENNOTICETIPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.common.R.layout.select_photo_activity_layout, LAYOUT_SELECTPHOTOACTIVITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.common.R.layout.select_photo_item, LAYOUT_SELECTPHOTOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.common.R.layout.tip_popup_window, LAYOUT_TIPPOPUPWINDOW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that was never put in the lookup gives 0, so it skips the switch and falls
    // through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root view has no tag is treated as an error, not as an unknown
      // layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FILTERITEMLAYOUT: {
          // Each case accepts only the single tag that InnerLayoutIdLookup records for its layout,
          // and any other tag throws instead of building a binding over the wrong view tree.
          if ("layout/filter_item_layout_0".equals(tag)) {
            return new FilterItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for filter_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGECOMMONITEMLAYOUT: {
          if ("layout/image_common_item_layout_0".equals(tag)) {
            return new ImageCommonItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_common_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGEEXHIBITIONDIALOG: {
          if ("layout/image_exhibition_dialog_0".equals(tag)) {
            return new ImageExhibitionDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_exhibition_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_OPENNOTICETIPDIALOG: {
          if ("layout/open_notice_tip_dialog_0".equals(tag)) {
            return new OpenNoticeTipDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for open_notice_tip_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTPHOTOACTIVITYLAYOUT: {
          if ("layout/select_photo_activity_layout_0".equals(tag)) {
            return new SelectPhotoActivityLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_photo_activity_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTPHOTOITEM: {
          if ("layout/select_photo_item_0".equals(tag)) {
            return new SelectPhotoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_photo_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TIPPOPUPWINDOW: {
          if ("layout/tip_popup_window_0".equals(tag)) {
            return new TipPopupWindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tip_popup_window is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper has no binding for the given layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Serves layouts whose root is several views, and the tag is read from the first one.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout with a tagged first view still returns null,
      // and only a null tag throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverse of the layout lookup: "layout/select_photo_item_0" gives R.layout.select_photo_item,
    // while an unknown or null tag gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0, 1 and 3 are mapped, and any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies(
      ) {
    // Each dependency mapper is created anew on every call, in the order base adapters, com.base,
    // then com.chad.library.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.base.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes are initialized on first use, so each map is built only when
   * convertBrIdToString or getLayoutId first reads it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(3, "bean");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that getDataBinder compares against, so a layout added to one
     * place needs a matching entry in the other.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/filter_item_layout_0", com.common.R.layout.filter_item_layout);
      sKeys.put("layout/image_common_item_layout_0", com.common.R.layout.image_common_item_layout);
      sKeys.put("layout/image_exhibition_dialog_0", com.common.R.layout.image_exhibition_dialog);
      sKeys.put("layout/open_notice_tip_dialog_0", com.common.R.layout.open_notice_tip_dialog);
      sKeys.put("layout/select_photo_activity_layout_0", com.common.R.layout.select_photo_activity_layout);
      sKeys.put("layout/select_photo_item_0", com.common.R.layout.select_photo_item);
      sKeys.put("layout/tip_popup_window_0", com.common.R.layout.tip_popup_window);
    }
  }
}
