/*
 * Holds a whole ranking list plus the id of the user's own team, and can travel in a Parcel. The
 * constructor reads userTeamId and then the team list, mirroring writeToParcel's order.
 */
package com.galrebex.Technician_Companion_App.data.entities

import android.os.Parcel
import android.os.Parcelable

data class RankingUi(
    val userTeamId: Int,
    val entities: List<RankingTeamUi>,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        mutableListOf<RankingTeamUi>().apply { parcel.readList(this, RankingTeamUi::class.java.classLoader) },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userTeamId)
        parcel.writeList(entities)
    }

    override fun describeContents(): Int = 0

    /**
     * First team whose id matches userTeamId, or null when none matches.
     */
    val userTeam: RankingTeamUi? get() = entities.firstOrNull { it.id == userTeamId }

    companion object CREATOR : Parcelable.Creator<RankingUi> {
        override fun createFromParcel(parcel: Parcel): RankingUi = RankingUi(parcel)
        override fun newArray(size: Int): Array<RankingUi?> = arrayOfNulls(size)
    }
}
