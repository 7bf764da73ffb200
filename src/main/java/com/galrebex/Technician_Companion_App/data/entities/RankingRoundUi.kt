/*
 * Holds one round's ranking values and passes them between Android components as a Parcel.
 * writeToParcel writes the ten fields in declaration order, and the Parcel constructor reads them
 * back in that same order, so any change to one must be mirrored in the other.
 */
package com.galrebex.Technician_Companion_App.data.entities

import android.os.Parcel
import android.os.Parcelable

data class RankingRoundUi(
    val number: Int,
    val title: String,
    val published: Boolean,
    val active: Boolean,
    val submitted: Boolean,
    val total: Int,
    val points: Int?,
    val bonus: Int,
    val position: Int,
    val wildcards: Int
) : Parcelable {

    /**
     * Each boolean is read back from a single byte, a missing title becomes an empty string, and
     * points is read as a boxed value so that null is kept.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(number)
        parcel.writeString(title)
        parcel.writeByte(if (published) 1 else 0)
        parcel.writeByte(if (active) 1 else 0)
        parcel.writeByte(if (submitted) 1 else 0)
        parcel.writeInt(total)
        // writeValue tags the value with its type, so a null points can be told apart from a
        // number.
        parcel.writeValue(points)
        parcel.writeInt(bonus)
        parcel.writeInt(position)
        parcel.writeInt(wildcards)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RankingRoundUi> {
        override fun createFromParcel(parcel: Parcel): RankingRoundUi {
            return RankingRoundUi(parcel)
        }

        override fun newArray(size: Int): Array<RankingRoundUi?> {
            return arrayOfNulls(size)
        }
    }
}
