/*
 * Named bundle of per-round statistics, rows and competitor countries.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class RankingStats(
    val name: String,
    val rounds: List<RankingStatsRound>,
    val rows: List<RankingStatsRow>,
    val countries: List<CompetitorCountry>
)
