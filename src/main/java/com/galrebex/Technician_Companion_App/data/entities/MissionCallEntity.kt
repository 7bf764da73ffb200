/*
 * Bundles a list of ApiMission entries with their MissionTeam groups.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class MissionCallEntity(
    val missions: List<ApiMission>,
    val teams: List<MissionTeam>
)
