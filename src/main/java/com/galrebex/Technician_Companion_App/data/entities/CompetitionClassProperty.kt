/*
 * Immutable property record for a competition class; teamBased is nullable, so callers must handle
 * a missing value.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class CompetitionClassProperty(
    val id: Int,
    val textId: String,
    val name: String,
    val teamBased: Boolean?
)
