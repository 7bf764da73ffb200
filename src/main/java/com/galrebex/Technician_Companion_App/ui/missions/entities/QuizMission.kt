/*
 * Defines a mission whose payload is a Quiz plus a data title and text, layered on the shared
 * Mission fields, and makes it Parcelable. writeToParcel puts the quiz and the two strings first
 * and then hands off to Mission. The Parcel constructor reads those three values first, then the
 * Mission fields one by one, and finally controlQustion, so this read order must stay in step with
 * what super.writeToParcel writes.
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

class QuizMission(val quiz: Quiz,
                  val dataTitle: String,
                  val dataText: String,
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
                  completedDate: Date?,
                  memberStatus: List<MemberStatus>,
                  selfComplete: Boolean):Mission(id, round, title, description, debriefTitle, debriefText, endDate, points, isCompleted, hasExpired, completedDate, memberStatus, selfComplete) {
    /**
     * Rebuilds an instance from a Parcel. Null strings become empty, and a null Quiz entry makes
     * the non-null cast throw. The member list starts empty and readList fills it in place. Each
     * boolean is true only when the stored int equals 1.
     */
    constructor(source: Parcel): this(
            source.readParcelable<Quiz>(Quiz::class.java.classLoader) as Quiz,
            source.readString() ?:"",
            source.readString() ?:"",
            source.readInt(), //id
            source.readInt(), //round
            source.readString() ?:"", //title
            source.readString() ?:"", //desc
            source.readString() ?:"", //debriefTitle
            source.readString() ?:"", //debriefText
            source.readString() ?:"", //endDate
            source.readInt(), //points
            source.readInt() == 1, //isCompleted
            source.readInt() == 1, //hasExpired
            source.readSerializable() as Date?,
            mutableListOf<MemberStatus>().also {source.readList(it, MemberStatus::class.java.classLoader)},
            source.readInt() == 1
    ) {
        // controlQustion is set after the primary constructor has run, from the entry that follows
        // selfComplete, so it must be the last value in the parcel.
        controlQustion = source.readParcelable(Quiz::class.java.classLoader)
    }

    /**
     * The subclass fields are written first so the Parcel constructor can read them before it
     * moves on to the Mission field sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(quiz, flags)
        parcel.writeString(dataTitle)
        parcel.writeString(dataText)
        super.writeToParcel(parcel, flags)
    }


    /**
     * The !! makes a missing drawable resource throw a NullPointerException here rather than
     * return a null icon.
     */
    override fun getSmallDrawable(context:Context): Drawable =
            ContextCompat.getDrawable(context, R.drawable.ic_quiz_small)!!

    override fun getDrawable(context: Context): Drawable =
            ContextCompat.getDrawable(context, R.drawable.ic_quiz)!!

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuizMission> = object : Parcelable.Creator<QuizMission> {
            override fun createFromParcel(source: Parcel): QuizMission = QuizMission(source)
            override fun newArray(size: Int): Array<QuizMission?> = arrayOfNulls(size)
        }
    }
}
