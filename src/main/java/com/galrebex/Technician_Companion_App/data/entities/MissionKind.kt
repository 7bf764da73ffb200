/*
 * Pairs a MissionType identifier with a name string.
 */
package com.galrebex.Technician_Companion_App.data.entities

import com.galrebex.Technician_Companion_App.ui.missions.entities.MissionType

data class MissionKind(
    val id: MissionType,
    val name: String
)
