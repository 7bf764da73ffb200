/*
 * Builds GetUserUseCase for Dagger from a post-execution-thread provider and a UserProvider
 * supplier, resolving both lazily in get(). create() is a static alias for the constructor.
 */
package com.galrebex.Technician_Companion_App.domain.interactor;

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread;
import com.galrebex.Technician_Companion_App.domain.provider.UserProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserUseCase_Factory implements Factory<GetUserUseCase> {
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<UserProvider> userProvider;

  public GetUserUseCase_Factory(Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserProvider> userProvider) {
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.userProvider = userProvider;
  }

  @Override
  public GetUserUseCase get() {
    // Each get() returns a distinct use case. Whether the UserProvider it receives is shared
    // depends on that provider's scope.
    return new GetUserUseCase(
        postExecutionThreadProvider.get(),
        userProvider.get()
    );
  }

  public static GetUserUseCase_Factory create(
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserProvider> userProvider) {
    return new GetUserUseCase_Factory(postExecutionThreadProvider, userProvider);
  }
}
