/*
 * Holds the state shared by every mission kind: identity, round, texts, points, completion and
 * expiry flags, member progress and an optional control quiz. It flattens that state to an Android
 * Parcel. writeToParcel fixes the field order, and both the Parcel constructor here and the
 * subclass constructors read it back in that sequence. isReadOnly and hasControlQuesiton are
 * derived from stored fields. The open drawable methods supply article icons that subclasses
 * override.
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

open class Mission(
    val id:Int,
    val round:Int,
    val title:String,
    val description:String,
    val debriefTitle:String,
    val debriefText:String,
    val endDate:String,
    val points:Int,
    val isCompleted:Boolean,
    val hasExpired:Boolean,
    val completeDate: Date?,
    //TODO should be memberStatus non nullable
    val memberStatus: List<MemberStatus>?,
    val selfComplete:Boolean,
    var controlQustion: Quiz? = null
):Parcelable{
    /**
     * Mirrors writeToParcel field by field. The Date is cast with as?, so a missing or null date
     * gives null.
     */
    constructor(parcel: Parcel) : this(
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
        // read back in the same form writeList stores it
        @Suppress("UNCHECKED_CAST")
        (parcel.readArrayList(MemberStatus::class.java.classLoader) as ArrayList<MemberStatus>?),
        parcel.readByte() != 0.toByte(),
        parcel.readParcelable(Quiz::class.java.classLoader)
    ) {
    }

    /**
     * Computed on each access, because controlQustion is a var and can be set after construction.
     */
    val hasControlQuesiton: Boolean
        get() = controlQustion != null


    /**
     * This order is the wire format. Subclasses call this between their own writes, and their
     * Parcel constructors read the same sequence, so reordering here also needs changes in
     * FeedbackMission and PhotoMission.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(round)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(debriefTitle)
        parcel.writeString(debriefText)
        parcel.writeString(endDate)
        parcel.writeInt(points)
        parcel.writeByte(if (isCompleted) 1 else 0)
        parcel.writeByte(if (hasExpired) 1 else 0)
        parcel.writeSerializable(completeDate)
        // A null list is written as a marker that readArrayList turns back into null.
        parcel.writeList(memberStatus)
        parcel.writeByte(if (selfComplete) 1 else 0)
        // A null quiz writes a null marker, and readParcelable returns null for it.
        parcel.writeParcelable(controlQustion, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * True if any one flag is set. For example, a mission that is neither completed nor expired
     * but has selfComplete true is still read-only.
     */
    val isReadOnly: Boolean get() {
        return selfComplete || isCompleted || hasExpired
    }

    open fun getSmallDrawable(context: Context): Drawable = ContextCompat.getDrawable(context, R.drawable.ic_article)!!
    open fun getDrawable(context: Context): Drawable = ContextCompat.getDrawable(context, R.drawable.ic_article_large)!!

    /**
     * Builds only a base Mission; each subclass declares its own CREATOR to keep its extra fields.
     */
    companion object CREATOR : Parcelable.Creator<Mission> {
        override fun createFromParcel(parcel: Parcel): Mission {
            return Mission(parcel)
        }

        override fun newArray(size: Int): Array<Mission?> {
            return arrayOfNulls(size)
        }
    }
}
