/*
 * Pairs a round's index with the title shown for that round.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class RankingStatsRound(
    val roundIndex: Int,
    val title: String,
)
