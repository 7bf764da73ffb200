/*
 * Carries a news attachment as a Parcelable so it can travel in a Bundle. writeToParcel and the
 * Creator must agree on the field order: url, resourceId, effectiveTitle, filename.
 */
package com.galrebex.Technician_Companion_App.data.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * A news file or image. resourceId is the placeholder the news text uses for it.
 */
data class Attachment(val url: String, val resourceId: String, val effectiveTitle: String,
    val filename: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(resourceId)
        parcel.writeString(effectiveTitle)
        parcel.writeString(filename)
    }

    class Creator : Parcelable.Creator<Attachment> {
        override fun createFromParcel(source: Parcel): Attachment {
            // Reads the four strings back in write order; a reordering on either side silently
            // swaps fields.
            return Attachment(source.readString()!!, source.readString()!!, source.readString()!!,
                source.readString()!!)
        }
        override fun newArray(size: Int): Array<Attachment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Attachment> = Creator()
    }
}
