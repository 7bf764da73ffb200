/*
 * Creates PostUserDataUseCase objects from the post-execution thread, a UserProvider and a
 * PhotoProvider. Each is obtained from its Provider only when get() is called. The constructor and
 * create() accept the three providers in the same order and just store them, so building the
 * factory creates no dependencies.
 */
package com.galrebex.Technician_Companion_App.domain.interactor;

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread;
import com.galrebex.Technician_Companion_App.domain.provider.PhotoProvider;
import com.galrebex.Technician_Companion_App.domain.provider.UserProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostUserDataUseCase_Factory implements Factory<PostUserDataUseCase> {
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<UserProvider> userProvider;

  private final Provider<PhotoProvider> photoProvider;

  public PostUserDataUseCase_Factory(Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserProvider> userProvider, Provider<PhotoProvider> photoProvider) {
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.userProvider = userProvider;
    this.photoProvider = photoProvider;
  }

  @Override
  public PostUserDataUseCase get() {
    // The order thread, user, photo must match the use case constructor. Each call resolves all
    // three providers and makes a new instance.
    return new PostUserDataUseCase(
        postExecutionThreadProvider.get(),
        userProvider.get(),
        photoProvider.get()
    );
  }

  public static PostUserDataUseCase_Factory create(
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserProvider> userProvider, Provider<PhotoProvider> photoProvider) {
    return new PostUserDataUseCase_Factory(postExecutionThreadProvider, userProvider, photoProvider);
  }
}
