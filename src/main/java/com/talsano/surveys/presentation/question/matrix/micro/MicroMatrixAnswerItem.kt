package com.talsano.surveys.presentation.question.matrix.micro

import android.os.Parcel
import android.os.Parcelable
import com.talsano.surveys.entities.survey.questions.question.matrix.MatrixColumn
import java.io.Serializable

/**
 * One row of a matrix question: its scale, the chosen column and whether the row is open.
 * Parcelled as its serialized form.
 */
class MicroMatrixAnswerItem(
    val id: Long,
    val title: String?,
    val columns: List<MatrixColumn>,
    var selectedColumn: MatrixColumn?,
    var isExpanded: Boolean
) : Parcelable, Serializable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(this)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MicroMatrixAnswerItem> {
            override fun createFromParcel(source: Parcel) = source.readSerializable() as MicroMatrixAnswerItem
            override fun newArray(size: Int) = arrayOfNulls<MicroMatrixAnswerItem>(size)
        }
    }
}
