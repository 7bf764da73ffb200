package com.galrebex.Technician_Companion_App.data.entities

/**
 * Flags are independent: nothing here rejects a required field that is hidden.
 */
data class MetaDataProperty(
    val label: String,
    val visible: Boolean, // whether to render the field
    val readOnly: Boolean,
    val required: Boolean
)
