/*
 * Reads the settings dialog's look from the context's theme once, when the object is built. Preset
 * preview images, border widths and animation page addresses come from one styled-attribute array.
 * The mode picker's tint comes from a second array, resolved through a theme attribute and a
 * fallback style. Every value is copied into a property while the arrays are open, and the init
 * block then recycles both, so afterwards the object holds only plain values.
 */
package com.melsaro.presentation.settings

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.pspdfkit.R

class SettingsDialogStyle(context: Context) {
    private val dialogAttrs: TypedArray =
        context.theme.obtainStyledAttributes(
            R.styleable.pspdf__SettingsDialog
        )

    val horizontalStillImage: Drawable? =
        dialogAttrs.getDrawable(
            R.styleable.pspdf__SettingsDialog_pspdf__settings_preset_still_image_horizontal
        )

    val verticalStillImage: Drawable? =
        dialogAttrs.getDrawable(
            R.styleable.pspdf__SettingsDialog_pspdf__settings_preset_still_image_vertical
        )

    /**
     * getDimension turns the theme's dimension into pixels. The defaults 3f and 1f are returned
     * unchanged, already in pixels, when the theme does not set the attribute.
     */
    val selectedBorderWidth: Float =
        dialogAttrs.getDimension(
            R.styleable.pspdf__SettingsDialog_pspdf__settings_preset_selected_border_width,
            3f,
        )

    val unselectedBorderWidth: Float =
        dialogAttrs.getDimension(
            R.styleable.pspdf__SettingsDialog_pspdf__settings_preset_unselected_border_width,
            1f,
        )

    /**
     * When the theme gives no string, a fixed default page among the app's bundled assets is used.
     * The horizontal address below follows the same rule.
     */
    val verticalAnimationUrl: String =
        dialogAttrs.getString(
            R.styleable.pspdf__SettingsDialog_pspdf__settings_preset_animation_url_vertical
        ) ?: "https://appassets.androidplatform.net/assets/pspdfkit/settings-animations/vertical-single-scroll-light.html"

    val horizontalAnimationUrl: String =
        dialogAttrs.getString(
            R.styleable.pspdf__SettingsDialog_pspdf__settings_preset_animation_url_horizontal
        ) ?: "https://appassets.androidplatform.net/assets/pspdfkit/settings-animations/horizontal-single-scroll-light.html"

    /**
     * No attribute set is passed, so values come from the style named by the theme's
     * pspdf__settingsModePickerItemStyle attribute, or from the default style passed last if that
     * attribute is unset.
     */
    private val modePickerAttrs: TypedArray =
        context.theme.obtainStyledAttributes(
            null,
            R.styleable.pspdf__SettingsModePickerItem,
            R.attr.pspdf__settingsModePickerItemStyle,
            R.style.PSPDFKit_SettingsModePickerItem
        )

    /**
     * A tint set by the theme wins. Otherwise the library's color state list resource is loaded,
     * and that lookup can itself return null.
     */
    val itemTint: ColorStateList? =
        modePickerAttrs.getColorStateList(
            R.styleable.pspdf__SettingsModePickerItem_pspdf__itemTint
        ) ?: ContextCompat.getColorStateList(context, R.color.pspdf__settings_mode_picker_item)

    val ignoreTint =
        modePickerAttrs.getBoolean(
            R.styleable.pspdf__SettingsModePickerItem_pspdf__ignoreTint,
            false,
        )

    /**
     * This block must stay below every property that reads an array, because Kotlin runs property
     * initializers and init blocks in source order and a recycled TypedArray can no longer be
     * read.
     */
    init {
        dialogAttrs.recycle()
        modePickerAttrs.recycle()
    }
}
