/*
 * Supplies the GetTeamPhotoUseCase by passing a PostExecutionThread and a PhotoProvider to
 * TeamModule.providesUseCase. The instance holds the module plus one Provider per dependency and
 * resolves them only when get() is called; the static proxyProvidesUseCase takes resolved values.
 * On both paths, a null from the module is rejected with a NullPointerException.
 */
package com.galrebex.Technician_Companion_App.di.ui;

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread;
import com.galrebex.Technician_Companion_App.domain.interactor.GetTeamPhotoUseCase;
import com.galrebex.Technician_Companion_App.domain.provider.PhotoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TeamModule_ProvidesUseCaseFactory implements Factory<GetTeamPhotoUseCase> {
  private final TeamModule module;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<PhotoProvider> photoProvider;

  public TeamModule_ProvidesUseCaseFactory(
      TeamModule module,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<PhotoProvider> photoProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.photoProvider = photoProvider;
  }

  @Override
  public GetTeamPhotoUseCase get() {
    // Java evaluates arguments left to right, so the thread Provider is queried before the photo
    // Provider; an exception from either one skips the module call.
    return Preconditions.checkNotNull(
        module.providesUseCase(postExecutionThreadProvider.get(), photoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TeamModule_ProvidesUseCaseFactory create(
      TeamModule module,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<PhotoProvider> photoProvider) {
    return new TeamModule_ProvidesUseCaseFactory(module, postExecutionThreadProvider, photoProvider);
  }

  public static GetTeamPhotoUseCase proxyProvidesUseCase(TeamModule instance,
      PostExecutionThread postExecutionThread, PhotoProvider photoProvider) {
    return Preconditions.checkNotNull(
        instance.providesUseCase(postExecutionThread, photoProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
