/*
 * Callbacks for a mission that is aborted, completed or moved to its control question.
 */
package com.galrebex.Technician_Companion_App.ui.missions

interface MissionListener {
    fun onMissionAborted()
    fun onMissionCompleted()
    fun onMissionContinueToControlQuestion(data : MissionCollectData? =null)
}
