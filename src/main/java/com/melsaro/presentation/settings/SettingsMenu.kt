/*
 * Maps settings values to the string and drawable resources that the settings menu shows. Labels
 * depend on a SettingsState's current options, titles depend on the menu item type alone, and
 * icons depend on a scroll mode, layout mode or scroll direction. Each function is a pure lookup
 * with a fallback branch. Labels and titles return 0 for item types they do not cover, and icons
 * fall back to the automatic, vertical or continuous-vertical drawable.
 */
package com.melsaro.presentation.settings

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.pspdfkit.R
import com.pspdfkit.configuration.page.PageLayoutMode
import com.pspdfkit.configuration.page.PageScrollDirection
import com.pspdfkit.configuration.page.PageScrollMode
import com.pspdfkit.configuration.settings.SettingsMenuItemType

/**
 * Returns the label for the item's current value; for example, a PAGE_TRANSITION item with
 * scrollMode CONTINUOUS gets the continuous string. THEME, SCREEN_AWAKE and any other uncovered
 * type reach the else branch and get 0.
 */
@StringRes
fun SettingsState.getMenuItemLabel(type: SettingsMenuItemType): Int =
    when (type) {
        SettingsMenuItemType.PAGE_TRANSITION -> {
            if (options.scrollMode == PageScrollMode.PER_PAGE) {
                R.string.pspdf__settings_menu_jump
            } else {
                R.string.pspdf__settings_menu_continuous
            }
        }

        // Any layout mode other than SINGLE or DOUBLE, such as AUTO, gets the automatic label.
        SettingsMenuItemType.PAGE_LAYOUT -> {
            when (options.layoutMode) {
                PageLayoutMode.SINGLE -> R.string.pspdf__settings_menu_single
                PageLayoutMode.DOUBLE -> R.string.pspdf__settings_menu_double
                else -> R.string.pspdf__settings_menu_auto
            }
        }

        SettingsMenuItemType.SCROLL_DIRECTION -> {
            if (options.scrollDirection == PageScrollDirection.HORIZONTAL) {
                R.string.pspdf__settings_menu_horizontal
            } else {
                R.string.pspdf__settings_menu_vertical
            }
        }

        else -> 0
    }

/**
 * Depends only on the type, not on the state, so a title stays the same while its label changes.
 */
@StringRes
fun SettingsMenuItemType.getMenuItemTitle(): Int =
    when (this) {
        SettingsMenuItemType.PAGE_TRANSITION -> R.string.pspdf__settings_menu_page_transition
        SettingsMenuItemType.PAGE_LAYOUT -> R.string.pspdf__settings_menu_page_layout
        SettingsMenuItemType.SCROLL_DIRECTION -> R.string.pspdf__settings_menu_scroll_direction
        else -> 0
    }

/**
 * PER_PAGE takes precedence whatever the direction. Only other modes look at
 * options.scrollDirection, so CONTINUOUS with HORIZONTAL gives the horizontal continuous icon and
 * CONTINUOUS with VERTICAL gives the vertical one.
 */
@DrawableRes
fun SettingsState.getScrollModeIcon(it: PageScrollMode): Int =
    when {
        it == PageScrollMode.PER_PAGE -> R.drawable.pspdf__ic_settings_jump
        options.scrollDirection === PageScrollDirection.HORIZONTAL ->
            R.drawable.pspdf__ic_settings_continuous_horizontal
        else -> R.drawable.pspdf__ic_settings_continuous_vertical
    }

@DrawableRes
fun PageLayoutMode.getLayoutModeIcon(): Int =
    when (this) {
        PageLayoutMode.SINGLE -> R.drawable.pspdf__ic_settings_single_layout
        PageLayoutMode.DOUBLE -> R.drawable.pspdf__ic_settings_double_layout
        else -> R.drawable.pspdf__ic_settings_automatic_layout
    }

@DrawableRes
fun PageScrollDirection.getScrollDirectionIcon(): Int =
    when (this) {
        PageScrollDirection.HORIZONTAL -> R.drawable.pspdf__ic_settings_horizontal
        else -> R.drawable.pspdf__ic_settings_vertical
    }
