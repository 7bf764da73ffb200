/*
 * Holds the latest main and league rankings in memory; null means nothing is cached.
 */
package com.galrebex.Technician_Companion_App.data.cache

import com.galrebex.Technician_Companion_App.data.entities.RankingUi

class RankingCache {
    var mainRanking: RankingUi? = null
    var leagueRanking: RankingUi? = null

    fun clearCache() {
        leagueRanking = null
        mainRanking = null
    }
}
