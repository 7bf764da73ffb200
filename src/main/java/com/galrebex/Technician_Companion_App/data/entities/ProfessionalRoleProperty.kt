/*
 * Immutable role value with a numeric id, a text id and a name, the same fields as
 * ProfessionalRole.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class ProfessionalRoleProperty(
    val id: Int,
    val textId: String,
    val name: String
)
