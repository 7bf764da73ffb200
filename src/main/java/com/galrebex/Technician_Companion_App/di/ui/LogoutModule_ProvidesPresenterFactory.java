/*
 * Builds a LogoutPresenter by asking the provider for a LogoutUseCase on each call and passing it
 * to LogoutModule.providesPresenter. No instance is kept between calls. The create method and the
 * static proxy method give the same construction, starting from a provider or from a use case
 * already resolved.
 */
package com.galrebex.Technician_Companion_App.di.ui;

import com.galrebex.Technician_Companion_App.domain.interactor.LogoutUseCase;
import com.galrebex.Technician_Companion_App.ui.more.LogoutPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LogoutModule_ProvidesPresenterFactory implements Factory<LogoutPresenter> {
  private final LogoutModule module;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  public LogoutModule_ProvidesPresenterFactory(
      LogoutModule module, Provider<LogoutUseCase> logoutUseCaseProvider) {
    this.module = module;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
  }

  @Override
  public LogoutPresenter get() {
    // Rejects a null presenter from the module with a NullPointerException carrying the message
    // below.
    return Preconditions.checkNotNull(
        module.providesPresenter(logoutUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LogoutModule_ProvidesPresenterFactory create(
      LogoutModule module, Provider<LogoutUseCase> logoutUseCaseProvider) {
    return new LogoutModule_ProvidesPresenterFactory(module, logoutUseCaseProvider);
  }

  public static LogoutPresenter proxyProvidesPresenter(
      LogoutModule instance, LogoutUseCase logoutUseCase) {
    return Preconditions.checkNotNull(
        instance.providesPresenter(logoutUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
