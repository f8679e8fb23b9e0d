/*
 * Builds the screen for one survey point inside a card, using a layout without a scroll container
 * and without title or introduction views. onViewCreated runs the steps in a fixed order: look up
 * views, wire header close and footer taps, size the card for dialog or full screen, optionally
 * pack content and submit, tint colors, then let pointDisplayer fill the content and submit slots
 * and set up header and footer. The lateinit view fields are set once by findViews and read by
 * every later step.
 */
package com.talsano.surveys.presentation.base.micro

import android.view.View
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.presentation.base.DebouncingOnClickListener
import com.talsano.surveys.presentation.base.DisplayConfiguration
import com.talsano.surveys.presentation.base.DisplayEngine
import com.talsano.surveys.presentation.base.views.MicroSurveyFooter
import com.talsano.surveys.presentation.base.views.MicroSurveyHeader

internal class MicroSurveyPointNoNestedScrollFragment : MicroSurveyPointFragment(R.layout.fragment_micro_survey_point_no_scroll) {

    private lateinit var viewContainer: CardView
    private lateinit var surveyContainer: ConstraintLayout

    private lateinit var surveyHeaderView: MicroSurveyHeader
    private lateinit var surveyFooterView: MicroSurveyFooter

    override fun onViewCreated(
        view: View,
        displayEngine: DisplayEngine,
        displayConfiguration: DisplayConfiguration,
        colorScheme: MicroColorScheme
    ) {
        super.onViewCreated(view, displayEngine, displayConfiguration, colorScheme)

        // Must come before every step that reads a lateinit view field, or Kotlin throws
        // UninitializedPropertyAccessException.
        findViews(view)
        setOnClickListeners(displayEngine)
        // Full screen gives isDialog = false; anything else sizes and constrains the card as a
        // dialog.
        val isDialog = !displayEngine.isSurveyFullScreen()
        viewContainer.adjustSizeToPresentationStyle(isDialog)

        val packTogether = displayConfiguration.packContentAndSubmitTogether
        adjustConstraints(packTogether = packTogether, isDialog = isDialog)
        applyColorScheme(colorScheme)

        // pointDisplayer puts the point's content and submit parts into these containers, hosted
        // by this fragment.
        pointDisplayer.attachContentFragment(this, R.id.fragment_micro_survey_point_content_container)
        pointDisplayer.attachSubmitFragment(this, R.id.fragment_micro_survey_point_submit_container)

        surveyHeaderView.setup(displayEngine, pointDisplayer.surveyPoint)
        surveyFooterView.setup(displayEngine)
    }

    private fun findViews(rootView: View) {
        viewContainer = rootView.findViewById(R.id.fragment_micro_survey_point_view_container)
        surveyContainer = rootView.findViewById(R.id.fragment_micro_survey_point_survey_container)
        surveyHeaderView = rootView.findViewById(R.id.fragment_micro_survey_point_card_header)
        surveyFooterView = rootView.findViewById(R.id.fragment_micro_survey_point_footer)
    }

    /**
     * SRC_IN keeps the background's shape (alpha) and replaces its colors with the scheme's
     * background color.
     */
    private fun applyColorScheme(colorScheme: MicroColorScheme) {
        val colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            colorScheme.background,
            BlendModeCompat.SRC_IN
        )
        surveyContainer.background.colorFilter = colorFilter

        surveyHeaderView.applyColorScheme(colorScheme)

        surveyFooterView.applyColorScheme(colorScheme)
    }

    private fun setOnClickListeners(displayEngine: DisplayEngine) {
        surveyHeaderView.setOnCloseButtonListener { displayEngine.onSurveyCloseRequested() }
        // Footer taps pass the current activity, which is null while the fragment is detached.
        surveyFooterView.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                pointDisplayer.onFooterClick(activity)
            }
        })
    }

    /**
     * Packing happens only when packContentAndSubmitTogether is set and the survey is full screen;
     * a dialog keeps the layout's own constraints.
     */
    private fun adjustConstraints(packTogether: Boolean, isDialog: Boolean) {
        if (!packTogether) return
        if (isDialog) return

        // Unlike the scrolling variant, the content container itself, not a scroll container, is
        // packed with the submit container between header and footer.
        val set1 = R.id.fragment_micro_survey_point_content_container
        val set2 = R.id.fragment_micro_survey_point_submit_container
        surveyContainer.packViewsBetween(
            top = R.id.fragment_micro_survey_point_card_header,
            bottom = R.id.fragment_micro_survey_point_footer,
            *intArrayOf(set1, set2)
        )
    }
}
