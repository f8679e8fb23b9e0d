package com.melsaro.presentation.bookmarks

import android.content.Context
import androidx.compose.ui.unit.Density
import com.pspdfkit.R
import com.pspdfkit.internal.utilities.S

/**
 * Every value is read once, at construction, from the given context and density, so a density or
 * configuration change needs a new instance.
 */
internal class BookmarkDimensions(context: Context, density: Density) {
    /**
     * getDimension returns pixels already scaled for the current display, not the raw resource
     * value.
     */
    val pageImageHeight = S.b(context.resources.getDimension(R.dimen.pspdf__bookmark_page_image_height), density)
    val pageImageWidth = S.b(context.resources.getDimension(R.dimen.pspdf__bookmark_page_image_width), density)

    val bottomBarHeight = S.b(context.resources.getDimension(R.dimen.pspdf__bookmark_bottom_bar_height), density)
    val bottomBarElevation = S.b(context.resources.getDimension(R.dimen.pspdf__bookmark_bottom_bar_elevation), density)

    val itemHorizontalPadding = S.b(context.resources.getDimension(R.dimen.pspdf__bookmark_item_horizontal_padding), density)
    val itemVerticalPadding = S.b(context.resources.getDimension(R.dimen.pspdf__bookmark_item_vertical_padding), density)
    val itemMinHeight = S.b(context.resources.getDimension(R.dimen.pspdf__bookmark_item_min_height), density)
    val itemElevation = S.b(context.resources.getDimension(R.dimen.pspdf__bookmark_item_elevation), density)
    val itemSmallPadding = S.b(context.resources.getDimension(R.dimen.pspdf__bookmark_item_small_padding), density)

    /**
     * Font sizes go through S.c, not S.b like the layout sizes.
     */
    val itemTitleFontSize = S.c(context.resources.getDimension(R.dimen.pspdf__bookmark_item_title_font_size), density)
    val itemSubtitleFontSize = S.c(context.resources.getDimension(R.dimen.pspdf__bookmark_item_subtitle_font_size), density)

    // Image height plus vertical padding above and below it.
    val pageImageTotalHeight = (pageImageHeight + itemVerticalPadding + itemVerticalPadding)
}
