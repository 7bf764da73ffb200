/*
 * Defines the callback the mission list uses to report a tapped mission.
 */
package com.galrebex.Technician_Companion_App.ui.missions.active

import com.galrebex.Technician_Companion_App.ui.missions.entities.Mission

interface MissionClickListener {
    fun onMissionClicked(mission: Mission)
}
