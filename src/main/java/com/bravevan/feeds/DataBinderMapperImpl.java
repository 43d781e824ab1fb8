/*
 * Maps the nine data-bound row layouts of this module to their binding classes, and answers the
 * reverse lookups the data binding runtime asks for. A layout resource id is first turned into a
 * small local number through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is then checked
 * against the one tag string expected for that layout before the matching binding is built.
 * InnerLayoutIdLookup maps those same tag strings back to layout ids, and InnerBrLookup maps
 * binding variable ids to their names. Layouts of other modules are left to the mappers returned
 * from collectDependencies.
 */
package com.bravevan.feeds;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravevan.feeds.R;
import com.bravevan.feeds.databinding.RowFeedBindingImpl;
import com.bravevan.feeds.databinding.RowHeaderItemBindingImpl;
import com.bravevan.feeds.databinding.RowImageviewItemBindingImpl;
import com.bravevan.feeds.databinding.RowLatestBindingImpl;
import com.bravevan.feeds.databinding.RowLatestSubItemBindingImpl;
import com.bravevan.feeds.databinding.RowLeadSubStoryBindingImpl;
import com.bravevan.feeds.databinding.RowPromoItemBindingImpl;
import com.bravevan.feeds.databinding.RowSecondaryItemBindingImpl;
import com.bravevan.feeds.databinding.RowTypeOnlyItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an unknown key, so 0 can
   * mean "not a layout of this module".
   */
  private static final int LAYOUT_ROWFEED = 1;

  private static final int LAYOUT_ROWHEADERITEM = 2;

  private static final int LAYOUT_ROWIMAGEVIEWITEM = 3;

  private static final int LAYOUT_ROWLATEST = 4;

  private static final int LAYOUT_ROWLATESTSUBITEM = 5;

  private static final int LAYOUT_ROWLEADSUBSTORY = 6;

  private static final int LAYOUT_ROWPROMOITEM = 7;

  private static final int LAYOUT_ROWSECONDARYITEM = 8;

  private static final int LAYOUT_ROWTYPEONLYITEM = 9;

  /**
   * Keyed by the R.layout id and valued by the local numbers above; the capacity of 9 matches the
   * nine entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_feed, LAYOUT_ROWFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_header_item, LAYOUT_ROWHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_imageview_item, LAYOUT_ROWIMAGEVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_latest, LAYOUT_ROWLATEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_latest_sub_item, LAYOUT_ROWLATESTSUBITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_lead_sub_story, LAYOUT_ROWLEADSUBSTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_promo_item, LAYOUT_ROWPROMOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_secondary_item, LAYOUT_ROWSECONDARYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_type_only_item, LAYOUT_ROWTYPEONLYITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id that is not a key here gives 0, the check below fails, and the method
    // falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to belong here; a known layout whose root
      // has no tag is an error, not a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, the same string InnerLayoutIdLookup uses as its
      // key. Any other tag for a known layout throws IllegalArgumentException naming the layout
      // and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ROWFEED: {
          if ("layout/row_feed_0".equals(tag)) {
            return new RowFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_feed is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWHEADERITEM: {
          if ("layout/row_header_item_0".equals(tag)) {
            return new RowHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWIMAGEVIEWITEM: {
          if ("layout/row_imageview_item_0".equals(tag)) {
            return new RowImageviewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_imageview_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWLATEST: {
          if ("layout/row_latest_0".equals(tag)) {
            return new RowLatestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_latest is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWLATESTSUBITEM: {
          if ("layout/row_latest_sub_item_0".equals(tag)) {
            return new RowLatestSubItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_latest_sub_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWLEADSUBSTORY: {
          if ("layout/row_lead_sub_story_0".equals(tag)) {
            return new RowLeadSubStoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_lead_sub_story is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPROMOITEM: {
          if ("layout/row_promo_item_0".equals(tag)) {
            return new RowPromoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_promo_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSECONDARYITEM: {
          if ("layout/row_secondary_item_0".equals(tag)) {
            return new RowSecondaryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_secondary_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWTYPEONLYITEM: {
          if ("layout/row_type_only_item_0".equals(tag)) {
            return new RowTypeOnlyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_type_only_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids not in INTERNAL_LAYOUT_ID_LOOKUP, since every known case either
    // returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // For multi-root views only the first view's tag is checked. Whether the layout is known or
    // not, no binding is built here, and the method returns null unless the tag is missing.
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
    // A null tag and a tag not in InnerLayoutIdLookup both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0 to 4, so unknown ids come back as null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Creates a new instance of each of the five dependent mappers on every call; the capacity of
    // 5 matches the five adds.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bravevan.core.DataBinderMapperImpl());
    result.add(new com.bravevan.data.DataBinderMapperImpl());
    result.add(new com.bravevan.navigation.DataBinderMapperImpl());
    result.add(new com.bravevan.network.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds binding variable names by id, with 0 reserved for "_all". Only convertBrIdToString reads
   * it, and as a nested class its table is built on first use.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "expanded");
      sKeys.put(2, "item");
      sKeys.put(3, "selected");
      sKeys.put(4, "story");
    }
  }

  /**
   * Maps each tag string to its R.layout id, the reverse of what getDataBinder checks, and is read
   * by getLayoutId. A tag added to getDataBinder's switch needs its entry here too.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/row_feed_0", com.bravevan.feeds.R.layout.row_feed);
      sKeys.put("layout/row_header_item_0", com.bravevan.feeds.R.layout.row_header_item);
      sKeys.put("layout/row_imageview_item_0", com.bravevan.feeds.R.layout.row_imageview_item);
      sKeys.put("layout/row_latest_0", com.bravevan.feeds.R.layout.row_latest);
      sKeys.put("layout/row_latest_sub_item_0", com.bravevan.feeds.R.layout.row_latest_sub_item);
      sKeys.put("layout/row_lead_sub_story_0", com.bravevan.feeds.R.layout.row_lead_sub_story);
      sKeys.put("layout/row_promo_item_0", com.bravevan.feeds.R.layout.row_promo_item);
      sKeys.put("layout/row_secondary_item_0", com.bravevan.feeds.R.layout.row_secondary_item);
      sKeys.put("layout/row_type_only_item_0", com.bravevan.feeds.R.layout.row_type_only_item);
    }
  }
}
