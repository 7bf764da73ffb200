/*
 * Turns the main ranking into a total-points state holding only the user's team, with the
 * provider's cache flag taken from params.
 */
package com.galrebex.Technician_Companion_App.domain.interactor

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread
import com.galrebex.Technician_Companion_App.domain.UseCase
import com.galrebex.Technician_Companion_App.domain.provider.RankingProvider
import io.reactivex.Observable
import javax.inject.Inject

class GetTotalPointsUseCase @Inject constructor(
    postExecutionThread: PostExecutionThread,
    private val rankingProvider: RankingProvider
) : UseCase<TotalPointsState, TotalPointsParams>(postExecutionThread) {

    override fun buildUseCaseObservable(params: TotalPointsParams?): Observable<TotalPointsState> {
        // params must be non-null, or building the observable throws NullPointerException.
        return rankingProvider.getMainRanking(params!!.skipCache).map { TotalPointsState(it.userTeam) }
    }
}
