/*
 * Supplies GetCompetitionUseCase objects to Dagger. The factory keeps a post-execution-thread
 * provider and a competition provider, and on each get() call it combines their results into a use
 * case. Building the factory, directly or through create(), only stores the providers and never
 * calls them.
 */
package com.galrebex.Technician_Companion_App.domain.interactor;

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread;
import com.galrebex.Technician_Companion_App.domain.provider.CompetitionProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCompetitionUseCase_Factory implements Factory<GetCompetitionUseCase> {
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CompetitionProvider> competitionProvider;

  public GetCompetitionUseCase_Factory(Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CompetitionProvider> competitionProvider) {
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.competitionProvider = competitionProvider;
  }

  @Override
  public GetCompetitionUseCase get() {
    // Returns a fresh use case per call. Whether the two dependencies are shared across calls
    // depends on how their providers are scoped.
    return new GetCompetitionUseCase(
        postExecutionThreadProvider.get(),
        competitionProvider.get()
    );
  }

  public static GetCompetitionUseCase_Factory create(
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CompetitionProvider> competitionProvider) {
    return new GetCompetitionUseCase_Factory(postExecutionThreadProvider, competitionProvider);
  }
}
