/*
 * Wraps the ranking fetch in screen states: a loading state first, then the loaded ranking, or an
 * error state that ends the stream.
 */
package com.galrebex.Technician_Companion_App.domain.interactor

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread
import com.galrebex.Technician_Companion_App.domain.UseCase
import com.galrebex.Technician_Companion_App.domain.provider.RankingProvider

import io.reactivex.Observable

import javax.inject.Inject

class GetRankingUseCase @Inject constructor(
    postExecutionThread: PostExecutionThread,
    private val rankingProvider: RankingProvider
) : UseCase<RankingState, RankingParams?>(postExecutionThread) {

    override fun buildUseCaseObservable(params: RankingParams?): Observable<RankingState> {

        return rankingProvider.getRanking(
            params?.type ?: 0,
            params?.skipCache ?: false
        ).map {
            RankingState(false, it, null)
        }.startWith(RankingState(true, null, null)).onErrorReturn {
            RankingState(false, null, it)
        }

    }
}
