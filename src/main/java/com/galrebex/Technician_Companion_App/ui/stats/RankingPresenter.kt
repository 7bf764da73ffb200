/*
 * Turns the view's selection and refresh streams into ranking fetches and sends each resulting
 * state to the view's render. Both streams map a ranking-type index to RankingParams and are
 * merged into one stream before reaching the use case.
 */
package com.galrebex.Technician_Companion_App.ui.stats

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.galrebex.Technician_Companion_App.domain.interactor.GetRankingUseCase
import com.galrebex.Technician_Companion_App.domain.interactor.RankingParams
import com.galrebex.Technician_Companion_App.domain.interactor.RankingState

import io.reactivex.Observable

class RankingPresenter(private val rankingUseCase: GetRankingUseCase) : MviBasePresenter<RankingView,
        RankingState>() {

    /**
     * switchMap drops an unfinished fetch when a newer selection or refresh arrives, so only the
     * latest one renders.
     */
    override fun bindIntents() {
        val fetchRanking: Observable<RankingParams> = intent {
            it.rankingIntent()
        }.map {
            // Selections pass false here and refreshes pass true, and this flag is the only
            // difference between the two streams.
            RankingParams.forCompetition(it, false)
        }
        val refreshRanking: Observable<RankingParams> = intent {
            it.refreshIntent()
        }.map {
            RankingParams.forCompetition(it, true)
        }
        // The view is drawn through subscribeViewState, so Mosby delivers every emitted state to
        // render.
        subscribeViewState(
                Observable.merge(fetchRanking, refreshRanking).switchMap { rankingUseCase.asObservable(it) },
                { view, state ->
                    view.render(state)
                })
    }
}
