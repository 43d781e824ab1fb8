/*
 * Connects Android data binding to this module's layouts by turning a layout resource id and an
 * inflated root view into the matching binding object. A static table maps each R.layout id to a
 * small local constant, and getDataBinder switches on that constant, checks the root view's tag
 * and constructs the binding class. getLayoutId does the reverse, from tag string to layout id.
 * convertBrIdToString names bindable property ids, and collectDependencies lists the other mappers
 * to consult alongside this one. Every table is filled in static initializers, so lookups need no
 * setup call.
 */
package com.bravevan.myapplication;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravevan.myapplication.databinding.ActivityNavBindingImpl;
import com.bravevan.myapplication.databinding.RowAuthorItemBindingImpl;
import com.bravevan.feeds.databinding.RowFeedBindingImpl;
import com.bravevan.myapplication.databinding.RowGalleryBindingImpl;
import com.bravevan.myapplication.databinding.RowGalleryItemBindingImpl;
import com.bravevan.feeds.databinding.RowImageviewItemBindingImpl;
import com.bravevan.feeds.databinding.RowLatestSubItemBindingImpl;
import com.bravevan.feeds.databinding.RowLeadSubStoryBindingImpl;
import com.bravevan.myapplication.databinding.RowLeadSubStoryTabletBindingImpl;
import com.bravevan.myapplication.databinding.RowMajorPromoItemBindingImpl;
import com.bravevan.myapplication.databinding.RowNavExpandableBindingImpl;
import com.bravevan.myapplication.databinding.RowNavPrimaryBindingImpl;
import com.bravevan.myapplication.databinding.RowNavSecondaryBindingImpl;
import com.bravevan.feeds.databinding.RowPromoItemBindingImpl;
import com.bravevan.feeds.databinding.RowSecondaryItemBindingImpl;
import com.bravevan.myapplication.databinding.RowTitleItemBindingImpl;
import com.bravevan.feeds.databinding.RowTypeOnlyItemBindingImpl;
import com.bravevan.myapplication.databinding.RowYoutubeEmbedItemBindingImpl;
import com.bravevan.myapplication.databinding.WebViewFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants start at 1, not 0, because SparseIntArray.get returns 0 for a missing
   * key; getDataBinder treats 0 as "not one of these layouts", so no constant may ever be 0.
   */
  private static final int LAYOUT_ACTIVITYNAV = 1;

  private static final int LAYOUT_ROWAUTHORITEM = 2;

  private static final int LAYOUT_ROWFEED = 3;

  private static final int LAYOUT_ROWGALLERY = 4;

  private static final int LAYOUT_ROWGALLERYITEM = 5;

  private static final int LAYOUT_ROWIMAGEVIEWITEM = 6;

  private static final int LAYOUT_ROWLATESTSUBITEM = 7;

  private static final int LAYOUT_ROWLEADSUBSTORY = 8;

  private static final int LAYOUT_ROWLEADSUBSTORYTABLET = 9;

  private static final int LAYOUT_ROWMAJORPROMOITEM = 10;

  private static final int LAYOUT_ROWNAVEXPANDABLE = 11;

  private static final int LAYOUT_ROWNAVPRIMARY = 12;

  private static final int LAYOUT_ROWNAVSECONDARY = 13;

  private static final int LAYOUT_ROWPROMOITEM = 14;

  private static final int LAYOUT_ROWSECONDARYITEM = 15;

  private static final int LAYOUT_ROWTITLEITEM = 16;

  private static final int LAYOUT_ROWTYPEONLYITEM = 17;

  private static final int LAYOUT_ROWYOUTUBEEMBEDITEM = 18;

  private static final int LAYOUT_WEBVIEWFRAGMENT = 19;

  /**
   * Initial capacity 19 matches the nineteen entries put in the static block below; a new layout
   * needs an entry here, a constant above and a case in getDataBinder.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Keys are always this package's R.layout ids, even for layouts whose binding classes are
    // imported from the feeds package, so the lookup is by resource id alone.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nav, LAYOUT_ACTIVITYNAV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_author_item, LAYOUT_ROWAUTHORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_feed, LAYOUT_ROWFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_gallery, LAYOUT_ROWGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_gallery_item, LAYOUT_ROWGALLERYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_imageview_item, LAYOUT_ROWIMAGEVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_latest_sub_item, LAYOUT_ROWLATESTSUBITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_lead_sub_story, LAYOUT_ROWLEADSUBSTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_lead_sub_story_tablet, LAYOUT_ROWLEADSUBSTORYTABLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_major_promo_item, LAYOUT_ROWMAJORPROMOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_nav_expandable, LAYOUT_ROWNAVEXPANDABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_nav_primary, LAYOUT_ROWNAVPRIMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_nav_secondary, LAYOUT_ROWNAVSECONDARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_promo_item, LAYOUT_ROWPROMOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_secondary_item, LAYOUT_ROWSECONDARYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_title_item, LAYOUT_ROWTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_type_only_item, LAYOUT_ROWTYPEONLYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_youtube_embed_item, LAYOUT_ROWYOUTUBEEMBEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_view_fragment, LAYOUT_WEBVIEWFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.row_feed maps to 3 (LAYOUT_ROWFEED), while an id not put in the table
    // yields 0 and skips straight to returning null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be local, so a foreign layout's view is
      // never required to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // A local layout whose root has no tag cannot be matched to a binding, so this fails
        // loudly instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Each case returns a binding only when the tag equals exactly the string for that layout,
      // such as "layout/row_feed_0" for case 3; any other tag, even another known layout's, throws
      // IllegalArgumentException quoting the received value. The strings must match the keys in
      // InnerLayoutIdLookup.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYNAV: {
          if ("layout/activity_nav_0".equals(tag)) {
            return new ActivityNavBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nav is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWAUTHORITEM: {
          if ("layout/row_author_item_0".equals(tag)) {
            return new RowAuthorItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_author_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWFEED: {
          if ("layout/row_feed_0".equals(tag)) {
            return new RowFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_feed is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWGALLERY: {
          if ("layout/row_gallery_0".equals(tag)) {
            return new RowGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWGALLERYITEM: {
          if ("layout/row_gallery_item_0".equals(tag)) {
            return new RowGalleryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_gallery_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWIMAGEVIEWITEM: {
          if ("layout/row_imageview_item_0".equals(tag)) {
            return new RowImageviewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_imageview_item is invalid. Received: " + tag);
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
        case  LAYOUT_ROWLEADSUBSTORYTABLET: {
          if ("layout/row_lead_sub_story_tablet_0".equals(tag)) {
            return new RowLeadSubStoryTabletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_lead_sub_story_tablet is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWMAJORPROMOITEM: {
          if ("layout/row_major_promo_item_0".equals(tag)) {
            return new RowMajorPromoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_major_promo_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWNAVEXPANDABLE: {
          if ("layout/row_nav_expandable_0".equals(tag)) {
            return new RowNavExpandableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_nav_expandable is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWNAVPRIMARY: {
          if ("layout/row_nav_primary_0".equals(tag)) {
            return new RowNavPrimaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_nav_primary is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWNAVSECONDARY: {
          if ("layout/row_nav_secondary_0".equals(tag)) {
            return new RowNavSecondaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_nav_secondary is invalid. Received: " + tag);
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
        case  LAYOUT_ROWTITLEITEM: {
          if ("layout/row_title_item_0".equals(tag)) {
            return new RowTitleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_title_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWTYPEONLYITEM: {
          if ("layout/row_type_only_item_0".equals(tag)) {
            return new RowTypeOnlyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_type_only_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWYOUTUBEEMBEDITEM: {
          if ("layout/row_youtube_embed_item_0".equals(tag)) {
            return new RowYoutubeEmbedItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_youtube_embed_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBVIEWFRAGMENT: {
          if ("layout/web_view_fragment_0".equals(tag)) {
            return new WebViewFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_view_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from the table, since every local constant from 1 to 19 has a
    // case that either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] below from
    // indexing an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for a null value; because this method has
      // no per-layout cases, every path that does not throw ends in null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unrecognized tag, so callers see one
    // "no layout" result for both.
    if (tag == null) {
      return 0;
    }
    // Inverse of the string checks in getDataBinder: "layout/row_title_item_0" gives
    // R.layout.row_title_item, while a tag not in the map gives a null Integer and so 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that was never put, so an unknown id yields null; id
    // 4, for example, yields "item".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 9 matches the nine mappers added below; each call builds new instances rather than
    // reusing earlier ones.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bravevan.DataBinderMapperImpl());
    result.add(new com.bravevan.domain.DataBinderMapperImpl());
    result.add(new com.bravevan.firebase.DataBinderMapperImpl());
    result.add(new com.bravevan.parsely.DataBinderMapperImpl());
    result.add(new com.bravevan.payment.DataBinderMapperImpl());
    result.add(new com.bravevan.piano.DataBinderMapperImpl());
    result.add(new com.bravevan.survey.DataBinderMapperImpl());
    result.add(new com.bravevan.widget.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the bindable property names by numeric id; being a nested static class, its table is
   * filled the first time convertBrIdToString touches sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // Id 0 is named "_all", and ids 1 to 8 follow in alphabetical order of the property names.
      sKeys.put(0, "_all");
      sKeys.put(1, "count");
      sKeys.put(2, "expanded");
      sKeys.put(3, "index");
      sKeys.put(4, "item");
      sKeys.put(5, "items");
      sKeys.put(6, "selected");
      sKeys.put(7, "story");
      sKeys.put(8, "storyItem");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Filled lazily on first use by getLayoutId; capacity 19 matches the number of layouts, and
     * each key is the same tag string that getDataBinder compares against.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      // Values use the fully qualified R class of this package, giving the same ids that key
      // INTERNAL_LAYOUT_ID_LOOKUP, so a tag found here always leads to a case in getDataBinder.
      sKeys.put("layout/activity_nav_0", com.bravevan.myapplication.R.layout.activity_nav);
      sKeys.put("layout/row_author_item_0", com.bravevan.myapplication.R.layout.row_author_item);
      sKeys.put("layout/row_feed_0", com.bravevan.myapplication.R.layout.row_feed);
      sKeys.put("layout/row_gallery_0", com.bravevan.myapplication.R.layout.row_gallery);
      sKeys.put("layout/row_gallery_item_0", com.bravevan.myapplication.R.layout.row_gallery_item);
      sKeys.put("layout/row_imageview_item_0", com.bravevan.myapplication.R.layout.row_imageview_item);
      sKeys.put("layout/row_latest_sub_item_0", com.bravevan.myapplication.R.layout.row_latest_sub_item);
      sKeys.put("layout/row_lead_sub_story_0", com.bravevan.myapplication.R.layout.row_lead_sub_story);
      sKeys.put("layout/row_lead_sub_story_tablet_0", com.bravevan.myapplication.R.layout.row_lead_sub_story_tablet);
      sKeys.put("layout/row_major_promo_item_0", com.bravevan.myapplication.R.layout.row_major_promo_item);
      sKeys.put("layout/row_nav_expandable_0", com.bravevan.myapplication.R.layout.row_nav_expandable);
      sKeys.put("layout/row_nav_primary_0", com.bravevan.myapplication.R.layout.row_nav_primary);
      sKeys.put("layout/row_nav_secondary_0", com.bravevan.myapplication.R.layout.row_nav_secondary);
      sKeys.put("layout/row_promo_item_0", com.bravevan.myapplication.R.layout.row_promo_item);
      sKeys.put("layout/row_secondary_item_0", com.bravevan.myapplication.R.layout.row_secondary_item);
      sKeys.put("layout/row_title_item_0", com.bravevan.myapplication.R.layout.row_title_item);
      sKeys.put("layout/row_type_only_item_0", com.bravevan.myapplication.R.layout.row_type_only_item);
      sKeys.put("layout/row_youtube_embed_item_0", com.bravevan.myapplication.R.layout.row_youtube_embed_item);
      sKeys.put("layout/web_view_fragment_0", com.bravevan.myapplication.R.layout.web_view_fragment);
    }
  }
}
