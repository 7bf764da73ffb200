/*
 * Immutable country record pairing a numeric id with two ISO code strings and a name.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class CompetitorCountry(
    val id: Int,
    val isoCode: String,
    val isoCode3: String,
    val name: String
)
