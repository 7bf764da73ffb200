/*
 * Maps the provider's main ranking into ranking states, always passing false as the provider flag.
 * Null params give an empty observable that completes without emitting, so params only gate the
 * request and none of its fields are read.
 */
package com.galrebex.Technician_Companion_App.domain.interactor

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread
import com.galrebex.Technician_Companion_App.domain.UseCase
import com.galrebex.Technician_Companion_App.domain.provider.RankingProvider
import io.reactivex.Observable
import javax.inject.Inject

class GetTeamRankingUseCase @Inject constructor(
    postExecutionThread: PostExecutionThread,
    private val rankingProvider: RankingProvider
) : UseCase<RankingState, TeamRankingParams>(postExecutionThread) {

    override fun buildUseCaseObservable(params: TeamRankingParams?): Observable<RankingState> {
        return params?.let {
            rankingProvider.getMainRanking(false).map { RankingState(false, it, null) }
            } ?: Observable.empty()
    }
}
