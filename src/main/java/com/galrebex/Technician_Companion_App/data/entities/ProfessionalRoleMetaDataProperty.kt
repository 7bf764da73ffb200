/*
 * Describes a role field: its selectable ProfessionalRole options, its label, and its visible,
 * read-only and required flags.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class ProfessionalRoleMetaDataProperty(
    val options: List<ProfessionalRole>,
    val label: String,
    val visible: Boolean,
    val readOnly: Boolean,
    val required: Boolean)
