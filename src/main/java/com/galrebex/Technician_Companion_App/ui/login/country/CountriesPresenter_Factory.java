/*
 * Creates CountriesPresenter instances for the Dagger graph from a single GetCountriesUseCase
 * provider, and create is a shorthand for the constructor.
 */
package com.galrebex.Technician_Companion_App.ui.login.country;

import com.galrebex.Technician_Companion_App.domain.interactor.GetCountriesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountriesPresenter_Factory implements Factory<CountriesPresenter> {
  private final Provider<GetCountriesUseCase> useCaseProvider;

  public CountriesPresenter_Factory(Provider<GetCountriesUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public CountriesPresenter get() {
    // Each call builds a new presenter and asks the provider for its use case again.
    return new CountriesPresenter(useCaseProvider.get());
  }

  public static CountriesPresenter_Factory create(Provider<GetCountriesUseCase> useCaseProvider) {
    return new CountriesPresenter_Factory(useCaseProvider);
  }
}
