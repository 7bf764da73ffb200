package com.galrebex.Technician_Companion_App.data.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * One quiz option. id is what Question.correctAnswer is compared with.
 */
data class Choice(val id: String?, val text: String) : Parcelable {
    // Reads the fields in the order written by writeToParcel
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(text)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Choice> {
        override fun createFromParcel(parcel: Parcel): Choice = Choice(parcel)
        override fun newArray(size: Int): Array<Choice?> = arrayOfNulls(size)
    }
}
