/*
 * Creates GetUserDataUseCase objects from three dependencies: the post-execution thread, a
 * UserProvider and a TranslationProvider. Each is pulled from its Provider when get() runs.
 * create() and the constructor take the same three arguments in the same order and only store
 * them.
 */
package com.galrebex.Technician_Companion_App.domain.interactor;

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread;
import com.galrebex.Technician_Companion_App.domain.provider.TranslationProvider;
import com.galrebex.Technician_Companion_App.domain.provider.UserProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserDataUseCase_Factory implements Factory<GetUserDataUseCase> {
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<UserProvider> userProvider;

  private final Provider<TranslationProvider> translationProvider;

  public GetUserDataUseCase_Factory(Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserProvider> userProvider, Provider<TranslationProvider> translationProvider) {
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.userProvider = userProvider;
    this.translationProvider = translationProvider;
  }

  @Override
  public GetUserDataUseCase get() {
    // The order thread, user, translation must match the use case constructor. Every call resolves
    // all three providers again and constructs a new instance.
    return new GetUserDataUseCase(
        postExecutionThreadProvider.get(),
        userProvider.get(),
        translationProvider.get()
    );
  }

  public static GetUserDataUseCase_Factory create(
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserProvider> userProvider, Provider<TranslationProvider> translationProvider) {
    return new GetUserDataUseCase_Factory(postExecutionThreadProvider, userProvider, translationProvider);
  }
}
