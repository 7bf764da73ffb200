/*
 * Creates GetCountriesUseCase instances from three injected providers: the execution thread,
 * competition data and translations. All three are resolved lazily inside get(). The factory holds
 * no other state, so one instance can serve any number of requests, and create() simply forwards
 * to the constructor.
 */
package com.galrebex.Technician_Companion_App.domain.interactor;

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread;
import com.galrebex.Technician_Companion_App.domain.provider.CompetitionProvider;
import com.galrebex.Technician_Companion_App.domain.provider.TranslationProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCountriesUseCase_Factory implements Factory<GetCountriesUseCase> {
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CompetitionProvider> competitionProvider;

  private final Provider<TranslationProvider> translationProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get() runs.
   */
  public GetCountriesUseCase_Factory(Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CompetitionProvider> competitionProvider,
      Provider<TranslationProvider> translationProvider) {
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.competitionProvider = competitionProvider;
    this.translationProvider = translationProvider;
  }

  @Override
  public GetCountriesUseCase get() {
    // Arguments go in the use case constructor's order: thread, competitions, translations. Each
    // get() resolves all three providers anew.
    return new GetCountriesUseCase(
        postExecutionThreadProvider.get(),
        competitionProvider.get(),
        translationProvider.get()
    );
  }

  public static GetCountriesUseCase_Factory create(
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CompetitionProvider> competitionProvider,
      Provider<TranslationProvider> translationProvider) {
    return new GetCountriesUseCase_Factory(postExecutionThreadProvider, competitionProvider, translationProvider);
  }
}
