/*
 * Bundles a field's UserRoleProperty options with its label and display flags.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class GenderMetaDataProperty(
    val options: List<UserRoleProperty>,
    val label: String,
    val visible: Boolean,
    val readOnly: Boolean,
    val required: Boolean
)
