/*
 * Reads the bookmark list's sizes from Android dimension resources and turns them into Compose
 * units with the given Density. Every value is computed once, when the object is built. Layout
 * sizes become dp and font sizes become sp. One derived height adds padding to the page image
 * height.
 */
package com.melsaro.presentation.bookmarks

import android.content.Context
import androidx.compose.ui.unit.Density
import com.pspdfkit.R
import com.pspdfkit.internal.utilities.DensityConverter

/**
 * context and density are used only by the property initializers and are not kept as fields.
 */
internal class BookmarkDimensions(context: Context, density: Density) {
    /**
     * getDimension returns the resource already scaled to pixels for the device, which the
     * converter maps back through density.
     */
    val pageImageHeight = DensityConverter.pxToDp(context.resources.getDimension(R.dimen.pspdf__bookmark_page_image_height), density)
    val pageImageWidth = DensityConverter.pxToDp(context.resources.getDimension(R.dimen.pspdf__bookmark_page_image_width), density)

    val bottomBarHeight = DensityConverter.pxToDp(context.resources.getDimension(R.dimen.pspdf__bookmark_bottom_bar_height), density)
    val bottomBarElevation = DensityConverter.pxToDp(context.resources.getDimension(R.dimen.pspdf__bookmark_bottom_bar_elevation), density)

    val itemHorizontalPadding = DensityConverter.pxToDp(context.resources.getDimension(R.dimen.pspdf__bookmark_item_horizontal_padding), density)
    val itemVerticalPadding = DensityConverter.pxToDp(context.resources.getDimension(R.dimen.pspdf__bookmark_item_vertical_padding), density)
    val itemMinHeight = DensityConverter.pxToDp(context.resources.getDimension(R.dimen.pspdf__bookmark_item_min_height), density)
    val itemElevation = DensityConverter.pxToDp(context.resources.getDimension(R.dimen.pspdf__bookmark_item_elevation), density)
    val itemSmallPadding = DensityConverter.pxToDp(context.resources.getDimension(R.dimen.pspdf__bookmark_item_small_padding), density)

    /**
     * Font sizes go through pxToSp, not pxToDp like the layout sizes.
     */
    val itemTitleFontSize = DensityConverter.pxToSp(context.resources.getDimension(R.dimen.pspdf__bookmark_item_title_font_size), density)
    val itemSubtitleFontSize = DensityConverter.pxToSp(context.resources.getDimension(R.dimen.pspdf__bookmark_item_subtitle_font_size), density)

    // Image height plus vertical padding above and below it.
    val pageImageTotalHeight = (pageImageHeight + itemVerticalPadding + itemVerticalPadding)
}
