/*
 * Represents a mission to read an article, carrying a data title, text and an optional Photo on
 * top of the shared Mission fields, and supports Parcel round-trips. writeToParcel writes the two
 * strings and the photo before delegating to Mission. The Parcel constructor reads them back in
 * that order, then the Mission fields, then controlQustion last. The companion object itself
 * serves as the CREATOR that Android uses to rebuild instances.
 */
package com.galrebex.Technician_Companion_App.ui.missions.entities

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable

import androidx.core.content.ContextCompat

import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.data.entities.Photo
import com.galrebex.Technician_Companion_App.data.entities.Quiz

import java.util.Date

class ReadArticleMission(val dataTitle: String,
                         val dataText: String,
                         val image: Photo?,
                         id:Int,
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
                        selfComplete: Boolean):Mission(id, round, title, description, debriefTitle, debriefText, endDate, points, isCompleted, hasExpired, completeDate, memberStatus, selfComplete) {

    /**
     * Any non-zero byte decodes as true. The completion date uses a safe cast, so a null or
     * non-Date value yields null. The photo is read with readSerializable to match the
     * writeSerializable call in writeToParcel, and a null photo stays null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?:"",
        parcel.readString() ?:"",
        parcel.readSerializable() as Photo?,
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
        parcel.readByte() != 0.toByte()) {
        // Assigned after construction from the final parcel entry, which follows selfComplete.
        controlQustion = parcel.readParcelable(Quiz::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dataTitle)
        parcel.writeString(dataText)
        parcel.writeSerializable(image)
        super.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getDrawable(context: Context): Drawable =
            ContextCompat.getDrawable(context, R.drawable.ic_article_large)!!


    override fun getSmallDrawable(context: Context): Drawable =
            ContextCompat.getDrawable(context, R.drawable.ic_article  )!!

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable lookup
     * requires. newArray returns an array of the requested size holding only nulls.
     */
    companion object CREATOR : Parcelable.Creator<ReadArticleMission> {
        override fun createFromParcel(parcel: Parcel): ReadArticleMission {
            return ReadArticleMission(parcel)
        }

        override fun newArray(size: Int): Array<ReadArticleMission?> {
            return arrayOfNulls(size)
        }
    }


}
