/*
 * Carries the team, country and district ids for a team ranking request. The private constructor
 * leaves forTeam as the only way to create one.
 */
package com.galrebex.Technician_Companion_App.domain.interactor

class TeamRankingParams private constructor(val teamId: Int, val countryId: Int,
                                            val districtId: Int) {

    companion object {
        fun forTeam(teamId: Int, countryId: Int, districtId: Int): TeamRankingParams {
            return TeamRankingParams(teamId, countryId, districtId)

        }
    }

}
