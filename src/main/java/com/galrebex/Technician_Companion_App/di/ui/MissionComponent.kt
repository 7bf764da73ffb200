/*
 * Unscoped subcomponent that injects four mission targets, two views and two list controllers,
 * from MissionModule. Neither the component nor the module's provide methods carry a scope, so
 * each injection receives freshly built use cases and presenters.
 */
package com.galrebex.Technician_Companion_App.di.ui

import com.galrebex.Technician_Companion_App.ui.home.vista.LatestMissionView
import com.galrebex.Technician_Companion_App.ui.missions.MissionCollectView
import com.galrebex.Technician_Companion_App.ui.missions.active.MissionListController
import com.galrebex.Technician_Companion_App.ui.missions.collected.CollectedListController

import dagger.Subcomponent

@Subcomponent(
    modules = [MissionModule::class]
)
interface MissionComponent {
    fun inject(latestMissionView: LatestMissionView)
    fun inject(missionCollectView: MissionCollectView)
    fun inject(missionListController: MissionListController)
    fun inject(collectedListController: CollectedListController)
}
