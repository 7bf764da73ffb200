/*
 * Immutable record with ids, a name, active and open flags, and its list of Competition entries.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class CompetitionInfo(
    val id: Int,
    val textId: String,
    val name: String,
    val active: Boolean,
    val open: Boolean,
    val competitions: List<Competition>
)
