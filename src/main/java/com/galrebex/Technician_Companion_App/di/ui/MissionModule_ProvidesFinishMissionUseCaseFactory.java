/*
 * Builds a FinishMissionUseCase by resolving a PostExecutionThread and a MissionProvider and
 * handing both to MissionModule.providesFinishMissionUseCase. The constructor fixes the module and
 * both providers. get() looks them up again on every call and stores nothing, so reuse of the use
 * case is up to the module or to a wrapper around this factory. The static create method forwards
 * to the constructor.
 */
package com.galrebex.Technician_Companion_App.di.ui;

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread;
import com.galrebex.Technician_Companion_App.domain.interactor.FinishMissionUseCase;
import com.galrebex.Technician_Companion_App.domain.provider.MissionProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MissionModule_ProvidesFinishMissionUseCaseFactory implements Factory<FinishMissionUseCase> {
  private final MissionModule module;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MissionProvider> missionProvider;

  public MissionModule_ProvidesFinishMissionUseCaseFactory(
      MissionModule module,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MissionProvider> missionProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.missionProvider = missionProvider;
  }

  @Override
  public FinishMissionUseCase get() {
    // Arguments evaluate left to right, so the thread is obtained before the mission provider. A
    // null module result raises a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesFinishMissionUseCase(postExecutionThreadProvider.get(), missionProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MissionModule_ProvidesFinishMissionUseCaseFactory create(
      MissionModule module,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MissionProvider> missionProvider) {
    return new MissionModule_ProvidesFinishMissionUseCaseFactory(module, postExecutionThreadProvider, missionProvider);
  }

  /**
   * Same module call and null check as get(), but with no provider lookups.
   */
  public static FinishMissionUseCase proxyProvidesFinishMissionUseCase(
      MissionModule instance,
      PostExecutionThread postExecutionThread,
      MissionProvider missionProvider) {
        return Preconditions.checkNotNull(
          instance.providesFinishMissionUseCase(postExecutionThread, missionProvider),
          "Cannot return null from a non-@Nullable @Provides method");
  }
}
