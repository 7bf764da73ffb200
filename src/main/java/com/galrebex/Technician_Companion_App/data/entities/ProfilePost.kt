package com.galrebex.Technician_Companion_App.data.entities

/**
 * The profile update body. Null fields are left out of the JSON.
 */
data class ProfilePost(
    val competitionClass: PostProperty?,
    val country: PostProperty?,
    val district: PostProperty?,
    val clothingSize: PostProperty?,
    val gender: PostPropertyString?,
    val language: PostProperty?,
    val professionalRole: PostProperty?,
    val username: String?,
    val firstName: String?,
    val lastName: String?,
    val timeZone: String?,
    val realName: String?,
    val emailAddress: String?,
    val phoneNumber: String?,
    val address: String?,
    val comment: String?
)
