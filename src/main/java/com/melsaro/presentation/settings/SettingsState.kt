/*
 * Bundles the settings dialog's screen state: the options being edited, whether saving is allowed,
 * and the resolved dialog style.
 */
package com.melsaro.presentation.settings

import com.pspdfkit.configuration.page.PageLayoutMode
import com.pspdfkit.configuration.page.PageScrollDirection
import com.pspdfkit.configuration.page.PageScrollMode
import com.pspdfkit.configuration.settings.SettingsMenuItemType
import com.pspdfkit.configuration.theming.ThemeMode
import java.util.EnumSet

/**
 * The defaults describe vertical continuous scrolling with automatic layout, a zero timeout and no
 * visible items. theme stays null until a style is supplied.
 */
data class SettingsState(
    val options: SettingsOptions =
        SettingsOptions(
            scrollDirection = PageScrollDirection.VERTICAL,
            scrollMode = PageScrollMode.CONTINUOUS,
            layoutMode = PageLayoutMode.AUTO,
            themeMode = ThemeMode.DEFAULT,
            screenTimeoutMillis = 0L,
            visibleItems = EnumSet.noneOf(SettingsMenuItemType::class.java),
            snapToPoint = false,
            snapToSelf = false,
            showSmartGuides = false,
        ),
    val saveEnabled: Boolean = false,
    val theme: SettingsDialogStyle? = null,
) {
  /**
   * These fixed sets are declared in the body, not the constructor, so the generated equals,
   * hashCode, toString and copy leave them out.
   */
  val primaryMenuItems: Set<SettingsMenuItemType> =
      setOf(
          SettingsMenuItemType.PAGE_TRANSITION,
          SettingsMenuItemType.PAGE_LAYOUT,
          SettingsMenuItemType.SCROLL_DIRECTION
      )

  val secondaryMenuItems: Set<SettingsMenuItemType> =
      setOf(
          SettingsMenuItemType.THEME,
          SettingsMenuItemType.SCREEN_AWAKE
      )

  companion object
}
