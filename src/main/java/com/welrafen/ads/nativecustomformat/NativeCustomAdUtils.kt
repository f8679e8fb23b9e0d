/*
 * Builds the shapes and link text used by the native ad views. Both drawables are
 * GradientDrawables whose corner radius is in pixels. setClickableSpanForLinks connects a link's
 * text to the view model's listener and applies the given colour to the text.
 */
package com.welrafen.ads.nativecustomformat

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.welrafen.ads.nativecustomformat.model.WBMDAdsAdditionalLink
import com.welrafen.ads.nativecustomformat.model.WBMDAdsAnalyticsEventData

/**
 * Drawables and link spans shared by the native ad views.
 */
object NativeCustomAdUtils {

    /**
     * Filled rounded shape with a stroke of borderWidth pixels in borderColor.
     */
    fun drawableWithBorder(backgroundColor: Int, radius: Float, borderWidth: Int, borderColor: Int): Drawable =
        GradientDrawable().apply {
            setColor(backgroundColor)
            cornerRadius = radius
            setStroke(borderWidth, borderColor)
        }

    /**
     * Same shape as drawableWithBorder but with no stroke.
     */
    fun simpleDrawable(radius: Float, color: Int): Drawable =
        GradientDrawable().apply {
            setColor(color)
            cornerRadius = radius
        }

    /**
     * Shows the link's text as a tappable span in the given colour. A tap goes to the view model's
     * listener with the link's analytics data.
     */
    fun setClickableSpanForLinks(
        context: Context,
        textView: TextView,
        link: WBMDAdsAdditionalLink,
        color: Int,
        viewModel: WBMDCustomNativeAdFormatSupport
    ) {
        // With no link text, the TextView is left unchanged and keeps its earlier text.
        if (link.linkText.isEmpty()) return
        val text = SpannableString(link.linkText)
        // One span covers the whole link text, so a tap anywhere on it counts as a tap on the
        // link.
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The listener is read at tap time and may be null, in which case the tap does
                // nothing.
                viewModel.listener?.onAdditionalLinkTapped(
                    context,
                    viewModel.nativeCustomFormatAd,
                    WBMDAdsAnalyticsEventData.build(link)
                )
            }

            // Replaces the default link colour with the given colour and keeps the underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = true
            }
        }, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = text
        // ClickableSpan receives taps only while the TextView uses LinkMovementMethod.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
