package com.talsano.surveys.entities.survey.questions.nps

import android.os.Parcel
import android.os.Parcelable
import com.talsano.surveys.entities.survey.questions.SurveyPoint

/**
 * A net promoter score question. Parcelled as its serialized form.
 */
class SurveyNpsSurveyPoint(
    id: Long,
    title: String?,
    introduction: String?,
    val settings: SurveyNpsPointSettings?
) : SurveyPoint(id, title, introduction), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(this)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SurveyNpsSurveyPoint> {
            override fun createFromParcel(source: Parcel) = source.readSerializable() as SurveyNpsSurveyPoint
            override fun newArray(size: Int) = arrayOfNulls<SurveyNpsSurveyPoint>(size)
        }
    }
}
