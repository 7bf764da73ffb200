/*
 * Closed set of team screen states, so a when over it can be exhaustive: progress, loaded team or
 * error.
 */
package com.galrebex.Technician_Companion_App.domain.interactor

import com.galrebex.Technician_Companion_App.data.entities.Team

sealed class TeamViewState {
    object InProgress : TeamViewState()
    data class TeamData(val team: Team) : TeamViewState()
    data class Error(val error: Throwable) : TeamViewState()
}
