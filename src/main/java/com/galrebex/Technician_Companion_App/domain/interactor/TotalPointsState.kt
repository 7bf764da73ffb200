/*
 * Holds a total-points result as a single team, which may be null.
 */
package com.galrebex.Technician_Companion_App.domain.interactor

import com.galrebex.Technician_Companion_App.data.entities.RankingTeamUi

data class TotalPointsState(val team: RankingTeamUi?)
