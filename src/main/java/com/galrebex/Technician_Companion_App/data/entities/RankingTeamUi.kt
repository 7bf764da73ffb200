/*
 * Carries one team's ranking entry for display and lets it pass through an Android Parcel.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, called by CREATOR,
 * reads them back in that same order. Rounds and league go through the generic list and value
 * writers.
 */
package com.galrebex.Technician_Companion_App.data.entities

import android.os.Parcel
import android.os.Parcelable

data class RankingTeamUi(
    val id: Int,
    val name: String,
    val district: String,
    val countryCode: String,
    val photoUrl: String?,
    val position: Int,
    val points: Int,
    val wildcards: Int,
    val rounds: List<RankingRoundUi>,
    val league: RankingLeagueUi? = null,
) : Parcelable {
    /**
     * Reads must follow writeToParcel's order exactly. A null name, district or country code comes
     * back as an empty string, while photoUrl may stay null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        mutableListOf<RankingRoundUi>().apply { parcel.readList(this, RankingRoundUi::class.java.classLoader) },
        parcel.readValue(RankingLeagueUi::class.java.classLoader) as RankingLeagueUi?,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(district)
        parcel.writeString(countryCode)
        parcel.writeString(photoUrl)
        parcel.writeInt(position)
        parcel.writeInt(points)
        parcel.writeInt(wildcards)
        parcel.writeList(rounds)
        parcel.writeValue(league)
    }

    override fun describeContents(): Int = 0

    /**
     * Sum of every round's bonus, or 0 when rounds is empty.
     */
    val bonus: Int get() = rounds.sumOf { it.bonus }

    companion object CREATOR : Parcelable.Creator<RankingTeamUi> {
        override fun createFromParcel(parcel: Parcel): RankingTeamUi = RankingTeamUi(parcel)
        override fun newArray(size: Int): Array<RankingTeamUi?> = arrayOfNulls(size)
    }
}
