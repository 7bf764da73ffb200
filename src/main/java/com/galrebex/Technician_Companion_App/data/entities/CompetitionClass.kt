/*
 * Immutable record for a competition class: numeric and text ids, a name, a question text-id
 * prefix, a translation key and default translation text.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class CompetitionClass(
    val id: Int,
    val textId: String,
    val questionTextIdPrefix: String,
    val name: String,
    val translationKey: String,
    val defaultTranslation: String
)
