/*
 * User data paired with optional lists of languages and professional roles.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class EditableUserData(
    val userData: UserData,
    val availableLanguages: List<Language>?,
    val availableRoles: List<ProfessionalRole>?
)
