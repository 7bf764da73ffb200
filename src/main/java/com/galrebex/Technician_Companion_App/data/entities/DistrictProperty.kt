/*
 * District property with a translation key and default text; teamBased may be null.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class DistrictProperty(
    val id: Int,
    val textId: String,
    val teamBased: Boolean?,
    val translationKey: String,
    val defaultTranslation: String,
    val name: String
)
