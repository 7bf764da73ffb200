/*
 * Immutable role record that pairs a numeric id with a text id and a name.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class ProfessionalRole(
    val id: Int,
    val textId: String,
    val name: String
)
