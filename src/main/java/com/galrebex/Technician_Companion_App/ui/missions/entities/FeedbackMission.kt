/*
 * Defines a mission that adds a data title, a data text and an optional feedback text to the base
 * Mission fields, and moves it through an Android Parcel. Writing puts dataTitle and dataText
 * first, then the base fields through Mission.writeToParcel, then feedbackText. The Parcel
 * constructor reads in exactly that sequence, so the two must change together. CREATOR rebuilds
 * instances through that constructor, and the drawable overrides swap in note icons.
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

class FeedbackMission(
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
    hasExpired:Boolean,
    completeDate: Date?,
    memberStatus: List<MemberStatus>,
    selfComplete: Boolean,
    val feedbackText:String?,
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
    completeDate,
    memberStatus,
    selfComplete,
    controlQustion
        ){
    /**
     * Reads by position, so each read must line up with a write: the first readInt is id, which
     * Mission writes right after dataTitle and dataText. Named arguments are still evaluated in
     * the order written, so the quiz is read before feedbackText, matching the write order. Null
     * strings become empty, except feedbackText, which stays nullable.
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
            // Fills a fresh list, so memberStatus is non-null here even though Mission declares it
            // nullable.
            parcel.readList(this, MemberStatus::class.java.classLoader)
        },
        parcel.readByte() != 0.toByte(),
        controlQustion = parcel.readParcelable(Quiz::class.java.classLoader),
        feedbackText = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dataTitle)
        parcel.writeString(dataText)
        // Must sit between the leading strings and feedbackText to match the read order in the
        // Parcel constructor.
        super.writeToParcel(parcel, flags)
        parcel.writeString(feedbackText)
    }

    override fun describeContents(): Int = 0
    /**
     * The !! throws if ContextCompat returns null for the resource.
     */
    override fun getDrawable(context: Context): Drawable = ContextCompat.getDrawable(context, R.drawable.ic_note_large)!!
    override fun getSmallDrawable(context: Context): Drawable = ContextCompat.getDrawable(context, R.drawable.ic_note)!!

    /**
     * Parcel looks up this CREATOR to rebuild a FeedbackMission rather than a plain Mission.
     */
    companion object CREATOR : Parcelable.Creator<FeedbackMission> {
        override fun createFromParcel(parcel: Parcel): FeedbackMission {
            return FeedbackMission(parcel)
        }

        override fun newArray(size: Int): Array<FeedbackMission?> {
            return arrayOfNulls(size)
        }
    }
}
