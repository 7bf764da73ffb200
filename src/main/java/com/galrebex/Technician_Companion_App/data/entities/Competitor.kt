/*
 * Immutable value holding one competitor's account and profile data, combining plain strings with
 * nested types for country, roles, language, district, class, clothing, photo and more.
 */
package com.galrebex.Technician_Companion_App.data.entities

/**
 * Only emailAddress and photo may be null; every other field is required, and data-class equality
 * compares all fields.
 */
data class Competitor(
    val id: Int,
    val firstName: String,
    val lastName: String,
    val realName: String,
    val emailAddress: String?,
    val emailAddressStatus: String,
    val username: String,
    val country: CompetitorCountry,
    val timeZone: String,
    val status: String,
    val phoneNumber: String,
    val comment: String,
    val userRole: UserRoleProperty,
    val language: Language,
    val gender: UserRoleProperty,
    val district: DistrictProperty,
    val competitionClass: CompetitionClassProperty,
    val clothingSize: ClothingProperty,
    val professionalRole: ProfessionalRoleProperty,
    val type: String,
    val testAccount: Boolean,
    val photo: Photo?,
    val address: String
)
