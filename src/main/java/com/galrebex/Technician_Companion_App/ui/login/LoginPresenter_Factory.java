/*
 * Builds LoginPresenter instances on request for the Dagger graph. It keeps five providers, one
 * for each constructor argument. Each get() call pulls a value from every provider and passes them
 * to the LoginPresenter constructor in a fixed order: competition use case, login use case,
 * reset-password use case, country, shared preferences. The static create method is a shorthand
 * for the constructor.
 */
package com.galrebex.Technician_Companion_App.ui.login;

import android.content.SharedPreferences;

import com.galrebex.Technician_Companion_App.data.entities.Country;
import com.galrebex.Technician_Companion_App.domain.interactor.GetCompetitionUseCase;
import com.galrebex.Technician_Companion_App.domain.interactor.LoginUseCase;
import com.galrebex.Technician_Companion_App.domain.interactor.ResetPasswordUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<GetCompetitionUseCase> getCompetitionUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<ResetPasswordUseCase> resetPasswordCaseProvider;

  private final Provider<Country> countryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LoginPresenter_Factory(Provider<GetCompetitionUseCase> getCompetitionUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<ResetPasswordUseCase> resetPasswordCaseProvider, Provider<Country> countryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // The constructor only stores the providers and resolves nothing, so creating this factory has
    // no side effects until get() is called.
    this.getCompetitionUseCaseProvider = getCompetitionUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.resetPasswordCaseProvider = resetPasswordCaseProvider;
    this.countryProvider = countryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LoginPresenter get() {
    // A new LoginPresenter is built on every call. Whether presenters share any of the five
    // arguments depends only on how each provider is scoped. The providers are read left to right,
    // so an exception from one stops the later providers from being asked.
    return new LoginPresenter(getCompetitionUseCaseProvider.get(), loginUseCaseProvider.get(), resetPasswordCaseProvider.get(), countryProvider.get(), sharedPreferencesProvider.get());
  }

  public static LoginPresenter_Factory create(
      Provider<GetCompetitionUseCase> getCompetitionUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<ResetPasswordUseCase> resetPasswordCaseProvider, Provider<Country> countryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LoginPresenter_Factory(getCompetitionUseCaseProvider, loginUseCaseProvider, resetPasswordCaseProvider, countryProvider, sharedPreferencesProvider);
  }
}
