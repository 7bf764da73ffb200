/*
 * Builds ResetPasswordUseCase for Dagger from three dependencies: the post-execution thread, a
 * LoginProvider and a PushProvider. All three are resolved lazily inside get(). The constructor
 * and create() both just capture the three Provider references, so one factory can produce any
 * number of use cases.
 */
package com.galrebex.Technician_Companion_App.domain.interactor;

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread;
import com.galrebex.Technician_Companion_App.domain.provider.LoginProvider;
import com.galrebex.Technician_Companion_App.domain.provider.PushProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetPasswordUseCase_Factory implements Factory<ResetPasswordUseCase> {
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LoginProvider> loginProvider;

  private final Provider<PushProvider> pushProvider;

  public ResetPasswordUseCase_Factory(Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LoginProvider> loginProvider, Provider<PushProvider> pushProvider) {
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.loginProvider = loginProvider;
    this.pushProvider = pushProvider;
  }

  @Override
  public ResetPasswordUseCase get() {
    // Arguments follow the use case constructor's order: thread, login, push. All three providers
    // are queried afresh on each call, and a new instance is returned.
    return new ResetPasswordUseCase(
        postExecutionThreadProvider.get(),
        loginProvider.get(),
        pushProvider.get()
    );
  }

  public static ResetPasswordUseCase_Factory create(
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LoginProvider> loginProvider, Provider<PushProvider> pushProvider) {
    return new ResetPasswordUseCase_Factory(postExecutionThreadProvider, loginProvider, pushProvider);
  }
}
