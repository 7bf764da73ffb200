/*
 * Holds a rank's positions, factors and wildcard count; missionFactor may be null.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class LeagueRank(
    val canonicalPosition: Int,
    val position: Int,
    val computedFactor: Float,
    val missionFactor: Float?,
    val totalFactor: Float,
    val wildcards: Int
)
