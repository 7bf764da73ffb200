/*
 * Produces the logout use case, typed as UseCase<LogoutState, Void>, by passing a
 * PostExecutionThread and a LoginProvider to LogoutModule.providesLogoutUseCase. Both providers
 * are resolved again on every get() call, and no result is stored here. The static create and
 * proxy methods offer the same construction, from providers or from resolved instances.
 */
package com.galrebex.Technician_Companion_App.di.ui;

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread;
import com.galrebex.Technician_Companion_App.domain.UseCase;
import com.galrebex.Technician_Companion_App.domain.interactor.LogoutState;
import com.galrebex.Technician_Companion_App.domain.provider.LoginProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LogoutModule_ProvidesLogoutUseCaseFactory implements Factory<UseCase<LogoutState, Void>> {
  private final LogoutModule module;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * This field holds a LoginProvider, which is passed as the second argument to the module method,
   * so the logout use case is built on the login provider type.
   */
  private final Provider<LoginProvider> logoutProvider;

  public LogoutModule_ProvidesLogoutUseCaseFactory(LogoutModule module,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LoginProvider> logoutProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.logoutProvider = logoutProvider;
  }

  @Override
  public UseCase<LogoutState, Void> get() {
    // The thread is resolved before the login provider. A null module result throws a
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(module.providesLogoutUseCase(postExecutionThreadProvider.get(), logoutProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LogoutModule_ProvidesLogoutUseCaseFactory create(LogoutModule module,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LoginProvider> logoutProvider) {
    return new LogoutModule_ProvidesLogoutUseCaseFactory(module, postExecutionThreadProvider, logoutProvider);
  }

  public static UseCase<LogoutState, Void> proxyProvidesLogoutUseCase(
      LogoutModule instance, PostExecutionThread postExecutionThread,
      LoginProvider logoutProvider) {
    return Preconditions.checkNotNull(instance.providesLogoutUseCase(postExecutionThread, logoutProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
