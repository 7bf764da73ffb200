/*
 * Immutable snapshot of the active-missions screen: loading flag, optional mission list, optional
 * error.
 */
package com.galrebex.Technician_Companion_App.ui.missions.active

import com.galrebex.Technician_Companion_App.ui.missions.entities.Mission

data class MissionViewState(
        val isLoading: Boolean,
        val missions: List<Mission>?,
        val error: Throwable?
)
