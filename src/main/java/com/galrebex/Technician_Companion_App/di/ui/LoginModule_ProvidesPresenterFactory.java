/*
 * Builds a LoginPresenter from a GetCompetitionUseCase, a LoginUseCase, a ResetPasswordUseCase and
 * Android SharedPreferences. Each is pulled from its provider when get() runs and passed to
 * LoginModule.providesPresenter. The module and the four providers are set once in the constructor
 * and never reassigned, and nothing produced is cached here. The static create method wraps the
 * constructor, and the proxy method calls the module directly with dependencies the caller already
 * holds.
 */
package com.galrebex.Technician_Companion_App.di.ui;

import android.content.SharedPreferences;

import com.galrebex.Technician_Companion_App.domain.interactor.GetCompetitionUseCase;
import com.galrebex.Technician_Companion_App.domain.interactor.LoginUseCase;
import com.galrebex.Technician_Companion_App.domain.interactor.ResetPasswordUseCase;
import com.galrebex.Technician_Companion_App.ui.login.LoginPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvidesPresenterFactory implements Factory<LoginPresenter> {
  private final LoginModule module;

  private final Provider<GetCompetitionUseCase> competitionUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<ResetPasswordUseCase> resetPasswordCaseProvider;

  /**
   * Supplies the SharedPreferences instance handed to the presenter; which preferences it refers
   * to is decided by whatever binds this provider.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LoginModule_ProvidesPresenterFactory(
      LoginModule module,
      Provider<GetCompetitionUseCase> competitionUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<ResetPasswordUseCase> resetPasswordCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.competitionUseCaseProvider = competitionUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.resetPasswordCaseProvider = resetPasswordCaseProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LoginPresenter get() {
    // Providers are queried left to right in parameter order, the competition use case first and
    // the preferences last. If the module yields null, a NullPointerException with the message
    // below is thrown.
    return Preconditions.checkNotNull(
        module.providesPresenter(competitionUseCaseProvider.get(), loginUseCaseProvider.get(), resetPasswordCaseProvider.get(), sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginModule_ProvidesPresenterFactory create(
      LoginModule module,
      Provider<GetCompetitionUseCase> competitionUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<ResetPasswordUseCase> resetPasswordCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LoginModule_ProvidesPresenterFactory(module, competitionUseCaseProvider, loginUseCaseProvider, resetPasswordCaseProvider, sharedPreferencesProvider);
  }

  /**
   * Skips the provider lookups; the null check matches the one in get().
   */
  public static LoginPresenter proxyProvidesPresenter(
      LoginModule instance,
      GetCompetitionUseCase getCompetitionUseCase,
      LoginUseCase loginUseCase,
      ResetPasswordUseCase resetPasswordUseCase,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(
        instance.providesPresenter(getCompetitionUseCase, loginUseCase, resetPasswordUseCase, sharedPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
