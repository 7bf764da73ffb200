/*
 * Pairs a Team with its CompetitionTeamMetadata, which leads to TeamProperties through
 * CompetitionProperties.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class CompetitionTeam(
    val team: Team,
    val metadata: CompetitionTeamMetadata
)
