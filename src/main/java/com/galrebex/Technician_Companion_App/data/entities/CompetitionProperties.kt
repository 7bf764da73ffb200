/*
 * Wraps a single TeamProperties value under team; data-class equality depends only on that value.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class CompetitionProperties(
    val team: TeamProperties
)
