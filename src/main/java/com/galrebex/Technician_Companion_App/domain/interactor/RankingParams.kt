/*
 * Holds a ranking type and a cache-bypass flag, and forCompetition is the only way to build one.
 */
package com.galrebex.Technician_Companion_App.domain.interactor

class RankingParams private constructor(val type: Int, val skipCache: Boolean) {
    companion object {
        fun forCompetition(type: Int, skipCache: Boolean): RankingParams {
            return RankingParams(type, skipCache)
        }
    }

}
