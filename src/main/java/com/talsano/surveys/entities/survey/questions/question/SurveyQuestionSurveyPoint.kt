package com.talsano.surveys.entities.survey.questions.question

import android.os.Parcel
import android.os.Parcelable
import com.talsano.surveys.entities.survey.questions.SurveyPoint

/**
 * A question: type is "single", "multiple" or "matrix". Parcelled as its serialized form.
 */
class SurveyQuestionSurveyPoint(
    id: Long,
    title: String?,
    introduction: String?,
    val type: String,
    val answers: List<QuestionPointAnswer>,
    val randomizeOptions: Boolean,
    val settings: SurveyQuestionPointSettings?
) : SurveyPoint(id, title, introduction), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(this)

    companion object {
        const val TYPE_SINGLE = "single"
        const val TYPE_MULTIPLE = "multiple"
        const val TYPE_MATRIX = "matrix"

        @JvmField
        val CREATOR = object : Parcelable.Creator<SurveyQuestionSurveyPoint> {
            override fun createFromParcel(source: Parcel) = source.readSerializable() as SurveyQuestionSurveyPoint
            override fun newArray(size: Int) = arrayOfNulls<SurveyQuestionSurveyPoint>(size)
        }
    }
}
