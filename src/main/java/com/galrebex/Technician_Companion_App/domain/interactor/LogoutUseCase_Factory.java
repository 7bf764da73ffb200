/*
 * Supplies LogoutUseCase instances built from the post-execution thread and a LoginProvider. This
 * is the same login dependency that the login and reset-password factories draw on. Both
 * dependencies are resolved only inside get().
 */
package com.galrebex.Technician_Companion_App.domain.interactor;

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread;
import com.galrebex.Technician_Companion_App.domain.provider.LoginProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutUseCase_Factory implements Factory<LogoutUseCase> {
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LoginProvider> loginProvider;

  public LogoutUseCase_Factory(Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LoginProvider> loginProvider) {
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.loginProvider = loginProvider;
  }

  @Override
  public LogoutUseCase get() {
    // Builds a fresh use case per call, with no caching.
    return new LogoutUseCase(
        postExecutionThreadProvider.get(),
        loginProvider.get()
    );
  }

  public static LogoutUseCase_Factory create(
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LoginProvider> loginProvider) {
    return new LogoutUseCase_Factory(postExecutionThreadProvider, loginProvider);
  }
}
