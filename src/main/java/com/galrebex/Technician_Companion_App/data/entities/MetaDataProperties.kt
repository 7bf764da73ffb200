/*
 * Holds one property descriptor for each competitor profile field, all required and non-null. Most
 * fields use the generic MetaDataProperty with its label, visibility, read-only and required
 * flags. Language, time zone, gender, professional role and clothing size use their own
 * specialised types.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class MetaDataProperties(
    val competitionClass: MetaDataProperty,
    val country: MetaDataProperty,
    val district: MetaDataProperty,
    val username: MetaDataProperty,
    val firstName: MetaDataProperty,
    val lastName: MetaDataProperty,
    val language: LanguageMetaDataProperty,
    val timeZone: TimeZoneMetaDataProperty,
    val realName: MetaDataProperty,
    val emailAddress: MetaDataProperty,
    val gender: GenderMetaDataProperty,
    val professionalRole: ProfessionalRoleMetaDataProperty,
    val clothingSize: ClothingMetaDataProperty,
    val phoneNumber: MetaDataProperty,
    val address: MetaDataProperty,
    val comment: MetaDataProperty,
    val photo: MetaDataProperty
)
