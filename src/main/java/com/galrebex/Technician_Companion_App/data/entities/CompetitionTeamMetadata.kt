/*
 * Holds CompetitionProperties in a field named team, so TeamProperties is reached as team.team.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class CompetitionTeamMetadata(
    val team: CompetitionProperties
)
