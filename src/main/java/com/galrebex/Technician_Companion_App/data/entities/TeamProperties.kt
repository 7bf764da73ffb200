/*
 * Metadata per team field, covering every Team property except id, testAccount and teamMembers.
 */
package com.galrebex.Technician_Companion_App.data.entities

/**
 * Language and time zone carry their own property types; the rest share MetaDataProperty.
 */
data class TeamProperties(val realName: MetaDataProperty,
                          val country: MetaDataProperty,
                          val district: MetaDataProperty,
                          val language: LanguageMetaDataProperty,
                          val timeZone: TimeZoneMetaDataProperty,
                          val competitionClass: MetaDataProperty,
                          val photo: MetaDataProperty)
