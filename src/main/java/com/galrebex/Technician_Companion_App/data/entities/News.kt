/*
 * Carries a news item with a Date, text fields and two Attachment lists, and converts it to and
 * from a Parcel. writeToParcel emits fields in a fixed order, each list preceded by its length.
 * Creator.createFromParcel reads them back in that same order, so a change to one side must be
 * mirrored in the other.
 */
package com.galrebex.Technician_Companion_App.data.entities

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList
import java.util.Date

data class News(val id: Int, val textType: String, val titleDate: Date, val title: String,
    val message: String, val attachments: List<Attachment>, val images: List<Attachment>) :
        Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(textType)
        // The Date goes in as a Serializable, which is why the reader casts readSerializable back
        // to Date.
        parcel.writeSerializable(titleDate)
        parcel.writeString(title)
        parcel.writeString(message)
        // This count tells the reader how many Attachment records follow.
        parcel.writeInt(attachments.size)
        attachments.forEach { att -> att.writeToParcel(parcel, 0) }
        parcel.writeInt(images.size)
        images.forEach { img -> img.writeToParcel(parcel, 0) }
    }

    class Creator : Parcelable.Creator<News> {
        override fun createFromParcel(source: Parcel): News {
            val id = source.readInt()
            val textType = source.readString()!!
            val date = source.readSerializable() as Date
            val title = source.readString()!!
            val message = source.readString()!!
            var size = source.readInt()
            val attachments = ArrayList<Attachment>(size)
            // Post-decrement compares before subtracting, so a count of 2 reads exactly two
            // records and 0 reads none.
            while(size-- != 0) attachments.add(Attachment.CREATOR.createFromParcel(source))
            var size2 = source.readInt()
            val images = ArrayList<Attachment>(size2)
            while(size2-- != 0) images.add(Attachment.CREATOR.createFromParcel(source))
            return News(id, textType, date, title, message, attachments, images)
        }
        override fun newArray(size: Int): Array<News?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<News> = Creator()
    }


}
