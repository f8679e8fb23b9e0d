/*
 * Extension helpers for laying out and filling a micro survey point screen: a vertical chain
 * rebuild, header and footer setup driven by the display engine, and card sizing for dialog or
 * full presentation.
 */
package com.talsano.surveys.presentation.base.micro

import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.presentation.base.DisplayEngine
import com.talsano.surveys.presentation.base.views.MicroSurveyFooter
import com.talsano.surveys.presentation.base.views.MicroSurveyHeader

/**
 * Rebuilds constraints so viewIds form one packed vertical chain from the bottom of top to the top
 * of bottom.
 */
internal fun ConstraintLayout.packViewsBetween(top: Int, bottom: Int, vararg viewIds: Int) {
    // The clone copies the layout's current constraints, so only the chained views change when the
    // set is applied back.
    val set = ConstraintSet().apply { clone(this@packViewsBetween) }
    // Null weights leave the spacing to the packed style, which keeps the views together as one
    // group between the two anchors.
    set.createVerticalChain(
        top,
        ConstraintSet.BOTTOM,
        bottom,
        ConstraintSet.TOP,
        viewIds,
        null,
        ConstraintSet.CHAIN_PACKED
    )
    set.applyTo(this)
}

internal fun MicroSurveyHeader.setup(displayEngine: DisplayEngine, surveyPoint: SurveyPoint) {
    // The survey, theme and settings may each be null, and the header then receives null settings.
    val survey = displayEngine.getCurrentSurvey()
    val theme = survey?.theme
    val themeSettings = theme?.settings
    setupHeader(themeSettings, displayEngine.imageLoader)

    val progress = displayEngine.getSurveyProgressInPercents(surveyPoint = surveyPoint)
    // A missing survey or missing settings counts as false, so the bar shows only when the flag is
    // explicitly true.
    val showProgressBar = survey?.settings?.showProgressBar == true
    setProgressValue(progress, showProgressBar)
}

internal fun MicroSurveyFooter.setup(displayEngine: DisplayEngine) {
    this.visibility = if (displayEngine.shouldHideFooter()) View.GONE else View.VISIBLE
}

/**
 * Throws ClassCastException if the card's parent does not supply MarginLayoutParams.
 */
internal fun CardView.adjustSizeToPresentationStyle(isDialog: Boolean) {
    (this.layoutParams as ViewGroup.MarginLayoutParams).apply {
        // Dialogs wrap their content below a top gap taken from dimens. Otherwise the card fills
        // its parent with no gap.
        val cardHeight = if (isDialog) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
        val cardMarginTop = if (isDialog) resources.getDimension(R.dimen.talsano_micro_survey_dialog_top_space) else 0f
        height = cardHeight
        // Left, right and bottom margins are reset to zero, and the float top margin is truncated,
        // so 24.7 px becomes 24.
        setMargins(0, cardMarginTop.toInt(), 0, 0)
    }.also {
        // Reassigning layoutParams makes the card request a new layout, so the changed height and
        // margins take effect.
        layoutParams = it
    }
}
