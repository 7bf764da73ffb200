/*
 * Constructs LoginUseCase, the widest of these factories, from six dependencies: the
 * post-execution thread plus login, user, translation, mission and push providers. Every
 * dependency stays wrapped in its Provider until get() runs. At that point all six are resolved in
 * declaration order and passed to the use case constructor. create() takes the identical
 * six-argument list and only forwards it.
 */
package com.galrebex.Technician_Companion_App.domain.interactor;

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread;
import com.galrebex.Technician_Companion_App.domain.provider.LoginProvider;
import com.galrebex.Technician_Companion_App.domain.provider.MissionProvider;
import com.galrebex.Technician_Companion_App.domain.provider.PushProvider;
import com.galrebex.Technician_Companion_App.domain.provider.TranslationProvider;
import com.galrebex.Technician_Companion_App.domain.provider.UserProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginUseCase_Factory implements Factory<LoginUseCase> {
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LoginProvider> loginProvider;

  private final Provider<UserProvider> userProvider;

  private final Provider<TranslationProvider> translationProvider;

  private final Provider<MissionProvider> missionProvider;

  private final Provider<PushProvider> pushProvider;

  /**
   * All six parameter types differ, so passing arguments in the wrong order fails to compile
   * instead of miswiring the use case.
   */
  public LoginUseCase_Factory(Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LoginProvider> loginProvider, Provider<UserProvider> userProvider,
      Provider<TranslationProvider> translationProvider,
      Provider<MissionProvider> missionProvider, Provider<PushProvider> pushProvider) {
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.loginProvider = loginProvider;
    this.userProvider = userProvider;
    this.translationProvider = translationProvider;
    this.missionProvider = missionProvider;
    this.pushProvider = pushProvider;
  }

  @Override
  public LoginUseCase get() {
    // Every provider is resolved on each call, so each get() yields a new login use case. Java
    // evaluates the arguments before the constructor runs, so a provider that throws stops
    // creation before any LoginUseCase exists.
    return new LoginUseCase(
        postExecutionThreadProvider.get(),
        loginProvider.get(),
        userProvider.get(),
        translationProvider.get(),
        missionProvider.get(),
        pushProvider.get()
    );
  }

  public static LoginUseCase_Factory create(
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LoginProvider> loginProvider, Provider<UserProvider> userProvider,
      Provider<TranslationProvider> translationProvider,
      Provider<MissionProvider> missionProvider, Provider<PushProvider> pushProvider) {
    return new LoginUseCase_Factory(postExecutionThreadProvider, loginProvider, userProvider, translationProvider, missionProvider, pushProvider);
  }
}
