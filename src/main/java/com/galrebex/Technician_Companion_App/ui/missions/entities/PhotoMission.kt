/*
 * Defines a mission that adds a data title, a data text and an optional media URL to the base
 * Mission fields, and moves it through an Android Parcel. Writing puts the two leading strings
 * first, then the base fields through Mission.writeToParcel, then mediaURL. The Parcel constructor
 * reads in that same sequence. CREATOR rebuilds instances through it, and the drawable overrides
 * supply camera icons.
 */
package com.galrebex.Technician_Companion_App.ui.missions.entities

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import androidx.core.content.ContextCompat
import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.data.entities.Quiz
import java.util.Date

/**
 * Open, so a subclass that adds fields has to write them after mediaURL and read them back in the
 * same order.
 */
open class PhotoMission(
    val dataTitle: String,
    val dataText: String,
    id: Int,
    round: Int,
    title: String,
    description: String,
    debriefTitle: String,
    debriefText: String,
    endDate: String,
    points: Int,
    isCompleted: Boolean,
    hasExpired: Boolean,
    completedDate: Date?,
    memberStatus: List<MemberStatus>,
    selfComplete: Boolean,
    val mediaURL: String?,
    controlQustion: Quiz? = null,
): Mission(
    id,
    round,
    title,
    description,
    debriefTitle,
    debriefText,
    endDate,
    points,
    isCompleted,
    hasExpired,
    completedDate,
    memberStatus,
    selfComplete,
    controlQustion
        ){
    /**
     * Reads by position. Named arguments are still evaluated as written, so the quiz is read
     * before mediaURL, matching Mission writing controlQustion last and this class then writing
     * mediaURL. Null strings become empty, except mediaURL.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readSerializable() as? Date,
        ArrayList<MemberStatus>().apply {
            // Fills a fresh list, so memberStatus is non-null here even when Mission declares it
            // nullable.
            parcel.readList(this, MemberStatus::class.java.classLoader)
        },
        parcel.readByte() != 0.toByte(),
        controlQustion = parcel.readParcelable(Quiz::class.java.classLoader),
        mediaURL = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dataTitle)
        parcel.writeString(dataText)
        // Must sit between the leading strings and mediaURL to match the read order in the Parcel
        // constructor.
        super.writeToParcel(parcel, flags)
        parcel.writeString(mediaURL)
    }

    override fun describeContents(): Int = 0
    /**
     * The !! throws if ContextCompat returns null for the resource.
     */
    override fun getDrawable(context: Context): Drawable = ContextCompat.getDrawable(context, R.drawable.ic_mission_camera_large)!!
    override fun getSmallDrawable(context: Context): Drawable = ContextCompat.getDrawable(context, R.drawable.ic_mission_camera)!!

    /**
     * Parcel finds this CREATOR to rebuild a PhotoMission instead of the base Mission.
     */
    companion object CREATOR : Parcelable.Creator<PhotoMission> {
        override fun createFromParcel(parcel: Parcel): PhotoMission {
            return PhotoMission(parcel)
        }

        override fun newArray(size: Int): Array<PhotoMission?> {
            return arrayOfNulls(size)
        }
    }
}
