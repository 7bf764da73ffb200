/*
 * Builds FinishMissionUseCase instances for Dagger from a post-execution-thread provider and a
 * mission provider. Neither provider is called until get() runs. create() and the constructor are
 * interchangeable ways to wire the factory, and both only store the two references.
 */
package com.galrebex.Technician_Companion_App.domain.interactor;

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread;
import com.galrebex.Technician_Companion_App.domain.provider.MissionProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FinishMissionUseCase_Factory implements Factory<FinishMissionUseCase> {
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MissionProvider> missionProvider;

  public FinishMissionUseCase_Factory(Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MissionProvider> missionProvider) {
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.missionProvider = missionProvider;
  }

  @Override
  public FinishMissionUseCase get() {
    // Each call resolves both providers again and returns a new use case. The argument order must
    // match the FinishMissionUseCase constructor: thread first, then missions.
    return new FinishMissionUseCase(
        postExecutionThreadProvider.get(),
        missionProvider.get()
    );
  }

  public static FinishMissionUseCase_Factory create(
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MissionProvider> missionProvider) {
    return new FinishMissionUseCase_Factory(postExecutionThreadProvider, missionProvider);
  }
}
