/*
 * Immutable team record linking country, language, district and competition class entities.
 */
package com.galrebex.Technician_Companion_App.data.entities

/**
 * Photo and teamMembers may be null.
 */
data class Team(val id: Int, val realName: String, val country: Country, val timeZone: String, val language: Language, val district: District,
                val competitionClass: CompetitionClass, val testAccount: Boolean, val photo: Photo?, val teamMembers: List<Competitor>?)
