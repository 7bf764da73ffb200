/*
 * Quiz question that Android can parcel. writeToParcel writes the index, the text, a
 * count-prefixed choice list, the correct answer and a 1/0 flag before the optional image. The
 * parcel constructor reads these back in that same order.
 */
package com.galrebex.Technician_Companion_App.data.entities

import android.os.Parcel
import android.os.Parcelable

data class Question(val index: Int, val text: String, val choices: List<Choice>, val correctAnswer: String, val image: FileDTO?) : Parcelable {
    // Reads the fields in the order written by writeToParcel
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        mutableListOf<Choice>().apply { repeat(parcel.readInt()) { add(Choice.CREATOR.createFromParcel(parcel)) } },
        parcel.readString()!!,
        if (parcel.readInt() != 0) FileDTO(parcel.readString()!!, parcel.readString()!!) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        parcel.writeString(text)
        // The count tells the reader how many Choice entries follow; for example, 3 choices are
        // written as 3 and then the three choices.
        parcel.writeInt(choices.size)
        choices.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeString(correctAnswer)
        // The reader reads two image strings only when this flag is nonzero, so the flag must come
        // before the image data.
        if (image != null) {
            parcel.writeInt(1)
            image.writeToParcel(parcel, 0)
        } else parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    /**
     * This object must be named CREATOR because Android's Parcelable lookup requires it.
     */
    companion object CREATOR : Parcelable.Creator<Question> {
        override fun createFromParcel(parcel: Parcel): Question = Question(parcel)
        override fun newArray(size: Int): Array<Question?> = arrayOfNulls(size)
    }
}
