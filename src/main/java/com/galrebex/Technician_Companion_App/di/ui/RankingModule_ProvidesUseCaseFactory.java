/*
 * Produces GetRankingUseCase objects by calling RankingModule.providesUseCase with a
 * PostExecutionThread and a RankingProvider. On get(), both come from stored Providers and are
 * fetched in that order, while proxyProvidesUseCase accepts them directly. On both paths, a null
 * from the module method becomes a NullPointerException instead of a return value.
 */
package com.galrebex.Technician_Companion_App.di.ui;

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread;
import com.galrebex.Technician_Companion_App.domain.interactor.GetRankingUseCase;
import com.galrebex.Technician_Companion_App.domain.provider.RankingProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RankingModule_ProvidesUseCaseFactory implements Factory<GetRankingUseCase> {
  private final RankingModule module;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<RankingProvider> rankingProvider;

  public RankingModule_ProvidesUseCaseFactory(
      RankingModule module,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<RankingProvider> rankingProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.rankingProvider = rankingProvider;
  }

  @Override
  public GetRankingUseCase get() {
    // Nothing is cached here: two get() calls query both Providers twice and call the module
    // twice, so any sharing of use cases depends on the Providers and the module.
    return Preconditions.checkNotNull(
        module.providesUseCase(postExecutionThreadProvider.get(), rankingProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RankingModule_ProvidesUseCaseFactory create(
      RankingModule module,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<RankingProvider> rankingProvider) {
    return new RankingModule_ProvidesUseCaseFactory(module, postExecutionThreadProvider, rankingProvider);
  }

  public static GetRankingUseCase proxyProvidesUseCase(RankingModule instance,
      PostExecutionThread postExecutionThread, RankingProvider rankingProvider) {
    return Preconditions.checkNotNull(
        instance.providesUseCase(postExecutionThread, rankingProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
