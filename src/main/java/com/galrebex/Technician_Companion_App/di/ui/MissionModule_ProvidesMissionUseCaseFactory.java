/*
 * Builds a GetMissionsUseCase by resolving a PostExecutionThread and a MissionProvider and passing
 * them to MissionModule.providesMissionUseCase. The module and both providers are set once in the
 * constructor. get() queries the providers on every call and keeps no result, so any reuse is up
 * to the module or to a wrapper around this factory.
 */
package com.galrebex.Technician_Companion_App.di.ui;

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread;
import com.galrebex.Technician_Companion_App.domain.interactor.GetMissionsUseCase;
import com.galrebex.Technician_Companion_App.domain.provider.MissionProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MissionModule_ProvidesMissionUseCaseFactory implements Factory<GetMissionsUseCase> {
  private final MissionModule module;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MissionProvider> missionProvider;

  public MissionModule_ProvidesMissionUseCaseFactory(
      MissionModule module,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MissionProvider> missionProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.missionProvider = missionProvider;
  }

  @Override
  public GetMissionsUseCase get() {
    // Arguments resolve left to right, the thread before the mission provider. A null result from
    // the module throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesMissionUseCase(postExecutionThreadProvider.get(), missionProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MissionModule_ProvidesMissionUseCaseFactory create(
      MissionModule module, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<MissionProvider> missionProvider) {
    return new MissionModule_ProvidesMissionUseCaseFactory(module, postExecutionThreadProvider, missionProvider);
  }

  /**
   * Skips the provider lookups and applies the same null check as get().
   */
  public static GetMissionsUseCase proxyProvidesMissionUseCase(
      MissionModule instance, PostExecutionThread postExecutionThread, MissionProvider missionProvider) {
    return Preconditions.checkNotNull(
        instance.providesMissionUseCase(postExecutionThread, missionProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
