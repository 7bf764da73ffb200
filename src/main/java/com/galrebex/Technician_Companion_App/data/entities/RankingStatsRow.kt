/*
 * Groups one row entity with its overall totals and per-round stats.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class RankingStatsRow(
    val entity: RowEntity,
    val total: RankingStatsTotal,
    val rounds: List<RankingStatsRowRound>,
)
