/*
 * Ranking screen contract: render receives states, while rankingIntent and refreshIntent emit
 * ranking-type indices for fetches.
 */
package com.galrebex.Technician_Companion_App.ui.stats

import com.hannesdorfmann.mosby3.mvp.MvpView
import com.galrebex.Technician_Companion_App.domain.interactor.RankingState

import io.reactivex.Observable

interface RankingView : MvpView {
    fun render(rankingState: RankingState)

    fun rankingIntent(): Observable<Int>

    fun refreshIntent(): Observable<Int>
}
