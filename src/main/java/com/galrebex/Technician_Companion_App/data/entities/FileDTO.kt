/*
 * Parcelable file reference pairing a changeable filename with a fixed URL.
 */
package com.galrebex.Technician_Companion_App.data.entities

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class FileDTO(var filename: String, val url: String) : Parcelable
