/*
 * Groups a list of Competitor entries under one integer team id.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class MissionTeam(
    val id: Int,
    val teamMembers: List<Competitor>
)
