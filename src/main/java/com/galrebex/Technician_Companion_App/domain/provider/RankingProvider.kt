/*
 * Contract for main, league and type-selected rankings as Observables; each takes a skipCache
 * flag, and getRanking also takes an Int type.
 */
package com.galrebex.Technician_Companion_App.domain.provider

import com.galrebex.Technician_Companion_App.data.entities.RankingUi

import io.reactivex.Observable

interface RankingProvider {
    fun getMainRanking(skipCache: Boolean): Observable<RankingUi>

    fun getRanking(type: Int, skipCache: Boolean): Observable<RankingUi>

    fun getLeagueRanking(skipCache: Boolean): Observable<RankingUi>
}
