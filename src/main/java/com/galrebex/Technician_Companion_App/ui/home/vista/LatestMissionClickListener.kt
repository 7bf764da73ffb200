package com.galrebex.Technician_Companion_App.ui.home.vista

import com.galrebex.Technician_Companion_App.ui.missions.entities.Mission

/**
 * Callbacks for opening one mission or for showing all missions.
 */
interface LatestMissionClickListener{
    /**
     * Open the Mission in Details
     */
    fun doLatestMission(mission: Mission)

    /**
     * Navigate to missions page
     */
    fun showAllMissionClicked()
}
