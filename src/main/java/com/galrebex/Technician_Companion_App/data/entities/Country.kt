/*
 * Parcelable country with id, name and two ISO codes, so it can travel in Android bundles.
 */
package com.galrebex.Technician_Companion_App.data.entities

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Country(
    val id: String,
    val isoCode: String,
    val isoCode3: String,
    val name: String
) : Parcelable
