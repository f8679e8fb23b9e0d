/*
 * Holds the viewer settings that the dialog edits as one mutable, serializable object. copy gives
 * an independent snapshot, isSameAs compares two snapshots field by field, and toString lists
 * every field.
 */
package com.melsaro.presentation.settings

import com.pspdfkit.configuration.page.PageLayoutMode
import com.pspdfkit.configuration.page.PageScrollDirection
import com.pspdfkit.configuration.page.PageScrollMode
import com.pspdfkit.configuration.settings.SettingsMenuItemType
import com.pspdfkit.configuration.theming.ThemeMode
import java.io.Serializable
import java.util.EnumSet

/**
 * The constructor is internal, so code outside this module cannot build instances directly.
 */
open class SettingsOptions internal constructor(
  var scrollDirection: PageScrollDirection,
  var scrollMode: PageScrollMode,
  var layoutMode: PageLayoutMode,
  var themeMode: ThemeMode,
  var screenTimeoutMillis: Long,
  val visibleItems: EnumSet<SettingsMenuItemType>,
  var snapToPoint: Boolean,
  var snapToSelf: Boolean,
  var showSmartGuides: Boolean,
) : Serializable {
  /**
   * visibleItems is cloned because it is a mutable EnumSet; without the clone, removing an item
   * from the copy would also remove it from this object. The other fields are enums, numbers and
   * booleans, so passing them along is enough.
   */
  fun copy(): SettingsOptions =
      SettingsOptions(
          scrollDirection,
          scrollMode,
          layoutMode,
          themeMode,
          screenTimeoutMillis,
          visibleItems.clone(),
          snapToPoint,
          snapToSelf,
          showSmartGuides,
      )

  /**
   * Enums are compared by identity and visibleItems by set contents, so two distinct sets holding
   * the same item types still match.
   */
  fun isSameAs(other: SettingsOptions): Boolean {
    return scrollDirection === other.scrollDirection &&
        scrollMode === other.scrollMode &&
        layoutMode === other.layoutMode &&
        themeMode === other.themeMode &&
        screenTimeoutMillis == other.screenTimeoutMillis &&
        visibleItems == other.visibleItems &&
            snapToPoint == other.snapToPoint &&
            snapToSelf == other.snapToSelf &&
            showSmartGuides == other.showSmartGuides
  }

  override fun toString(): String {
    return ("SettingsOptions(scrollDirection=$scrollDirection, scrollMode=$scrollMode, layoutMode=$layoutMode, themeMode=$themeMode, " +
        "screenTimeoutMillis=$screenTimeoutMillis, visibleItems=$visibleItems, snapToPoint=$snapToPoint, " +
            "snapToSelf=$snapToSelf, showSmartGuides=$showSmartGuides)")
  }
}
