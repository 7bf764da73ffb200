/*
 * Data class grouping a locale string, a Language value and a time zone string.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class UserUiProperties(
    val locale: String,
    val language: Language,
    val timeZone: String,
)
