/*
 * Wraps the ordered LeagueRow entries that make up one ranking round.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class LeagueRound(
    val rows: List<LeagueRow>
)
