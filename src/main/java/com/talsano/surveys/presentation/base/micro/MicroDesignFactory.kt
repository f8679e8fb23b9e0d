/*
 * Maps each kind of survey point to its micro-design fragment, so displayers ask this factory
 * instead of building fragments themselves. Apart from createPointFragment, each method passes its
 * arguments unchanged to the matching fragment's Factory.newInstance. createPointFragment picks
 * one of two container fragments from the displayer's shouldShowTitles flag.
 */
package com.talsano.surveys.presentation.base.micro

import com.talsano.surveys.entities.models.SubmitValidationType
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.presentation.base.SurveyPointDisplayer
import com.talsano.surveys.presentation.base.SurveyPointFragment
import com.talsano.surveys.presentation.nps.micro.MicroNpsFragment
import com.talsano.surveys.presentation.question.matrix.micro.MicroQuestionMatrixFragment
import com.talsano.surveys.presentation.question.multiple.micro.MicroQuestionMultipleFragment
import com.talsano.surveys.presentation.question.single.micro.MicroQuestionSingleFragment

/**
 * Builds the fragments of the micro design.
 */
internal class MicroDesignFactory {

    /** Points that show their titles scroll them with the content; the others pack content and submit. */
    fun createPointFragment(displayer: SurveyPointDisplayer): SurveyPointFragment<*> =
        if (displayer.getDisplayConfiguration().shouldShowTitles) MicroSurveyPointNestedScrollFragment()
        else MicroSurveyPointNoNestedScrollFragment()

    fun createSingleQuestionFragment(point: SurveyQuestionSurveyPoint) =
        MicroQuestionSingleFragment.Factory.newInstance(point)

    fun createMultipleQuestionFragment(point: SurveyQuestionSurveyPoint) =
        MicroQuestionMultipleFragment.Factory.newInstance(point)

    /**
     * The introduction and title arrive as ready text; QuestionMatrixDisplayer resolves their tags
     * first and turns null into an empty string.
     */
    fun createMatrixQuestionFragment(point: SurveyQuestionSurveyPoint, introduction: String, title: String) =
        MicroQuestionMatrixFragment.Factory.newInstance(point, introduction, title)

    fun createNpsFragment(point: SurveyNpsSurveyPoint) = MicroNpsFragment.Factory.newInstance(point)

    /**
     * validationType decides whether the button hides or only disables while the answer is
     * incomplete. NpsDisplayer passes HIDDEN; the matrix and multiple-choice displayers pass
     * DISABLED.
     */
    fun createDefaultSubmitFragment(submitText: String, hideFooter: Boolean, validationType: SubmitValidationType) =
        MicroDefaultSubmitFragment.Factory.newInstance(submitText, hideFooter, validationType)
}
