/*
 * Builds and styles the large graphic Native Connect ad view. The constructor takes the shared
 * large-graphic appearance for the context and then calls initBinding, which works against the
 * binding for layoutId. setAdAppearance binds the view model and applies that appearance to the
 * container, ad label, title, body, job code, open button and both additional links. Along the way
 * it replaces the view model's adLabel with the result of AdLabel.parse. It also hands each
 * additional link to NativeCustomAdUtils to turn its text into a clickable span.
 */
package com.welrafen.ads.nativecustomformat.view

import android.content.Context
import android.view.View
import android.widget.TextView

import com.welrafen.ads.R
import com.welrafen.ads.appearance.WBMDAdAppearance
import com.welrafen.ads.appearance.WBMDNativeConnectLargeGraphicAdViewAppearance
import com.welrafen.ads.databinding.NativeAdGraphicDriver300x250Binding
import com.welrafen.ads.model.AdLabel
import com.welrafen.ads.nativecustomformat.NativeCustomAdUtils
import com.welrafen.ads.nativecustomformat.viewmodel.WBMDNativeConnectLargeGraphicAdViewModel

class WBMDNativeConnectLargeGraphicAdView(context: Context,
                                          viewModel: WBMDNativeConnectLargeGraphicAdViewModel)
    : WBMDNativeConnectBaseView<WBMDNativeConnectLargeGraphicAdViewModel, NativeAdGraphicDriver300x250Binding>(viewModel) {

    /**
     * Styling source for every view in setAdAppearance, assigned once in init from the shared
     * appearance set.
     */
    private val appearance: WBMDNativeConnectLargeGraphicAdViewAppearance

    override val layoutId = R.layout.native_ad_graphic_driver_300x250

    /**
     * Order matters here: appearance is a non-null val assigned before initBinding, so it is set
     * before any binding work that follows.
     */
    init {
        val appearanceSet = WBMDAdAppearance.shared(context)
        this.appearance = appearanceSet.largeGraphicAppearance

        initBinding(context)
    }

    override fun setAdAppearance(context: Context) {
        // Hands the view model to the binding first, before the label rewrite and the styling
        // below.
        binding.viewModel = viewModel

        val adContainerLayout: View = binding.adContainerLayout
        // The container background is a single drawable combining fill color, corner radius,
        // border width and border color from the appearance.
        adContainerLayout.background =
            NativeCustomAdUtils.drawableWithBorder(appearance.containerBackgroundColor,
            appearance.containerBorderRadius,
            appearance.containerBorderWith,
            appearance.containerBorderColor
        )

        // Feeds the view model's current adLabel through AdLabel.parse with the context and stores
        // the result back, so the field is replaced rather than appended to.
        viewModel.adLabel = AdLabel.parse(context, viewModel.adLabel)

        // Ad Label
        binding.graphicAdLabelInline.typeface = appearance.adLabelFont
        binding.graphicAdLabelInline.setTextColor(appearance.adLabelTextColor)
        binding.graphicAdLabelInline.textSize = appearance.adLabelTextSize
        binding.graphicAdLabelInline.setBackgroundColor(appearance.adLabelBackgroundColor)
        binding.graphicAdLabelInline.textAlignment = appearance.adLabelTextAlignment

        // Ad Title
        binding.graphicTitleInline.typeface = appearance.titleLabelFont
        binding.graphicTitleInline.setTextColor(appearance.titleLabelTextColor)
        binding.graphicTitleInline.textSize = appearance.titleLabelTextSize
        binding.graphicTitleInline.textAlignment = appearance.titleLabelTextAlignment

        // Ad Body
        binding.graphicBody.typeface = appearance.bodyLabelFont
        binding.graphicBody.setTextColor(appearance.bodyLabelTextColor)
        binding.graphicBody.textSize = appearance.bodyLabelFontSize
        binding.graphicBody.textAlignment = appearance.bodyLabelTextAlignment

        // Job Code
        binding.graphicJobCodeInline.typeface = appearance.jobCodeLabelFont
        binding.graphicJobCodeInline.setTextColor(appearance.jobCodeLabelTextColor)
        binding.graphicJobCodeInline.textSize = appearance.jobCodeLabelTextSize
        binding.graphicJobCodeInline.textAlignment = appearance.jobCodeTextAlignment

        // Open Button
        binding.graphicOpenInline.background = NativeCustomAdUtils.simpleDrawable(
            appearance.buttonCornerRadius, appearance.buttonBackgroundColor)
        binding.graphicOpenInline.setTextColor(appearance.buttonTextColor)
        binding.graphicOpenInline.textSize = appearance.buttonTextSize
        binding.graphicOpenInline.typeface = appearance.buttonFont

        // Additional Link 1
        binding.additionalLink1Text.typeface = appearance.additionalLinksFont
        binding.additionalLink1Text.setTextColor(appearance.additionalLinksTextColor)
        binding.additionalLink1Text.textSize = appearance.additionalLinksTextSize

        val additionalLink1Text: TextView = binding.additionalLink1Text
        // Turns the first link's text into a clickable span built from viewModel.additionalLink1,
        // tinted with the same additional-links color set just above. The view model is passed in
        // as well.
        NativeCustomAdUtils.setClickableSpanForLinks(context,
            additionalLink1Text,
            viewModel.additionalLink1,
            appearance.additionalLinksTextColor,
            viewModel)

        // Additional Link 2
        binding.additionalLink2Text.typeface = appearance.additionalLinksFont
        binding.additionalLink2Text.setTextColor(appearance.additionalLinksTextColor)
        binding.additionalLink2Text.textSize = appearance.additionalLinksTextSize

        val additionalLink2Text: TextView = binding.additionalLink2Text
        // Same span setup for the second link, fed from viewModel.additionalLink2, so both links
        // share font, size and color.
        NativeCustomAdUtils.setClickableSpanForLinks(context,
            additionalLink2Text,
            viewModel.additionalLink2,
            appearance.additionalLinksTextColor,
            viewModel)
    }

}
