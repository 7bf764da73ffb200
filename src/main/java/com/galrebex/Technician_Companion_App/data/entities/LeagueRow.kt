/*
 * Pairs a RowEntity with its LeagueRank within a ranking round.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class LeagueRow(
    val entity: RowEntity,
    val rank: LeagueRank
)
