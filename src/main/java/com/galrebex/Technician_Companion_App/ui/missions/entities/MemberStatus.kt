/*
 * Pairs a member's photo URL with whether that member has completed the mission, and flattens both
 * to a Parcel in a fixed order.
 */
package com.galrebex.Technician_Companion_App.ui.missions.entities

import android.os.Parcel
import android.os.Parcelable

data class MemberStatus(val photoUrl:String, val hasCompleted:Boolean):Parcelable {
    /**
     * Reads in the order writeToParcel writes; a null string becomes "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(photoUrl)
        // Stored as one byte; reading treats any nonzero byte as true.
        parcel.writeByte(if (hasCompleted) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MemberStatus> {
        override fun createFromParcel(parcel: Parcel): MemberStatus {
            return MemberStatus(parcel)
        }

        override fun newArray(size: Int): Array<MemberStatus?> {
            return arrayOfNulls(size)
        }
    }
}
