/*
 * District belonging to one country; external id and competitor count may be absent.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class District(
    val id: Int,
    val textId: String,
    val country: Country,
    val name: String,
    val externalId: Int?,
    val competitorCount: Int?
)
