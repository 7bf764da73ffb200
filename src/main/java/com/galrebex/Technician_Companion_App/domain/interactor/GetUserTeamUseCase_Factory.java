/*
 * Hands out GetUserTeamUseCase instances, each built from the post-execution thread and a
 * UserProvider obtained from their Provider wrappers at get() time. The factory keeps no state
 * beyond those two references.
 */
package com.galrebex.Technician_Companion_App.domain.interactor;

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread;
import com.galrebex.Technician_Companion_App.domain.provider.UserProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserTeamUseCase_Factory implements Factory<GetUserTeamUseCase> {
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<UserProvider> userProvider;

  public GetUserTeamUseCase_Factory(Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserProvider> userProvider) {
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.userProvider = userProvider;
  }

  @Override
  public GetUserTeamUseCase get() {
    // Builds a new use case on each call; no instance is retained.
    return new GetUserTeamUseCase(
        postExecutionThreadProvider.get(),
        userProvider.get()
    );
  }

  public static GetUserTeamUseCase_Factory create(
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserProvider> userProvider) {
    return new GetUserTeamUseCase_Factory(postExecutionThreadProvider, userProvider);
  }
}
