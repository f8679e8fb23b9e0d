/*
 * Supplies the app's default look. It picks colors from resources by whether user interaction is
 * enabled, builds bottom bars in code, and returns fixed title strings and flags. Each bar method
 * builds a new view tree on every call, so the caller owns it and must attach it, typically to a
 * FrameLayout so the bottom gravity applies. Both continue bars give their button the same id, and
 * the pagination bar exposes an empty ImageView by id, so callers reach these children with
 * findViewById after attaching. Title methods ignore their mode flags and return the same text in
 * every mode.
 */
package com.obtador.readbyqxmd.util

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.obtador.readbyqxmd.R

class DefaultStyleProvider : RemoteStyleProvider {
    /**
     * Returns the onboarding status bar color while interaction is enabled and the saving variant
     * otherwise; colors are resolved without a theme.
     */
    override fun statusBarColor(context: Context, userInteractionEnabled: Boolean): Int {
        return context.resources.getColor(if (userInteractionEnabled) R.color.status_bar_color_onboarding else R.color.status_bar_color_onboarding_saving)
    }

    /**
     * Makes the same choice for the action bar: the default color when enabled, the disabled color
     * otherwise.
     */
    override fun actionBarColor(context: Context, userInteractionEnabled: Boolean): Int {
        return context.resources.getColor(if (userInteractionEnabled) R.color.action_bar_color_default else R.color.action_bar_color_ui_disabled)
    }

    /**
     * Builds a bottom bar whose height comes from its tallest child: with a 50dp button and 15dp
     * top and bottom margins the bar measures 80dp, with a 1dp separator line along its top edge.
     */
    override fun nextButton(context: Context): FrameLayout {

        // setup continue bar at the bottom
        val parentLayoutParams: FrameLayout.LayoutParams =
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        // Bottom gravity only takes effect when the bar is added to a FrameLayout parent that
        // reads these params.
        parentLayoutParams.gravity = Gravity.BOTTOM
        val frameLayout = FrameLayout(context)
        frameLayout.setLayoutParams(parentLayoutParams)
        frameLayout.setBackgroundColor(context.resources.getColor(R.color.onboarding_next_button_background))
        // Elevation takes raw pixels, unlike the dp sizes below, so the shadow depth does not
        // scale with screen density.
        frameLayout.elevation = 10f

        // applyDimension turns dp into pixels and Math.round makes an int; at a density of 3.0
        // this 1dp line is 3px, and the button below is 150px tall.
        val separatorParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, Math.round(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    1f,
                    context.resources.displayMetrics
                )
            )
        )
        val separator = View(context)
        separator.setLayoutParams(separatorParams)
        // The separator is added first, so it sits at the top-left of the bar, inside the button's
        // 15dp top margin.
        separator.setBackgroundColor(context.resources.getColor(R.color.bkg_onboarding_continue_btn_sep))

        val continueTextViewLayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, Math.round(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    50f,
                    context.resources.displayMetrics
                )
            )
        )
        // Margins run left, top, right, bottom: 17dp on each side and 15dp above and below, which
        // at density 3.0 gives 51px and 45px.
        continueTextViewLayoutParams.setMargins(
            Math.round(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    17f,
                    context.resources.displayMetrics
                )
            ),
            Math.round(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    15f,
                    context.resources.displayMetrics
                )
            ),
            Math.round(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    17f,
                    context.resources.displayMetrics
                )
            ),
            Math.round(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    15f,
                    context.resources.displayMetrics
                )
            )
        )
        val continueTextView = TextView(context)
        // The onboarding variant sets the same id, so if both bars sit in one parent, findViewById
        // there returns only the first match.
        continueTextView.setId(R.id.onboarding_continue_text_view)
        continueTextView.setLayoutParams(continueTextViewLayoutParams)
        // ResourcesCompat.getDrawable is declared nullable; the !! throws a NullPointerException
        // if it yields null.
        val drawable: Drawable =
            ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.selector_bkg_round_onboarding_continue,
                null
            )!!
        // mutate gives this button its own drawable state, so changes to its background do not
        // leak into other drawables loaded from the same resource.
        continueTextView.setBackground(drawable.mutate())
        // The view starts in the activated state, which becomes part of the drawable state its
        // background receives.
        continueTextView.setActivated(true)
        // Clickable lets the view take touches and show pressed state before any click listener is
        // set.
        continueTextView.setClickable(true)
        continueTextView.setGravity(Gravity.CENTER)
        continueTextView.setText(
            context.resources.getText(
                R.string.next_step
            )
        )
        continueTextView.setTextColor(context.resources.getColor(R.color.text_action_default))
        continueTextView.setTypeface(Typeface.create("sans-serif", Typeface.BOLD))
        // 20sp scales with both density and the user's font size setting, unlike the dp sizes
        // above.
        continueTextView.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            20f
        )

        frameLayout.addView(separator)
        // The button is added last so it draws above the separator; at these margins the two do
        // not overlap.
        frameLayout.addView(continueTextView)
        return frameLayout

    }

    /**
     * Builds the same bar as nextButton except for a 25dp bottom margin, which makes the bar 15 +
     * 50 + 25 = 90dp tall instead of 80dp; both share the button id.
     */
    override fun nextButtonOnboarding(context: Context): FrameLayout {

        // setup continue bar at the bottom
        val parentLayoutParams: FrameLayout.LayoutParams =
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        parentLayoutParams.gravity = Gravity.BOTTOM
        val frameLayout = FrameLayout(context)
        frameLayout.setLayoutParams(parentLayoutParams)
        frameLayout.setBackgroundColor(context.resources.getColor(R.color.onboarding_next_button_background))
        frameLayout.elevation = 10f

        val separatorParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, Math.round(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    1f,
                    context.resources.displayMetrics
                )
            )
        )
        val separator = View(context)
        separator.setLayoutParams(separatorParams)
        separator.setBackgroundColor(context.resources.getColor(R.color.bkg_onboarding_continue_btn_sep))

        val continueTextViewLayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, Math.round(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    50f,
                    context.resources.displayMetrics
                )
            )
        )
        // Only the last value differs from nextButton: 25dp below the button instead of 15dp.
        continueTextViewLayoutParams.setMargins(
            Math.round(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    17f,
                    context.resources.displayMetrics
                )
            ),
            Math.round(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    15f,
                    context.resources.displayMetrics
                )
            ),
            Math.round(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    17f,
                    context.resources.displayMetrics
                )
            ),
            Math.round(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    25f,
                    context.resources.displayMetrics
                )
            )
        )
        val continueTextView = TextView(context)
        continueTextView.setId(R.id.onboarding_continue_text_view)
        continueTextView.setLayoutParams(continueTextViewLayoutParams)
        val drawable: Drawable =
            ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.selector_bkg_round_onboarding_continue,
                null
            )!!
        continueTextView.setBackground(drawable.mutate())
        continueTextView.setActivated(true)
        continueTextView.setClickable(true)
        continueTextView.setGravity(Gravity.CENTER)
        continueTextView.setText(
            context.resources.getText(
                R.string.next_step
            )
        )
        continueTextView.setTextColor(context.resources.getColor(R.color.text_action_default))
        continueTextView.setTypeface(Typeface.create("sans-serif", Typeface.BOLD))
        continueTextView.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            20f
        )

        frameLayout.addView(separator)
        frameLayout.addView(continueTextView)
        return frameLayout
    }

    /**
     * Builds a bar with the same background and elevation as the continue bars but no separator,
     * holding one ImageView that callers reach by its id.
     */
    override fun pagginationLayout(context: Context): FrameLayout {
        val parentLayoutParams: FrameLayout.LayoutParams =
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        parentLayoutParams.gravity = Gravity.BOTTOM
        val frameLayout = FrameLayout(context)
        frameLayout.setLayoutParams(parentLayoutParams)
        frameLayout.setBackgroundColor(context.resources.getColor(R.color.onboarding_next_button_background))
        frameLayout.elevation = 10f

        val pagginationLayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // Zero dp converts to zero pixels at any density, so only the 10dp bottom margin has an
        // effect.
        pagginationLayoutParams.setMargins(
            Math.round(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    0f,
                    context.resources.displayMetrics
                )
            ),
            Math.round(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    0f,
                    context.resources.displayMetrics
                )
            ),
            Math.round(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    0f,
                    context.resources.displayMetrics
                )
            ),
            Math.round(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10f,
                    context.resources.displayMetrics
                )
            )
        )
        // No image is set here; with no drawable the wrap-content ImageView measures 0 high, so
        // the bar is only 10dp tall until a caller fills it.
        val pagginationImageView = ImageView(context)
        pagginationImageView.setId(R.id.paggination_image_view)
        pagginationImageView.setLayoutParams(pagginationLayoutParams)
        frameLayout.addView(pagginationImageView)
        return frameLayout
    }

    /**
     * Ignores isInRegistration and returns the same title in both modes; toString drops any
     * styling spans that getText keeps.
     */
    override fun getProfessionTitle(context: Context, isInRegistration: Boolean): String {
        return context.resources.getText(R.string.title_account_details_edit_profession).toString()
    }

    override fun getSpecialtyTitle(context: Context, isInRegistration: Boolean): String {
        return context.resources.getText(R.string.title_account_details_edit_specialty).toString()
    }

    override fun getLocationTitle(context: Context, isInRegistration: Boolean): String {
        return context.resources.getText(R.string.title_account_details_edit_location).toString()
    }

    override fun getFollowedKeywordsTitle(context: Context): String {
        return context.resources.getText(R.string.title_edit_my_keywords).toString()
    }

    /**
     * The registration flag is unused here too, as in getSearchCollections.
     */
    override fun getFollowedCollectionsTitle(context: Context, isInRegistrationMode: Boolean): String {
        return context.resources.getText(R.string.title_edit_my_collections).toString() 
    }

    override fun getFollowedJournalsTitle(context: Context): String {
          return context.resources.getText(R.string.title_edit_my_journals).toString()
    }

    override fun getSearchCollections(context: Context, isInRegistrationMode: Boolean): String {
        return context.resources.getText(R.string.title_search_collections).toString()
    }

    override fun getSearchJournals(context: Context): String {
        return context.resources.getText(R.string.title_search_journals).toString()
    }

    /**
     * The default provider always asks for the additional specialty to be preselected.
     */
    override fun isPreselectAdditionalSpecialty(): Boolean {
        return true
    }

    /**
     * Always returns false; the context argument is not read.
     */
    override fun isToolbarUsed(context: Context): Boolean {
        return false
    }

}
