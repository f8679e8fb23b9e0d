package com.welrafen.ads.utils.adstyle

import android.content.Context
import android.util.TypedValue
import androidx.appcompat.view.ContextThemeWrapper
import com.welrafen.ads.manager.AdSettings

/**
 * Reads the ad style values from the theme that AdSettings selected (medscape or univadis).
 */
open class WBMDAdBaseStyle {

    protected fun resolve(context: Context, attr: Int): TypedValue? {
        val value = TypedValue()
        val theme = ContextThemeWrapper(context, AdSettings.shared.selectedTheme).theme
        return if (theme.resolveAttribute(attr, value, true)) value else null
    }

    /** A size attribute as a plain number (text sizes in sp, radii in px); 0 when the theme has none. */
    fun sizeFromAttr(context: Context, attr: Int): Float {
        val value = resolve(context, attr) ?: return 0f
        return when (value.type) {
            TypedValue.TYPE_FLOAT -> value.float
            TypedValue.TYPE_DIMENSION -> TypedValue.complexToFloat(value.data)
            in TypedValue.TYPE_FIRST_INT..TypedValue.TYPE_LAST_INT -> value.data.toFloat()
            else -> 0f
        }
    }

    /**
     * The resource id an attribute points to, e.g. a dimen; 0 when the theme has none. (The
     * parameter is nullable so that a subclass can wrap this under the same name.)
     */
    fun dimenFromAttr(context: Context, attr: Int?): Int = attr?.let { resolve(context, it)?.resourceId } ?: 0

    protected fun colorFromAttr(context: Context, attr: Int, default: Int): Int {
        val value = resolve(context, attr) ?: return default
        return if (value.type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) value.data else default
    }

    protected fun intFromAttr(context: Context, attr: Int, default: Int): Int {
        val value = resolve(context, attr) ?: return default
        return if (value.type in TypedValue.TYPE_FIRST_INT..TypedValue.TYPE_LAST_INT) value.data else default
    }
}
