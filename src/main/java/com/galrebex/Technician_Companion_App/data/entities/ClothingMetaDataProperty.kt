package com.galrebex.Technician_Companion_App.data.entities

/**
 * Field settings plus the selectable clothing sizes.
 */
data class ClothingMetaDataProperty(
    val options: List<ClothingProperty>,
    val label: String,
    val visible: Boolean,
    val readOnly: Boolean,
    val required: Boolean
)
