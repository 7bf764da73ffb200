/*
 * Produces GetTotalPointsUseCase instances for Dagger, pairing a post-execution thread with a
 * RankingProvider at the time get() is called. Its shape matches the team-ranking and ranking
 * factories and differs only in the use case it constructs.
 */
package com.galrebex.Technician_Companion_App.domain.interactor;

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread;
import com.galrebex.Technician_Companion_App.domain.provider.RankingProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTotalPointsUseCase_Factory implements Factory<GetTotalPointsUseCase> {
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<RankingProvider> rankingProvider;

  public GetTotalPointsUseCase_Factory(Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<RankingProvider> rankingProvider) {
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.rankingProvider = rankingProvider;
  }

  @Override
  public GetTotalPointsUseCase get() {
    // Neither provider is touched before this call, so dependencies are created lazily, once per
    // get().
    return new GetTotalPointsUseCase(
        postExecutionThreadProvider.get(),
        rankingProvider.get()
    );
  }

  public static GetTotalPointsUseCase_Factory create(
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<RankingProvider> rankingProvider) {
    return new GetTotalPointsUseCase_Factory(postExecutionThreadProvider, rankingProvider);
  }
}
