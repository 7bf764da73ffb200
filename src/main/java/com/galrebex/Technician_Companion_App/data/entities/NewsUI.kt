/*
 * Carries a news item in display form, with a preformatted date string and a markdown flag, and
 * converts it to and from a Parcel. The layout matches News apart from the date and flag: scalar
 * fields first, then each Attachment list as a count followed by that many records. writeToParcel
 * and Creator.createFromParcel must keep the same field order.
 */
package com.galrebex.Technician_Companion_App.data.entities

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class NewsUI(val id: Int, val date: String, val title: String,
    val message: String, val textIsMarkdown: Boolean, val attachments: List<Attachment>,
    val images: List<Attachment>) :
        Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(date)
        parcel.writeString(title)
        parcel.writeString(message)
        // The Boolean is written as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (textIsMarkdown) 1 else 0)
        parcel.writeInt(attachments.size)
        attachments.forEach { att -> att.writeToParcel(parcel, 0) }
        parcel.writeInt(images.size)
        images.forEach { img -> img.writeToParcel(parcel, 0) }
    }

    class Creator : Parcelable.Creator<NewsUI> {
        override fun createFromParcel(source: Parcel): NewsUI {
            val id = source.readInt()
            val date = source.readString()!!
            val title = source.readString()!!
            val message = source.readString()!!
            val markdown = source.readInt() != 0
            var size = source.readInt()
            val attachments = ArrayList<Attachment>(size)
            // This loop reads exactly the number of records given by the preceding count, adding
            // nothing when the count is 0.
            while(size-- != 0) attachments.add(Attachment.CREATOR.createFromParcel(source))
            var size2 = source.readInt()
            val images = ArrayList<Attachment>(size2)
            while(size2-- != 0) images.add(Attachment.CREATOR.createFromParcel(source))
            return NewsUI(id, date, title, message, markdown, attachments, images)
        }
        override fun newArray(size: Int): Array<NewsUI?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<NewsUI> = Creator()
    }


}
