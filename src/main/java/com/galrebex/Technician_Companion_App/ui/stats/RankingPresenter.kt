package com.galrebex.Technician_Companion_App.ui.stats

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.galrebex.Technician_Companion_App.domain.interactor.GetRankingUseCase
import com.galrebex.Technician_Companion_App.domain.interactor.RankingParams
import com.galrebex.Technician_Companion_App.domain.interactor.RankingState

import io.reactivex.Observable

class RankingPresenter(private val rankingUseCase: GetRankingUseCase) : MviBasePresenter<RankingView,
        RankingState>() {

    /**
     * switchMap drops an unfinished fetch when a newer index arrives, so only the latest selection
     * renders.
     */
    override fun bindIntents() {
        val fetchRanking: Observable<RankingState> = intent {
            it.rankingIntent()
        }.switchMap {
            // Selection passes false and refresh passes true as the second argument.
            rankingUseCase.asObservable(RankingParams.forCompetition(it, false))
        }
        val refreshRanking: Observable<RankingState> = intent {
            it.refreshIntent()
        }.switchMap {
            rankingUseCase.asObservable(RankingParams.forCompetition(it, true))
        }
        subscribeViewState(
                Observable.merge(fetchRanking, refreshRanking),
                { view, state ->
                    view.render(state)
                })
    }
}
