/*
 * Creates GetRankingUseCase instances on demand from a post-execution-thread provider and a
 * ranking provider. Both are resolved inside get() rather than at construction. create() offers
 * the same wiring through a static call.
 */
package com.galrebex.Technician_Companion_App.domain.interactor;

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread;
import com.galrebex.Technician_Companion_App.domain.provider.RankingProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetRankingUseCase_Factory implements Factory<GetRankingUseCase> {
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<RankingProvider> rankingProvider;

  public GetRankingUseCase_Factory(Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<RankingProvider> rankingProvider) {
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.rankingProvider = rankingProvider;
  }

  @Override
  public GetRankingUseCase get() {
    // Builds a separate use case per call. Whether the RankingProvider result is shared across
    // calls is decided by that provider's scope, not by this factory.
    return new GetRankingUseCase(
        postExecutionThreadProvider.get(),
        rankingProvider.get()
    );
  }

  public static GetRankingUseCase_Factory create(
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<RankingProvider> rankingProvider) {
    return new GetRankingUseCase_Factory(postExecutionThreadProvider, rankingProvider);
  }
}
