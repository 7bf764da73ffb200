package com.galrebex.Technician_Companion_App.data.entities

/**
 * A clothing size, in the same shape as ProfessionalRoleProperty.
 */
data class ClothingProperty(
    val id: Int,
    val textId: String,
    val name: String
)
