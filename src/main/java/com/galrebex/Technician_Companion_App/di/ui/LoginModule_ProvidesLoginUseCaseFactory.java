/*
 * Produces the login use case, typed as UseCase<LoginState, LoginParams>, by resolving six
 * dependencies from their providers and passing them to LoginModule.providesLoginUseCase. The
 * constructor stores the module and the six providers. get() queries every provider again on each
 * call and keeps no result, so any sharing of instances is left to the module or to a wrapper
 * around this factory. The static create method forwards to the constructor, and the proxy method
 * makes the same module call with instances already in hand.
 */
package com.galrebex.Technician_Companion_App.di.ui;

import com.galrebex.Technician_Companion_App.data.repository.MissionRepository;
import com.galrebex.Technician_Companion_App.domain.PostExecutionThread;
import com.galrebex.Technician_Companion_App.domain.UseCase;
import com.galrebex.Technician_Companion_App.domain.interactor.LoginParams;
import com.galrebex.Technician_Companion_App.domain.provider.LoginProvider;
import com.galrebex.Technician_Companion_App.domain.provider.PushProvider;
import com.galrebex.Technician_Companion_App.domain.provider.TranslationProvider;
import com.galrebex.Technician_Companion_App.domain.provider.UserProvider;
import com.galrebex.Technician_Companion_App.ui.login.LoginState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvidesLoginUseCaseFactory implements Factory<UseCase<LoginState, LoginParams>> {
  private final LoginModule module;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LoginProvider> loginProvider;

  private final Provider<UserProvider> userProvider;

  private final Provider<TranslationProvider> translationProvider;

  private final Provider<MissionRepository> missionRepositoryProvider;

  private final Provider<PushProvider> pushProvider;

  /**
   * create passes its arguments straight through in this order, and get() reads the fields in the
   * same order when it builds the use case, so reordering parameters here must be matched in both
   * places.
   */
  public LoginModule_ProvidesLoginUseCaseFactory(
      LoginModule module,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LoginProvider> loginProvider,
      Provider<UserProvider> userProvider,
      Provider<TranslationProvider> translationProvider,
      Provider<MissionRepository> missionRepositoryProvider,
      Provider<PushProvider> pushProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.loginProvider = loginProvider;
    this.userProvider = userProvider;
    this.translationProvider = translationProvider;
    this.missionRepositoryProvider = missionRepositoryProvider;
    this.pushProvider = pushProvider;
  }

  @Override
  public UseCase<LoginState, LoginParams> get() {
    // Arguments resolve left to right, so the execution thread is obtained first and the push
    // provider last. An exception from any provider stops the call before the module runs. A null
    // return from the module becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesLoginUseCase(postExecutionThreadProvider.get(), loginProvider.get(), userProvider.get(), translationProvider.get(), missionRepositoryProvider.get(), pushProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginModule_ProvidesLoginUseCaseFactory create(
      LoginModule module,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LoginProvider> loginProvider,
      Provider<UserProvider> userProvider,
      Provider<TranslationProvider> translationProvider,
      Provider<MissionRepository> missionRepositoryProvider,
      Provider<PushProvider> pushProvider) {
    return new LoginModule_ProvidesLoginUseCaseFactory(module, postExecutionThreadProvider, loginProvider, userProvider, translationProvider, missionRepositoryProvider, pushProvider);
  }

  /**
   * No provider lookups happen here, and the null check is the same as in get().
   */
  public static UseCase<LoginState, LoginParams> proxyProvidesLoginUseCase(
      LoginModule instance,
      PostExecutionThread postExecutionThread,
      LoginProvider loginProvider,
      UserProvider userProvider,
      TranslationProvider translationProvider,
      MissionRepository missionRepository,
      PushProvider pushProvider) {
    return Preconditions.checkNotNull(
        instance.providesLoginUseCase(postExecutionThread, loginProvider, userProvider, translationProvider, missionRepository, pushProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
