/*
 * Bundles a field's Language options with its label and display flags.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class LanguageMetaDataProperty(
    val options: List<Language>,
    val label: String,
    val visible: Boolean,
    val readOnly: Boolean,
    val required: Boolean
)
