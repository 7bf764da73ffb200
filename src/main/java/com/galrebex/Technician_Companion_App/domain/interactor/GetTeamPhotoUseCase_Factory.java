/*
 * Supplies GetTeamPhotoUseCase to Dagger by combining the current post-execution thread with a
 * PhotoProvider. Each is fetched from its Provider only when get() runs. Constructing the factory,
 * directly or through create(), just captures the two providers.
 */
package com.galrebex.Technician_Companion_App.domain.interactor;

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread;
import com.galrebex.Technician_Companion_App.domain.provider.PhotoProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTeamPhotoUseCase_Factory implements Factory<GetTeamPhotoUseCase> {
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<PhotoProvider> photoProvider;

  public GetTeamPhotoUseCase_Factory(Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<PhotoProvider> photoProvider) {
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.photoProvider = photoProvider;
  }

  @Override
  public GetTeamPhotoUseCase get() {
    // Argument order mirrors the use case constructor: thread first, then the photo provider. A
    // new instance is returned on each call.
    return new GetTeamPhotoUseCase(
        postExecutionThreadProvider.get(),
        photoProvider.get()
    );
  }

  public static GetTeamPhotoUseCase_Factory create(
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<PhotoProvider> photoProvider) {
    return new GetTeamPhotoUseCase_Factory(postExecutionThreadProvider, photoProvider);
  }
}
