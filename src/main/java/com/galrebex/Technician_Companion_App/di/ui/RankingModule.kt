/*
 * Dagger bindings for ranking. GetRankingUseCase is assembled from the graph's PostExecutionThread
 * and RankingProvider, and providesPresenter takes that use case to build a RankingPresenter.
 * Neither method has a scope annotation, so each request builds new instances.
 */
package com.galrebex.Technician_Companion_App.di.ui

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread
import com.galrebex.Technician_Companion_App.domain.interactor.GetRankingUseCase
import com.galrebex.Technician_Companion_App.domain.provider.RankingProvider
import com.galrebex.Technician_Companion_App.ui.stats.RankingPresenter

import dagger.Module
import dagger.Provides

@ControllerScope
@Module
class RankingModule{

    @Provides
    fun providesPresenter(getRankingUseCase: GetRankingUseCase): RankingPresenter {
        return RankingPresenter(getRankingUseCase)
    }

    @Provides
    fun providesUseCase(postExecutionThread: PostExecutionThread, rankingProvider: RankingProvider):
            GetRankingUseCase{
        return GetRankingUseCase(postExecutionThread, rankingProvider)
    }
}
