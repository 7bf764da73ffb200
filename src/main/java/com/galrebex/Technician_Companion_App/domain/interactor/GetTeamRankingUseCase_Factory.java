/*
 * Builds GetTeamRankingUseCase objects from a post-execution-thread provider and a RankingProvider
 * supplier, deferring both lookups to get(). The factory keeps only these two final references, so
 * one factory can be reused for any number of requests.
 */
package com.galrebex.Technician_Companion_App.domain.interactor;

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread;
import com.galrebex.Technician_Companion_App.domain.provider.RankingProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTeamRankingUseCase_Factory implements Factory<GetTeamRankingUseCase> {
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<RankingProvider> rankingProvider;

  public GetTeamRankingUseCase_Factory(Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<RankingProvider> rankingProvider) {
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.rankingProvider = rankingProvider;
  }

  @Override
  public GetTeamRankingUseCase get() {
    // Each invocation resolves both providers again and constructs a new use case; nothing is
    // memoised.
    return new GetTeamRankingUseCase(
        postExecutionThreadProvider.get(),
        rankingProvider.get()
    );
  }

  public static GetTeamRankingUseCase_Factory create(
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<RankingProvider> rankingProvider) {
    return new GetTeamRankingUseCase_Factory(postExecutionThreadProvider, rankingProvider);
  }
}
