/*
 * Produces a GetTeamPhotoUseCase by handing a PostExecutionThread and a PhotoProvider to
 * TeamProfileModule.providesUseCase. It has the same shape as the TeamModule photo use-case
 * factory but delegates to TeamProfileModule, so changing either module's method affects only its
 * own factory. Both get() and the static proxyProvidesUseCase reject a null module result with a
 * NullPointerException.
 */
package com.galrebex.Technician_Companion_App.di.ui;

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread;
import com.galrebex.Technician_Companion_App.domain.interactor.GetTeamPhotoUseCase;
import com.galrebex.Technician_Companion_App.domain.provider.PhotoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TeamProfileModule_ProvidesUseCaseFactory implements Factory<GetTeamPhotoUseCase> {
  private final TeamProfileModule module;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<PhotoProvider> photoProvider;

  public TeamProfileModule_ProvidesUseCaseFactory(
      TeamProfileModule module,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<PhotoProvider> photoProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.photoProvider = photoProvider;
  }

  @Override
  public GetTeamPhotoUseCase get() {
    // Both Providers are resolved on every call, the thread Provider first; any exception they
    // raise propagates before the module method runs.
    return Preconditions.checkNotNull(
        module.providesUseCase(postExecutionThreadProvider.get(), photoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TeamProfileModule_ProvidesUseCaseFactory create(
      TeamProfileModule module,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<PhotoProvider> photoProvider) {
    return new TeamProfileModule_ProvidesUseCaseFactory(module, postExecutionThreadProvider, photoProvider);
  }

  public static GetTeamPhotoUseCase proxyProvidesUseCase(TeamProfileModule instance,
      PostExecutionThread postExecutionThread, PhotoProvider photoProvider) {
    return Preconditions.checkNotNull(
        instance.providesUseCase(postExecutionThread, photoProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
