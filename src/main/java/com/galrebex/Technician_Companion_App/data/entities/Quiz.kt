/*
 * Parcelable list of questions. writeToParcel writes the question count and then each Question,
 * and CREATOR reads the count and rebuilds that many questions in order.
 */
package com.galrebex.Technician_Companion_App.data.entities

import android.os.Parcel
import android.os.Parcelable

data class Quiz(val questions: List<Question>) : Parcelable {
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Quiz> {
        override fun createFromParcel(parcel: Parcel): Quiz {
            // The count is read first so the list can be presized, and a count of zero gives an
            // empty quiz.
            val size = parcel.readInt()
            val questions = ArrayList<Question>(size)
            repeat(size) { questions.add(Question.CREATOR.createFromParcel(parcel)) }
            return Quiz(questions)
        }

        override fun newArray(size: Int): Array<Quiz?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(questions.size)
        questions.forEach { it.writeToParcel(parcel, 0) }
    }
}
