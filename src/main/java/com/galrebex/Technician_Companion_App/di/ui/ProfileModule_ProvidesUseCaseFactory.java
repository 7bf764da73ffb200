/*
 * Builds the GetUserUseCase by passing a PostExecutionThread and a UserProvider to
 * ProfileModule.providesUseCase. The Providers are stored at construction and only resolved inside
 * get(), so nothing is fetched until a use case is requested. The result is null-checked before it
 * is returned, on both the get() path and the static proxyProvidesUseCase path.
 */
package com.galrebex.Technician_Companion_App.di.ui;

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread;
import com.galrebex.Technician_Companion_App.domain.interactor.GetUserUseCase;
import com.galrebex.Technician_Companion_App.domain.provider.UserProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModule_ProvidesUseCaseFactory implements Factory<GetUserUseCase> {
  private final ProfileModule module;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<UserProvider> userProvider;

  public ProfileModule_ProvidesUseCaseFactory(
      ProfileModule module,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserProvider> userProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.userProvider = userProvider;
  }

  @Override
  public GetUserUseCase get() {
    // Arguments are evaluated left to right, so the post-execution thread Provider is asked before
    // the user Provider; a failure in either one stops the module call.
    return Preconditions.checkNotNull(
        module.providesUseCase(postExecutionThreadProvider.get(), userProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProfileModule_ProvidesUseCaseFactory create(
      ProfileModule module,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserProvider> userProvider) {
    return new ProfileModule_ProvidesUseCaseFactory(module, postExecutionThreadProvider, userProvider);
  }

  public static GetUserUseCase proxyProvidesUseCase(ProfileModule instance,
      PostExecutionThread postExecutionThread, UserProvider userProvider) {
    return Preconditions.checkNotNull(
        instance.providesUseCase(postExecutionThread, userProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
