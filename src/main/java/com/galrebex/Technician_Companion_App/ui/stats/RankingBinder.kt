/*
 * Lets the adapter report row and menu taps and read the active menu index.
 */
package com.galrebex.Technician_Companion_App.ui.stats

import com.galrebex.Technician_Companion_App.data.entities.RankingTeamUi

interface RankingBinder {
    fun onMenuButtonSelected(index: Int)
    fun onTeamSelected(team: RankingTeamUi)
    fun selectedMenuIndex(): Int
}
