/*
 * Applies fonts, colors, text sizes and background drawables from a shared appearance to the views
 * of a small graphic native ad, and binds the view model to the layout. The init block reads the
 * appearance before it calls initBinding, so the appearance is already set when binding starts.
 * setAdAppearance parses the view model's ad label in place and styles the container, ad label,
 * title, body, job code and open button. It ends by collapsing the body when there is no body
 * text.
 */
package com.welrafen.ads.nativecustomformat.view

import android.content.Context
import android.view.View
import com.welrafen.ads.R
import com.welrafen.ads.appearance.WBMDAdAppearance
import com.welrafen.ads.appearance.WBMDNativeConnectSmallGraphicAdViewAppearance
import com.welrafen.ads.databinding.NativeAdGraphicDriver320x50Binding
import com.welrafen.ads.model.AdLabel
import com.welrafen.ads.nativecustomformat.NativeCustomAdUtils
import com.welrafen.ads.nativecustomformat.viewmodel.WBMDNativeConnectSmallGraphicAdViewModel

class WBMDNativeConnectSmallGraphicAdView(context: Context, viewModel: WBMDNativeConnectSmallGraphicAdViewModel) : WBMDNativeConnectBaseView<WBMDNativeConnectSmallGraphicAdViewModel, NativeAdGraphicDriver320x50Binding>(viewModel) {
    /**
     * Assigned once in init from the appearance shared for this context and never reassigned.
     */
    private val appearance: WBMDNativeConnectSmallGraphicAdViewAppearance

    override val layoutId: Int
        get() = R.layout.native_ad_graphic_driver_320x50

    init {
        // Kept ahead of initBinding so the appearance is already assigned when binding starts.
        appearance = WBMDAdAppearance.shared(context).smallGraphicAppearance
        initBinding(context)
    }

    override fun setAdAppearance(context: Context) {
        binding.setViewModel(viewModel)

        val adContainerLayout = binding.adContainerLayout
        // Rounded, bordered background built from the appearance's fill color, corner radius,
        // border width and border color.
        adContainerLayout.background = NativeCustomAdUtils.drawableWithBorder(appearance.containerBackgroundColor, appearance.containerBorderRadius, appearance.containerBorderWith, appearance.containerBorderColor)

        viewModel.adLabel = AdLabel.parse(context, viewModel.adLabel)
        binding.graphicAdLabel.typeface = appearance.adLabelFont
        binding.graphicAdLabel.setTextColor(appearance.adLabelTextColor)
        binding.graphicAdLabel.setTextSize(appearance.adLabelTextSize)
        binding.graphicAdLabel.setBackgroundColor(appearance.adLabelBackgroundColor)
        binding.graphicAdLabel.textAlignment = appearance.adLabelTextAlignment

        binding.graphicTitle.typeface = appearance.titleLabelFont
        binding.graphicTitle.setTextColor(appearance.titleLabelTextColor)
        binding.graphicTitle.setTextSize(appearance.titleLabelTextSize)

        binding.graphicBody.typeface = appearance.bodyLabelFont
        binding.graphicBody.setTextColor(appearance.bodyLabelTextColor)
        binding.graphicBody.setTextSize(appearance.bodyLabelFontSize)

        binding.graphicJobCode.typeface = appearance.jobCodeLabelFont
        binding.graphicJobCode.setTextColor(appearance.jobCodeLabelTextColor)
        binding.graphicJobCode.setTextSize(appearance.jobCodeLabelTextSize)
        binding.graphicJobCode.textAlignment = appearance.jobCodeTextAlignment

        binding.graphicOpen.background = NativeCustomAdUtils.simpleDrawable(appearance.buttonCornerRadius, appearance.buttonBackgroundColor)
        binding.graphicOpen.setTextColor(appearance.buttonTextColor)
        binding.graphicOpen.setTextSize(appearance.buttonTextSize)
        binding.graphicOpen.typeface = appearance.buttonFont

        // Runs after all styling, so its line limit and visibility changes are the last ones
        // applied.
        expandTitleIfAble()
    }

    /**
     * With empty bodyText the body is set to GONE, which frees its space, and the title may wrap
     * to three lines. With any body text, nothing here changes.
     */
    private fun expandTitleIfAble() {
        if (viewModel.bodyText.isEmpty()) {
            binding.graphicTitle.maxLines = 3
            binding.graphicBody.visibility = View.GONE
        }
    }

}
