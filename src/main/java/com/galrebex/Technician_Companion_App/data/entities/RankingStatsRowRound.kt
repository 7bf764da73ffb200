/*
 * Holds computed, mission and total stats for one round of a row.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class RankingStatsRowRound(
    val roundIndex: Int,
    val computed: RankingStat,
    val mission: RankingStat,
    val total: RankingStat,
)
