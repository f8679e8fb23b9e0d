/*
 * Binds the manufacturer services ad view model to its layout and styles the label, title and body
 * with font, color and size from the shared appearance. Before styling, the label in the view
 * model is replaced by its parsed form. Both appearance and layoutId are assigned in the init
 * block, ahead of the initBinding call.
 */
package com.welrafen.ads.nativecustomformat.view

import android.content.Context
import com.welrafen.ads.R
import com.welrafen.ads.appearance.WBMDAdAppearance
import com.welrafen.ads.appearance.WBMDManufacturerServicesNativeAdAppearance
import com.welrafen.ads.databinding.NativeManufacturerLayoutBinding
import com.welrafen.ads.model.AdLabel
import com.welrafen.ads.nativecustomformat.viewmodel.WBMDManufacturerAdViewModel

class WBMDNativeManufacturerAdView(context: Context, viewModel: WBMDManufacturerAdViewModel) :
    WBMDNativeConnectBaseView<WBMDManufacturerAdViewModel, NativeManufacturerLayoutBinding>(
        viewModel
    ) {
    private val appearance: WBMDManufacturerServicesNativeAdAppearance
    /**
     * Has no initializer or getter; the init block assigns it before initBinding is called.
     */
    override val layoutId: Int

    override fun setAdAppearance(context: Context) {
        binding.setViewModel(viewModel)
        viewModel.label = AdLabel.parse(context, viewModel.label)

        binding.label.typeface = appearance.labelFont
        binding.label.setTextColor(appearance.labelTextColor)
        binding.label.setTextSize(appearance.labelTextSize)

        binding.title.typeface = appearance.titleFont
        binding.title.setTextColor(appearance.titleTextColor)
        binding.title.setTextSize(appearance.titleTextSize)

        binding.body.typeface = appearance.bodyFont
        binding.body.setTextColor(appearance.bodyTextColor)
        binding.body.setTextSize(appearance.bodyTextSize)
    }

    /**
     * Although it sits after setAdAppearance, this block still runs during construction, in order
     * with the property declarations above it.
     */
    init {
        appearance = WBMDAdAppearance.shared(context).manufacturerServicesAppearance
        layoutId = R.layout.native_manufacturer_layout
        initBinding(context)
    }
}
