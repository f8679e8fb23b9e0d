/*
 * Styles a text native ad and assembles its spanned content and references text inside the view
 * model. setAdAppearance applies fonts, colors and sizes to each label, attaches clickable spans
 * to the two additional links, and then calls setContentAndReference. That method bolds the title
 * in the view model's title builder. Depending on posValue, it then trims the builder's tail or
 * appends the body, and adds an italic, link-colored CTA and the references. ShareThrough shows
 * the next arrow and skips the CTA and references. StickyAdhesive hides the reference line but
 * keeps both appends. Nothing is built when the title is empty.
 */
package com.welrafen.ads.nativecustomformat.view

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.text.HtmlCompat
import com.welrafen.ads.R
import com.welrafen.ads.appearance.WBMDAdAppearance
import com.welrafen.ads.appearance.WBMDFundedDriverTextAdViewAppearance
import com.welrafen.ads.databinding.NativeAdTextLayoutBinding
import com.welrafen.ads.model.AdLabel
import com.welrafen.ads.model.Pos
import com.welrafen.ads.nativecustomformat.NativeCustomAdUtils
import com.welrafen.ads.nativecustomformat.viewmodel.WBMDNativeTextAdViewModel
import com.welrafen.ads.utils.AdHtmlCustomParser
import com.welrafen.ads.utils.adstyle.WBMDAdColor

/**
 * Compared as a string against the Pos values to choose how the content is assembled.
 */
class WBMDNativeTextAdView(
    context: Context,
    private val posValue: String,
    viewModel: WBMDNativeTextAdViewModel
) : WBMDNativeConnectBaseView<WBMDNativeTextAdViewModel, NativeAdTextLayoutBinding>(
    viewModel
) {
    private val appearance: WBMDFundedDriverTextAdViewAppearance

    override val layoutId = R.layout.native_ad_text_layout

    /**
     * Runs after the layoutId initializer above, so both layoutId and appearance are set when
     * initBinding is called.
     */
    init {
        appearance = WBMDAdAppearance.shared(context).fundedDriverAppearance
        initBinding(context)
    }

    override fun setAdAppearance(context: Context) {
        binding.viewModel = viewModel
        viewModel.label = AdLabel.parse(context, viewModel.label)

        binding.label.typeface = appearance.typeLabelFont
        binding.label.setTextColor(appearance.typeLabelTextColor)
        binding.label.setTextSize(appearance.typeLabelTextSize)

        binding.content.typeface = appearance.titleLabelFont
        binding.content.setTextColor(appearance.titleLabelTextColor)
        binding.content.setTextSize(appearance.titleLabelTextSize)

        binding.references.setTextSize(appearance.subtitleLabelTextSize)
        binding.references.typeface = appearance.subtitleLabelFont
        binding.references.setTextColor(appearance.subtitleLabelTextColor)

        binding.jobCode.typeface = appearance.jobCodeLabelFont
        binding.jobCode.setTextColor(appearance.jobCodeLabelTextColor)
        binding.jobCode.textSize = appearance.jobCodeLabelTextSize

        binding.additionalLink1Text.typeface = appearance.additionalLinksFont
        binding.additionalLink1Text.setTextColor(appearance.additionalLinksTextColor)
        binding.additionalLink1Text.setTextSize(appearance.additionalLinksTextSize)
        NativeCustomAdUtils.setClickableSpanForLinks(
            context,
            binding.additionalLink1Text,
            viewModel.additionalLink1,
            appearance.additionalLinksTextColor,
            viewModel
        )

        binding.additionalLink2Text.typeface = appearance.additionalLinksFont
        binding.additionalLink2Text.setTextColor(appearance.additionalLinksTextColor)
        binding.additionalLink2Text.setTextSize(appearance.additionalLinksTextSize)
        NativeCustomAdUtils.setClickableSpanForLinks(
            context,
            binding.additionalLink2Text,
            viewModel.additionalLink2,
            appearance.additionalLinksTextColor,
            viewModel
        )

        // Runs after the styling above and only changes the view model's spanned text and
        // visibility flags.
        setContentAndReference(context)
    }

    private fun setContentAndReference(context: Context) {
        /*
        Builds the content text from the bold title and, depending on the position, the body
        and the CTA text. Position 2620 shows the next arrow instead of the reference line.
       */
        if (viewModel.getTitle().isNotEmpty()) {
            var start: Int
            var end: Int
            // The bold span below ends at titleTrimmed.length, so after this call the builder must
            // hold at least that many characters, or setSpan throws.
            AdHtmlCustomParser.parseMarkTag(
                viewModel.getTitle(),
                viewModel.titleTrimmed,
                viewModel.spannableTitleStringBuilder
            )

            // Example: a 12-character titleTrimmed gives a bold span from 0 to 12. Because the
            // span is exclusive at both ends, text appended later, such as the body, is not
            // bolded.
            start = 0
            end = viewModel.titleTrimmed.length
            viewModel.spannableTitleStringBuilder.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )


            // The replace call swaps the last two characters for one space, so a length of 10
            // becomes 9; the builder needs at least two characters. replace returns the same
            // builder, so content and spannableTitleStringBuilder are one object.
            if (posValue == Pos.ShareThrough.value().toString()) {
                viewModel.nextArrowVisibility = true
                viewModel.referenceVisibility = false
                viewModel.content = viewModel.spannableTitleStringBuilder.replace(
                    viewModel.spannableTitleStringBuilder.length - 2,
                    viewModel.spannableTitleStringBuilder.length,
                    " "
                )
            } else {
                // Applies the same tail trim with the reference hidden, but unlike ShareThrough,
                // the CTA and references below are still appended.
                if (posValue == Pos.StickyAdhesive.value().toString()) {
                    viewModel.referenceVisibility = false
                    viewModel.content = viewModel.spannableTitleStringBuilder.replace(
                        viewModel.spannableTitleStringBuilder.length - 2,
                        viewModel.spannableTitleStringBuilder.length,
                        " "
                    )
                } else {
                    viewModel.referenceVisibility = true
                    val primary = viewModel.body.trim().toString()
                    // A non-empty body is appended after the bold title once its HTML tags are set
                    // up. An empty body gets the two-character tail trim instead. In both cases,
                    // content is the title builder itself.
                    viewModel.content = if (viewModel.body.isNotEmpty())
                        viewModel.spannableTitleStringBuilder.append(viewModel.setupHtmlTags(viewModel.body))
                    else
                        viewModel.spannableTitleStringBuilder.replace(
                            viewModel.spannableTitleStringBuilder.length - 2,
                            viewModel.spannableTitleStringBuilder.length,
                            " "
                        )

                }
                if (viewModel.ctaText.isNotEmpty()) {
                    val source = HtmlCompat.fromHtml(
                        viewModel.ctaText,
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                    // The leading space keeps the CTA from touching the content text. parseMarkTag
                    // receives both the raw ctaText and its fromHtml output.
                    val adCtaTextBuilder = SpannableStringBuilder(" $source")
                    AdHtmlCustomParser.parseMarkTag(
                        viewModel.ctaText,
                        source,
                        adCtaTextBuilder
                    )
                    // Example: a 10-character source gives a builder of length 11, so both spans
                    // run from 0 to 11.
                    start = 0
                    end = adCtaTextBuilder.length
                    adCtaTextBuilder.setSpan(
                        StyleSpan(Typeface.ITALIC),
                        start,
                        end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Both spans cover the whole builder, the leading space included.
                    adCtaTextBuilder.setSpan(
                        ForegroundColorSpan(WBMDAdColor.shared(context).linkColor),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Appending a Spanned copies its italic and color spans. Since content is the
                    // title builder, this also grows spannableTitleStringBuilder.
                    viewModel.content.append(adCtaTextBuilder)
                }
                // Appends rather than replaces, so running this again on the same view model would
                // repeat the references text.
                viewModel.referencesText.append(viewModel.setupHtmlTags(viewModel.references))
            }

        }
    }
}
