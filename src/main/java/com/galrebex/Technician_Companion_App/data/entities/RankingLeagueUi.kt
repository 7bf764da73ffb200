/*
 * Wraps a single league factor so it can be passed in a Parcel and shown as a percentage; the
 * float is the only thing written to or read from the parcel.
 */
package com.galrebex.Technician_Companion_App.data.entities

import android.os.Parcel
import android.os.Parcelable

data class RankingLeagueUi(val totalFactor: Float) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readFloat()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(totalFactor)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Multiplies the factor by 100 and keeps one decimal, so 0.456 becomes "45.6%"; the decimal
     * separator follows the default locale.
     */
    fun pointsString(): String = "%.1f".format(totalFactor * 100) + "%"

    companion object CREATOR : Parcelable.Creator<RankingLeagueUi> {
        override fun createFromParcel(parcel: Parcel): RankingLeagueUi {
            return RankingLeagueUi(parcel)
        }

        override fun newArray(size: Int): Array<RankingLeagueUi?> {
            return arrayOfNulls(size)
        }
    }
}
