/*
 * Holds a row's computed, mission and total stats plus two positions.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class RankingStatsTotal(
    val computed: RankingStat,
    val mission: RankingStat,
    val total: RankingStat,
    val canonicalPosition: Int,
    val position: Int,
)
