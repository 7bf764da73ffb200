/*
 * Implemented by owners set as MissionCollectView listeners; reports continue or success.
 */
package com.galrebex.Technician_Companion_App.ui.missions

interface MissionStatusListener {
	fun onMissionContinue(data: MissionCollectData)
	fun onMissionSucceeded()
}
