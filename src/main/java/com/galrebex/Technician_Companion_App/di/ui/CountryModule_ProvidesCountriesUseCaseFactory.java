/*
 * Builds a GetCountriesUseCase by pulling a PostExecutionThread, a CompetitionProvider and a
 * TranslationProvider from their providers and passing them to
 * CountryModule.providesCountriesUseCase. The constructor stores the module and the three
 * providers. get() resolves the providers again on every call and keeps no result, so any sharing
 * of instances is decided by the module or by whatever wraps this factory.
 */
package com.galrebex.Technician_Companion_App.di.ui;

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread;
import com.galrebex.Technician_Companion_App.domain.interactor.GetCountriesUseCase;
import com.galrebex.Technician_Companion_App.domain.provider.CompetitionProvider;
import com.galrebex.Technician_Companion_App.domain.provider.TranslationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CountryModule_ProvidesCountriesUseCaseFactory implements Factory<GetCountriesUseCase> {
  private final CountryModule module;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CompetitionProvider> competitionProvider;

  private final Provider<TranslationProvider> translationProvider;

  public CountryModule_ProvidesCountriesUseCaseFactory(
      CountryModule module,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CompetitionProvider> competitionProvider,
      Provider<TranslationProvider> translationProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.competitionProvider = competitionProvider;
    this.translationProvider = translationProvider;
  }

  @Override
  public GetCountriesUseCase get() {
    // Java evaluates the arguments left to right, so the thread provider is asked first, then
    // competition, then translation. An exception from any of them stops the call before the
    // module runs. A null result from the module raises a NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.providesCountriesUseCase(postExecutionThreadProvider.get(), competitionProvider.get(), translationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CountryModule_ProvidesCountriesUseCaseFactory create(
      CountryModule module,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CompetitionProvider> competitionProvider,
      Provider<TranslationProvider> translationProvider) {
    return new CountryModule_ProvidesCountriesUseCaseFactory(module, postExecutionThreadProvider, competitionProvider, translationProvider);
  }

  /**
   * Takes already-resolved dependencies instead of providers, so it does no provider lookups, but
   * it applies the same null check to the module's result.
   */
  public static GetCountriesUseCase proxyProvidesCountriesUseCase(
      CountryModule instance,
      PostExecutionThread postExecutionThread,
      CompetitionProvider competitionProvider,
      TranslationProvider translationProvider) {
    return Preconditions.checkNotNull(
        instance.providesCountriesUseCase(postExecutionThread, competitionProvider, translationProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
