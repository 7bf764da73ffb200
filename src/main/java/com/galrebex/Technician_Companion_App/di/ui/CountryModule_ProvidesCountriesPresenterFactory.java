/*
 * Builds a CountriesPresenter on demand by handing a GetCountriesUseCase, fetched from its
 * provider at call time, to CountryModule.providesCountriesPresenter. The module and provider are
 * final fields set once in the constructor, and get() reads them without caching anything. The
 * static create and proxy methods offer the same construction, starting from a provider or from an
 * already-resolved use case.
 */
package com.galrebex.Technician_Companion_App.di.ui;

import com.galrebex.Technician_Companion_App.domain.interactor.GetCountriesUseCase;
import com.galrebex.Technician_Companion_App.ui.login.country.CountriesPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CountryModule_ProvidesCountriesPresenterFactory implements Factory<CountriesPresenter> {
  private final CountryModule module;

  private final Provider<GetCountriesUseCase> useCaseProvider;

  public CountryModule_ProvidesCountriesPresenterFactory(
      CountryModule module, Provider<GetCountriesUseCase> useCaseProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public CountriesPresenter get() {
    // If the module returns null, checkNotNull throws a NullPointerException with the message
    // below, so callers never receive a null presenter.
    return Preconditions.checkNotNull(
        module.providesCountriesPresenter(useCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CountryModule_ProvidesCountriesPresenterFactory create(
      CountryModule module, Provider<GetCountriesUseCase> useCaseProvider) {
    return new CountryModule_ProvidesCountriesPresenterFactory(module, useCaseProvider);
  }

  public static CountriesPresenter proxyProvidesCountriesPresenter(
      CountryModule instance, GetCountriesUseCase useCase) {
    return Preconditions.checkNotNull(
        instance.providesCountriesPresenter(useCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
