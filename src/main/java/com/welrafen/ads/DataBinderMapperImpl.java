/*
 * Maps seven ad layout resource ids to their binding classes for Android data binding. A static
 * SparseIntArray turns each R.layout id into a local constant from 1 to 7. getDataBinder switches
 * on that constant after checking the root view's tag against "layout/<name>_0". A parallel
 * SparseArray of layout names lets getLayoutId go the other way, from a tag string back to the
 * resource id. Both tables are filled by static initializers when the class loads, before any
 * method can run. The mapper also names its one binding variable and lists the base-adapters
 * mapper as its only dependency.
 */
package com.welrafen.ads;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrafen.ads.databinding.AdDebugActivityWithBannerAdBindingImpl;
import com.welrafen.ads.databinding.AdItemLayoutBindingImpl;
import com.welrafen.ads.databinding.NativeAdGraphicDriver300x250BindingImpl;
import com.welrafen.ads.databinding.NativeAdGraphicDriver320x50BindingImpl;
import com.welrafen.ads.databinding.NativeAdTextLayoutBindingImpl;
import com.welrafen.ads.databinding.NativeManufacturerLayoutBindingImpl;
import com.welrafen.ads.databinding.ShimmerContainerAdsLayoutBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can stand
   * for "not one of these layouts".
   */
  private static final int LAYOUT_ADDEBUGACTIVITYWITHBANNERAD = 1;

  private static final int LAYOUT_ADITEMLAYOUT = 2;

  private static final int LAYOUT_NATIVEADGRAPHICDRIVER300X250 = 3;

  private static final int LAYOUT_NATIVEADGRAPHICDRIVER320X50 = 4;

  private static final int LAYOUT_NATIVEADTEXTLAYOUT = 5;

  private static final int LAYOUT_NATIVEMANUFACTURERLAYOUT = 6;

  private static final int LAYOUT_SHIMMERCONTAINERADSLAYOUT = 7;

  /**
   * Keyed by R.layout id and valued by the local constants above; the initial capacity of 7
   * matches the seven entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad_debug_activity_with_banner_ad, LAYOUT_ADDEBUGACTIVITYWITHBANNERAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad_item_layout, LAYOUT_ADITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_ad_graphic_driver_300x250, LAYOUT_NATIVEADGRAPHICDRIVER300X250);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_ad_graphic_driver_320x50, LAYOUT_NATIVEADGRAPHICDRIVER320X50);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_ad_text_layout, LAYOUT_NATIVEADTEXTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_manufacturer_layout, LAYOUT_NATIVEMANUFACTURERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_container_ads_layout, LAYOUT_SHIMMERCONTAINERADSLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not in the table reads back as 0, fails the check below and falls through to
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null root tag fails at once, before the layout-specific tag check.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ADDEBUGACTIVITYWITHBANNERAD: {
          // Only the exact tag "layout/ad_debug_activity_with_banner_ad_0" is accepted here; any
          // other non-null tag raises IllegalArgumentException naming the received value, and each
          // case below follows the same pattern.
          if ("layout/ad_debug_activity_with_banner_ad_0".equals(tag)) {
            return new AdDebugActivityWithBannerAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ad_debug_activity_with_banner_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ADITEMLAYOUT: {
          if ("layout/ad_item_layout_0".equals(tag)) {
            return new AdItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ad_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NATIVEADGRAPHICDRIVER300X250: {
          if ("layout/native_ad_graphic_driver_300x250_0".equals(tag)) {
            return new NativeAdGraphicDriver300x250BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for native_ad_graphic_driver_300x250 is invalid. Received: " + tag);
        }
        case  LAYOUT_NATIVEADGRAPHICDRIVER320X50: {
          if ("layout/native_ad_graphic_driver_320x50_0".equals(tag)) {
            return new NativeAdGraphicDriver320x50BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for native_ad_graphic_driver_320x50 is invalid. Received: " + tag);
        }
        case  LAYOUT_NATIVEADTEXTLAYOUT: {
          if ("layout/native_ad_text_layout_0".equals(tag)) {
            return new NativeAdTextLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for native_ad_text_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NATIVEMANUFACTURERLAYOUT: {
          if ("layout/native_manufacturer_layout_0".equals(tag)) {
            return new NativeManufacturerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for native_manufacturer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIMMERCONTAINERADSLAYOUT: {
          if ("layout/shimmer_container_ads_layout_0".equals(tag)) {
            return new ShimmerContainerAdsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shimmer_container_ads_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null without consulting the lookup table.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and a null tag throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as a tag that matches no layout.
    if (tag == null) {
      return 0;
    }
    // Walks the keys of the id lookup, which are R.layout ids and so can index LAYOUT_NAMES; for
    // example "layout/native_ad_text_layout_0" returns R.layout.native_ad_text_layout.
    for (int i = 0; i < INTERNAL_LAYOUT_ID_LOOKUP.size(); i++) {
      int layoutId = INTERNAL_LAYOUT_ID_LOOKUP.keyAt(i);
      if (tag.equals("layout/" + LAYOUT_NAMES.get(layoutId) + "_0")) {
        return layoutId;
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Id 0 is named "_all", BR.viewModel (1) is the only other id with a name, and any other id
    // gives null.
    if (localId == 0) {
      return "_all";
    }
    return localId == BR.viewModel ? "viewModel" : null;
  }

  /**
   * Holds the same seven R.layout keys as INTERNAL_LAYOUT_ID_LOOKUP; if a key were missing here,
   * getLayoutId would compare the tag against "layout/null_0" for it.
   */
  private static final android.util.SparseArray<String> LAYOUT_NAMES = new android.util.SparseArray<>(7);

  static {
    LAYOUT_NAMES.put(R.layout.ad_debug_activity_with_banner_ad, "ad_debug_activity_with_banner_ad");
    LAYOUT_NAMES.put(R.layout.ad_item_layout, "ad_item_layout");
    LAYOUT_NAMES.put(R.layout.native_ad_graphic_driver_300x250, "native_ad_graphic_driver_300x250");
    LAYOUT_NAMES.put(R.layout.native_ad_graphic_driver_320x50, "native_ad_graphic_driver_320x50");
    LAYOUT_NAMES.put(R.layout.native_ad_text_layout, "native_ad_text_layout");
    LAYOUT_NAMES.put(R.layout.native_manufacturer_layout, "native_manufacturer_layout");
    LAYOUT_NAMES.put(R.layout.shimmer_container_ads_layout, "shimmer_container_ads_layout");
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new one-element list on each call, holding a fresh base-adapters mapper instance.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
