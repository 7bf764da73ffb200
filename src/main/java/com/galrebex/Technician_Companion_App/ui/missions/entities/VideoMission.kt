/*
 * Describes an open, subclassable mission that points to a video by title and URL, built on
 * Mission and Parcelable. Unlike the article and quiz missions, controlQustion here is a
 * constructor parameter, defaulting to null, that is forwarded to Mission. The Parcel constructor
 * therefore reads it as its last argument instead of assigning it afterwards. writeToParcel writes
 * videoTitle and videoUrl ahead of the Mission fields, which is the order the Parcel constructor
 * expects.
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

open class VideoMission(val videoTitle: String, val videoUrl: String,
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
                        completeDate: Date?,
               memberStatus: List<MemberStatus>,
                        selfComplete: Boolean, controlQustion: Quiz? = null
):Mission(id, round, title, description, debriefTitle, debriefText, endDate, points, isCompleted, hasExpired, completeDate, memberStatus, selfComplete, controlQustion){

    /**
     * Null strings fall back to empty, and non-zero bytes mean true. The safe cast leaves the
     * completion date null when it is absent or not a Date. The member list starts empty and
     * readList fills it in place.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?:"",
            parcel.readString() ?:"",
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString() ?:"",
            parcel.readString() ?:"",
            parcel.readString() ?:"",
            parcel.readString() ?:"",
            parcel.readString() ?:"",
            parcel.readInt(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readSerializable() as? Date,
            mutableListOf<MemberStatus>().also { parcel.readList(it, MemberStatus::class.java.classLoader) },
            parcel.readByte() != 0.toByte(),
            parcel.readParcelable<Quiz>(Quiz::class.java.classLoader)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoTitle)
        parcel.writeString(videoUrl)
        super.writeToParcel(parcel, flags)
    }

    override fun getDrawable(context: Context): Drawable =
            ContextCompat.getDrawable(context, R.drawable.ic_video)!!

    override fun describeContents(): Int = 0

    override fun getSmallDrawable(context: Context): Drawable =
            ContextCompat.getDrawable(context, R.drawable.ic_video_small)!!

    /**
     * newArray returns an array of the requested size holding only nulls, for Parcel to fill.
     */
    companion object CREATOR : Parcelable.Creator<VideoMission> {
        override fun createFromParcel(parcel: Parcel): VideoMission {
            return VideoMission(parcel)
        }

        override fun newArray(size: Int): Array<VideoMission?> {
            return arrayOfNulls(size)
        }
    }

}
